package ci.gouv.dgbf.system.exemple;

import jakarta.ws.rs.core.Application;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Set;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;

/**
 * Starts a local server, initialises its database through the client with the actor given as
 * first argument (none: no actor), prints the result, then stops the server.
 */
public class Exemple {
	public static final String URI_PROPERTY = "dgbf.system.exemple.server.uri";

	public static void main(String[] arguments) throws IOException {
		UndertowJaxrsServer server = startServer(new ApplicationManagementServiceImpl());
		try {
			System.out.println("R\u00e9ponse : " + new ApplicationManagementClient().initialiseDatabase(arguments.length == 0 ? null : arguments[0]));
		} catch (RuntimeException exception) {
			System.out.println("Erreur : " + exception.getMessage());
		} finally {
			server.stop();
		}
	}

	/**
	 * Serves the resources on a free port of localhost, and points dgbf.system.exemple.server.uri at it.
	 */
	public static UndertowJaxrsServer startServer(Object... resources) throws IOException {
		int port;
		try(ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		UndertowJaxrsServer server = new UndertowJaxrsServer().setHostname("localhost").setPort(port).start();
		server.deploy(new Application() {
			@Override
			public Set<Object> getSingletons() {
				return Set.of(resources);
			}
		});
		System.setProperty(URI_PROPERTY, "http://localhost:" + port);
		return server;
	}
}
