/*
 * Checks how audited request data objects and audit data objects map to JSON, to bean validation
 * and to multipart forms. The JSON-B instance is a field, so each test instance gets its own.
 * MultipartRequestDto is an empty subclass of the multipart audited base that gives the resource a
 * concrete type to bind. MultipartResource echoes back the bound actor, so the test can read it
 * over HTTP.
 */
package ci.gouv.dgbf.extension.server.service.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService.DatabaseInitialisationRequestDto;
import ci.gouv.dgbf.extension.server.service.api.entity.AuditDto;
import ci.gouv.dgbf.system.exemple.Exemple;

import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;
import jakarta.validation.Validation;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import org.jboss.resteasy.annotations.providers.multipart.MultipartForm;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataOutput;
import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;
import org.junit.jupiter.api.Test;

class DtoTest {
	Jsonb jsonb = JsonbBuilder.create();

	public static class MultipartRequestDto extends AbstractAuditedRequestMultipartDto {

	}

	@Path("multipart")
	public static class MultipartResource {
		@POST @Consumes(MediaType.MULTIPART_FORM_DATA)
		public String receive(@MultipartForm MultipartRequestDto request) {
			return request.getAuditWho();
		}
	}

	@Test
	void auditedJsonRequestCarriesTheActorAsAuditActeur() {
		DatabaseInitialisationRequestDto request = new DatabaseInitialisationRequestDto();
		request.setAuditWho("jdoe");
		// The Java property auditWho is written under the JSON key auditActeur, and the next line
		// reads it back from that key.
		assertEquals("{\"auditActeur\":\"jdoe\"}", jsonb.toJson(request));
		assertEquals("jdoe", jsonb.fromJson("{\"auditActeur\":\"jdoe\"}", DatabaseInitialisationRequestDto.class).getAuditWho());
		// A missing actor is reported on the Java property path auditWho, not on the JSON name.
		assertEquals("auditWho", Validation.buildDefaultValidatorFactory().getValidator().validate(new DatabaseInitialisationRequestDto()).iterator().next().getPropertyPath().toString());
	}

	@Test
	void auditedMultipartRequestBindsTheAuditActeurPart() throws Exception {
		// startServer also sets the URI property that the request below targets.
		UndertowJaxrsServer server = Exemple.startServer(new MultipartResource());
		try {
			MultipartFormDataOutput form = new MultipartFormDataOutput();
			// The part is named auditActeur, and the echoed value shows that it binds to auditWho.
			form.addFormData("auditActeur", "jdoe", MediaType.TEXT_PLAIN_TYPE);
			assertEquals("jdoe", ClientBuilder.newClient().target(System.getProperty(Exemple.URI_PROPERTY)).path("multipart").request()
					.post(Entity.entity(form, MediaType.MULTIPART_FORM_DATA_TYPE), String.class));
		} finally {
			server.stop();
		}
	}

	@Test
	void auditIsWrittenAndReadUnderItsJsonKeys() {
		String json = "{\"acteur\":\"jdoe\",\"action\":\"CREATION\",\"date\":\"17/12/2026\",\"fonctionnalite\":\"INITIALISATION\",\"identifiant\":\"1\"}";
		AuditDto audit = jsonb.fromJson(json, AuditDto.class);
		// Each getter maps to a French JSON key, and the action and date are checked through their
		// string forms.
		assertEquals("1|INITIALISATION|jdoe|CREATION|17/12/2026", String.join("|", audit.getIdentifier(), audit.getFunctionality(), audit.getWho(), audit.getWhatAsString(), audit.getWhenAsString()));
		// The round trip rebuilds the exact input, because JSON-B writes the keys in lexicographic
		// order by default, which is the order used here, and the date keeps its input format.
		assertEquals(json, jsonb.toJson(audit));
	}
}
