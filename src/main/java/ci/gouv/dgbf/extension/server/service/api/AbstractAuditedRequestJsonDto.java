/*
 * Base for JSON request bodies that must name who performs the action: on top of what the parent
 * request class carries, it adds one required value sent under the key "auditActeur".
 */
package ci.gouv.dgbf.extension.server.service.api;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public abstract class AbstractAuditedRequestJsonDto extends AbstractRequestDto implements Serializable {
   
	@NotNull @JsonbProperty(value = "auditActeur")
	private String auditWho;
}
