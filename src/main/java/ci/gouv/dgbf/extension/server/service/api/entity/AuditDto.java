/*
 * Plain serializable holder for one audit record, with every value kept as a string, including the
 * date. The Java field names differ from the French JSON keys that JSON-B writes and reads.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import jakarta.json.bind.annotation.JsonbProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public class AuditDto implements Serializable {

	@JsonbProperty(value = JSON_IDENTIFIER)
	private String identifier;
	
	@JsonbProperty(value = JSON_FUNCTIONALITY)
	private String functionality;
	
	@JsonbProperty(value = JSON_WHO)
	private String who;
	
	@JsonbProperty(value = JSON_WHAT_AS_STRING)
	private String whatAsString;
	
	@JsonbProperty(value = JSON_WHEN_AS_STRING)
	private String whenAsString;
	
	
	
	/**
	 * FIELD_* constants give the Java property names, while JSON_* constants give the serialized
	 * keys used by the annotations above. Changing a JSON_* value renames the key on the wire for
	 * every client.
	 */
	public static final String FIELD_IDENTIFIER = "identifier";
	public static final String FIELD_FUNCTIONALITY = "functionality";
	public static final String FIELD_WHO = "who";
	public static final String FIELD_WHAT_AS_STRING = "whatAsString";
	public static final String FIELD_WHEN_AS_STRING = "whenAsString";
	
	public static final String JSON_IDENTIFIER = "identifiant";
	public static final String JSON_FUNCTIONALITY = "fonctionnalite";
	public static final String JSON_WHO = "acteur";
	public static final String JSON_WHAT_AS_STRING = "action";
	public static final String JSON_WHEN_AS_STRING = "date";
}
