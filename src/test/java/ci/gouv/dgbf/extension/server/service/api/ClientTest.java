/*
 * Tests the example application-management client against an embedded server that is started once
 * for the whole class. startServer deploys the service implementation and points the URI system
 * property at that server, so clients created afterwards reach it; stopServer shuts it down after
 * the last test. The client(...) helper swaps in a lambda as the service, so a test can fake
 * responses or failures without going over the network. The tests cover the normal call, how
 * unexpected results are mapped, the URI configuration and recovery after a failure, and Java
 * serialization of a client.
 */
package ci.gouv.dgbf.extension.server.service.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService.DatabaseInitialisationRequestDto;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService.DatabaseInitialisationResponseDto;
import ci.gouv.dgbf.system.exemple.ApplicationManagementClient;
import ci.gouv.dgbf.system.exemple.ApplicationManagementServiceImpl;
import ci.gouv.dgbf.system.exemple.Exemple;

import jakarta.validation.Validation;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
	static UndertowJaxrsServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = Exemple.startServer(new ApplicationManagementServiceImpl());
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * A lambda that implements ApplicationManagementService decides which Response, or which
	 * exception, the client receives.
	 */
	static ApplicationManagementClient client(ApplicationManagementService service) {
		return (ApplicationManagementClient) new ApplicationManagementClient().service(service);
	}

	@Test
	void initialiseDatabaseSendsTheActorAndReturnsTheResponse() {
		// System.out is redirected to capture the server's log line, and the finally block
		// restores it so that a failure cannot leave later output going into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			assertNotNull(new ApplicationManagementClient().initialiseDatabase("jdoe"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("par jdoe."));
	}

	@Test
	void unexpectedResultsEndInRuntimeExceptions() {
		// The expected message is taken from the validator for a request with no actor, so the
		// test does not hard-code the constraint's wording.
		String violation = Validation.buildDefaultValidatorFactory().getValidator().validate(new DatabaseInitialisationRequestDto()).iterator().next().getMessage();
		assertEquals(violation, assertThrows(RuntimeException.class, () -> new ApplicationManagementClient().initialiseDatabase(null)).getMessage());
		// A 200 OK is not the expected CREATED status, so the response body becomes the exception
		// message.
		assertEquals("corps", assertThrows(RuntimeException.class, () -> client(request -> Response.ok("corps").build()).initialiseDatabase("jdoe")).getMessage());
		// The failure is expected to arrive as a plain RuntimeException that keeps the original
		// message, not as the IllegalStateException that was thrown.
		RuntimeException exception = assertThrows(RuntimeException.class, () -> client(request -> { throw new IllegalStateException("panne"); }).initialiseDatabase("jdoe"));
		assertEquals(RuntimeException.class, exception.getClass());
		assertEquals("panne", exception.getMessage());
	}

	@Test
	void serviceIsBuiltFromTheUriPropertyAndTriedAgainAfterAFailure() {
		// defaultUri stays fixed even though startServer has already set the URI property.
		assertEquals("http://mic-exemple-api", new ApplicationManagementClient().defaultUri());
		String uri = System.getProperty(Exemple.URI_PROPERTY);
		ApplicationManagementClient client = new ApplicationManagementClient();
		// A URI containing a space is invalid, so obtaining the service fails with a
		// ServiceException.
		System.setProperty(Exemple.URI_PROPERTY, "http://local host");
		try {
			assertTrue(assertThrows(ServiceException.class, client::service).getMessage().startsWith("Impossible d'obtenir le service de exemple."));
			DatabaseInitialisationResponseDto response = new DatabaseInitialisationResponseDto();
			// An injected service still works while the property is broken, and the entity is
			// returned as the same instance.
			assertSame(response, client(request -> Response.status(Status.CREATED).entity(response).build()).initialiseDatabase("jdoe"));
		} finally {
			System.setProperty(Exemple.URI_PROPERTY, uri);
		}
		// The same client that failed before now succeeds once the property is restored, so the
		// failed attempt did not stick.
		assertNotNull(client.initialiseDatabase("jdoe"));
	}

	@Test
	void clientWorksAgainAfterSerialization() throws Exception {
		ApplicationManagementClient client = new ApplicationManagementClient();
		// Calling once first means the serialized client is one that has already been used.
		client.initialiseDatabase("jdoe");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream output = new ObjectOutputStream(bytes)) {
			output.writeObject(client);
		}
		ApplicationManagementClient copy = (ApplicationManagementClient) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertNotNull(copy.initialiseDatabase("jdoe"));
	}
}
