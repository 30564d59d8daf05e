/*
 * Empty marker interface for service types; it declares no methods.
 */
package ci.gouv.dgbf.extension.server.service.api;

public interface Service {

}
