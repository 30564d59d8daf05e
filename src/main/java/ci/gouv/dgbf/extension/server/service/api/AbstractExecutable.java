/*
 * Abstract operation that consumes a Supplier of T1 and turns it into a T2, carrying a name.
 * Lombok generates fluent name() and name(String) accessors.
 */
package ci.gouv.dgbf.extension.server.service.api;

import java.io.Serializable;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@NoArgsConstructor @Accessors(fluent = true)
public abstract class AbstractExecutable<T1,T2> implements Serializable {
  
	@Getter @Setter protected String name;
	
	/**
	 * The supplier is the deferred call, so the implementation decides when and whether it runs.
	 */
	public abstract T2 execute(Supplier<T1> supplier);
	
}
