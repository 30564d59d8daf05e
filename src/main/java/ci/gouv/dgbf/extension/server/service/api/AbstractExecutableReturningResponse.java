/*
 * Runs a deferred JAX-RS call and turns its Response into a result. The Response's status is
 * checked against one expected status. A match is handed to processWhenExpectedResponseStatus, and
 * anything else by default throws with the response body as message.
 */
package ci.gouv.dgbf.extension.server.service.api;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractExecutableReturningResponse<T> extends AbstractExecutable<Response,T> {
	private static final Logger LOGGER = Logger.getLogger(AbstractExecutableReturningResponse.class.getName());

	@Override
	public T execute(Supplier<Response> supplier) {
		Response response;
		try {
			LOGGER.log(Level.FINE, "Exécution du service {0}.", name);
			response = supplier.get();
			LOGGER.log(Level.FINE, "Service {0} exécutée.", name);
		} catch (Exception exception) {
			// An HTTP error that arrives as a WebApplicationException is not rethrown. Its
			// Response goes through the same status check, so an expected status can still be
			// processed. Other exceptions become a RuntimeException holding only the original
			// message.
			if(exception instanceof WebApplicationException) {
				WebApplicationException webApplicationException = (WebApplicationException) exception;
				response = webApplicationException.getResponse();
				LOGGER.log(Level.FINE, "Erreur applicative lors de l''exécution du service. {0} | {1} | {2}", new Object[]{exception, response.getStatus(), response.getStatusInfo()});
			}else
				throw buildRuntimeException(exception);				
		}
		// Example: expected CREATED (201) and the server answers 400. The caught response's 400
		// differs from 201, so the unexpected branch throws.
		if(response.getStatus() == getResponseStatus().getStatusCode())
			return processWhenExpectedResponseStatus(response);
		return processWhenUnexpectedResponseStatus(response);			
	}
	
	protected RuntimeException buildRuntimeException(Exception exception) {
		return new RuntimeException(getRuntimeExceptionMessage(exception));
	}
	
	protected RuntimeException buildRuntimeException(Response response) {
		return new RuntimeException(getRuntimeExceptionMessage(response));
	}
	
	protected String getRuntimeExceptionMessage(Exception exception) {
		return exception.getMessage();
	}
	
	protected String getRuntimeExceptionMessage(Response response) {
		// Reading the entity consumes the response body, so an overriding handler that also reads
		// it must not call this first.
		return response.readEntity(String.class);
	}
	
	protected abstract Status getResponseStatus();
	
	protected abstract T processWhenExpectedResponseStatus(Response response);
	
	protected T processWhenUnexpectedResponseStatus(Response response) {
		throw buildRuntimeException(response);
	}

}
