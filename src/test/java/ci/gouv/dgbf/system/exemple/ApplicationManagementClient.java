/*
 * Example client that turns an actor name into a database-initialisation request and sends it
 * through the service obtained from AbstractClient. The anonymous executable declares CREATED as
 * the expected status and reads the body as DatabaseInitialisationResponseDto; the tests show
 * other outcomes surfacing as RuntimeException.
 */
package ci.gouv.dgbf.system.exemple;

import ci.gouv.dgbf.extension.server.service.api.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.AbstractExecutableReturningResponse;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService.DatabaseInitialisationRequestDto;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService.DatabaseInitialisationResponseDto;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

/**
 * The caller's part: its server URI comes from the property dgbf.system.exemple.server.uri.
 */
public class ApplicationManagementClient extends AbstractClient<ApplicationManagementService> {

	public DatabaseInitialisationResponseDto initialiseDatabase(String actor) {
		DatabaseInitialisationRequestDto request = new DatabaseInitialisationRequestDto();
		// A null actor is passed on unchanged, and the server's validation rejects it.
		request.setAuditWho(actor);
		return new AbstractExecutableReturningResponse<DatabaseInitialisationResponseDto>() {
			@Override
			protected Status getResponseStatus() {
				return Status.CREATED;
			}

			@Override
			protected DatabaseInitialisationResponseDto processWhenExpectedResponseStatus(Response response) {
				return response.readEntity(DatabaseInitialisationResponseDto.class);
			}
		}.name(ApplicationManagementService.INITIALISE_DATABASE_IDENTIFIER).execute(() -> service().initialiseDatabase(request));
	}
}
