/*
 * Empty abstract base type for request data objects, declaring no members.
 */
package ci.gouv.dgbf.extension.server.service.api;

public abstract class AbstractRequestDto {

}
