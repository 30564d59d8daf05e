// Stand-in for the extension core library's ConfigurationHelper, which no registry serves.
package ci.gouv.dgbf.extension.core;

import org.eclipse.microprofile.config.ConfigProvider;

public class ConfigurationHelper {

	public <T> T getValue(Class<T> klass, String name, T defaultValue) {
		return ConfigProvider.getConfig().getOptionalValue(name, klass).orElse(defaultValue);
	}
}
