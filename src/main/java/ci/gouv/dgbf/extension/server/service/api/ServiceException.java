/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package ci.gouv.dgbf.extension.server.service.api;

public class ServiceException extends RuntimeException {

	public ServiceException(String message) {
		super(message);
	}
}
