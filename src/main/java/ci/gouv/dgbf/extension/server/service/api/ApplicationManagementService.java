/*
 * JAX-RS contract for administrative operations under the path "gestion-applicative", also
 * documented for OpenAPI. It currently exposes a single database initialisation call, with its
 * request and response DTOs nested here.
 */
package ci.gouv.dgbf.extension.server.service.api;

import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.Serializable;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(ApplicationManagementService.PATH)
@Tag(name = "Gestion applicative")
public interface ApplicationManagementService extends Service {
	
	public static final String PATH = "gestion-applicative";
	public static final String INITIALISE_DATABASE_IDENTIFIER = "INITIALISATION_BASE_DE_DONNEES";
	public static final String INITIALISE_DATABASE_PATH = "initialisation-base-de-donnees";
	
	/**
	 * Resolves to POST gestion-applicative/initialisation-base-de-donnees. It takes and returns
	 * JSON, and the documented success code is 201, not 200.
	 */
	@POST @Path(INITIALISE_DATABASE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(operationId = INITIALISE_DATABASE_IDENTIFIER , summary = "Initialisation de la base de données" , description = "Ce service permet d'initialiser la base de données")
	@APIResponse(responseCode = "201", content = {@Content(schema = @Schema(implementation = DatabaseInitialisationResponseDto.class))})
	Response initialiseDatabase(DatabaseInitialisationRequestDto request);
	
	/**
	 * It adds no field, so its only payload is the inherited required "auditActeur" value.
	 */
	@JsonbPropertyOrder(value = {"auditWho"})
	public static class DatabaseInitialisationRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {
		
	}
	
	public static class DatabaseInitialisationResponseDto extends AbstractResponseDto implements Serializable {

	}
}
