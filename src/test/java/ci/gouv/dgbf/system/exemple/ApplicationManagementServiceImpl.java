/*
 * Server-side example that validates each request. An invalid request gets a 400 carrying the
 * first constraint message; a valid one logs the actor and gets a 201 with an empty response
 * object.
 */
package ci.gouv.dgbf.system.exemple;

import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.util.Set;

/**
 * The host's part: the server side of the application-management API.
 */
public class ApplicationManagementServiceImpl implements ApplicationManagementService {
	/**
	 * Built once for the class and reused for every request.
	 */
	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	@Override
	public Response initialiseDatabase(DatabaseInitialisationRequestDto request) {
		Set<ConstraintViolation<DatabaseInitialisationRequestDto>> violations = VALIDATOR.validate(request);
		// Only one message is sent, and the set's iteration order decides which one when several
		// constraints fail.
		if(!violations.isEmpty())
			return Response.status(Status.BAD_REQUEST).entity(violations.iterator().next().getMessage()).build();
		// The tests look for the line ending in "par" followed by the actor and a period.
		System.out.println(String.format("Initialisation de la base de donn\u00e9es demand\u00e9e par %s.", request.getAuditWho()));
		return Response.status(Status.CREATED).entity(new DatabaseInitialisationResponseDto()).build();
	}
}
