package ci.gouv.dgbf.extension.server.service.api;

import java.io.Serializable;

public class Helper implements Serializable {
	private static final String SYSTEM_PACKAGE_PREFIX = "ci.gouv.dgbf.system.";

	/**
	 * The system's identifier is the package name that follows "ci.gouv.dgbf.system."; null where there is none.
	 */
	public String getSystemIdentifier(Class<?> klass) {
		String packageName = klass.getPackageName();
		if(!packageName.startsWith(SYSTEM_PACKAGE_PREFIX))
			return null;
		return packageName.substring(SYSTEM_PACKAGE_PREFIX.length()).split("\\.")[0];
	}
}
