/*
 * Multipart counterpart of the JSON audited request: it holds the same required actor value, so
 * subclasses can be received as form data.
 */
package ci.gouv.dgbf.extension.server.service.api;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.core.MediaType;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.jboss.resteasy.annotations.providers.multipart.PartType;

@Getter @Setter @Accessors(chain = true)
public abstract class AbstractAuditedRequestMultipartDto extends AbstractRequestDto implements Serializable {
   
	/**
	 * The same name "auditActeur" is used as the JSON key and as the form part name, and the part
	 * is read as plain text, so both encodings bind to this field.
	 */
	@NotNull @JsonbProperty(value = "auditActeur") @FormParam("auditActeur") @PartType(MediaType.TEXT_PLAIN)
	private String auditWho;
}
