package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.core.CollectionHelper;
import ci.gouv.dgbf.extension.core.ConfigurationHelper;
import ci.gouv.dgbf.extension.core.StringHelper;

import jakarta.inject.Inject;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.microprofile.rest.client.RestClientBuilder;

/**
 * 
 * @param <T> service type
 */
public abstract class AbstractClient<T> implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(AbstractClient.class.getName());
	
	/**
	 * Cached proxy, null until the first service() call; being transient, it is rebuilt lazily
	 * after deserialization.
	 */
	transient T service;
	
	String serviceIdentifier;
	
	@Inject transient ConfigurationHelper configurationHelper;
	@Inject Helper helper;
	@Inject StringHelper stringHelper;
	@Inject transient CollectionHelper collectionHelper;
	
	String defaultUri;
	transient RestClientBuilder builder;
	
	void instantiateService() {
		String uriString = configurationHelper().getValue(String.class, getUriConfigurationPropertyName(), defaultUri());
		LOGGER.log(Level.CONFIG,"Chaine URI serveur obtenue. {0} -> {1}",new Object[]{serviceIdentifier(),uriString});
		URI uri = URI.create(uriString);
		LOGGER.log(Level.CONFIG,"Objet URI instanti\u00e9. {0} -> {1}",new Object[]{serviceIdentifier(),uri});
		service = builder().baseUri(uri).build(getServiceClass());
		LOGGER.log(Level.CONFIG,"Proxy serveur {0} cr\u00e9\u00e9.",serviceIdentifier());
	}
	
	/**
	 * Any failure while building the proxy, whether configuration, URI or builder, becomes a
	 * ServiceException whose message names the service and keeps the cause's message text.
	 */
	protected T service() {
		if(service == null)
			try {
				instantiateService();
			} catch (Exception exception) {
				throw new ServiceException(getRuntimeExceptionMessageGetService(exception.getMessage()));
			}
		return service;
	}
	
	/**
	 * A proxy set here is returned as is, so configuration and the builder are never consulted.
	 */
	public AbstractClient<T> service(T service) {
		this.service = service;
		return this;
	}
	
	/**
	 * A builder supplied through builder(RestClientBuilder) is only used if it is set before the
	 * first service() call, since the proxy is cached afterwards.
	 */
	protected RestClientBuilder builder() {
		if(builder == null)
			builder = RestClientBuilder.newBuilder();
		return builder;
	}
	
	public AbstractClient<T> builder(RestClientBuilder builder) {
		this.builder = builder;
		return this;
	}
	
	protected String serviceIdentifier() {
		if(serviceIdentifier == null)
			serviceIdentifier = helper().getSystemIdentifier(getClass());
		return serviceIdentifier;
	}
	
	
	public AbstractClient<T> defaultUri(String defaultUri) {
		this.defaultUri = defaultUri;
		return this;
	}
	
	/**
	 * The default is computed once and cached, so setting defaultUri afterwards replaces it.
	 */
	public String defaultUri() {
		if(defaultUri == null)
			defaultUri = String.format("http://mic-%s-api", serviceIdentifier());
		return defaultUri;
	}

	@SuppressWarnings("unchecked")
	protected Class<T> getServiceClass() {
		// Requires the concrete class to extend AbstractClient<X> directly with a concrete X.
		// Otherwise the superclass is not parameterized and the cast fails.
		return (Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
	
	/* Build Configuration property name */
	
	String buildConfigurationPropertyName(String value) {
		// Every configuration key of a client shares the prefix dgbf.system.<identifier>.server.
		return String.format("dgbf.system.%s.server.%s",serviceIdentifier(),value);
	}
	
	String getUriConfigurationPropertyName() {
		return buildConfigurationPropertyName("uri");
	}
	
	String getRuntimeExceptionMessageGetService(String cause) {
		return String.format("Impossible d'obtenir le service de %s. %s",serviceIdentifier(),cause);
	}
	
	protected ConfigurationHelper configurationHelper() {
		if(configurationHelper == null)
			configurationHelper = new ConfigurationHelper();
		return configurationHelper;
	}
	
	protected Helper helper() {
		if(helper == null)
			helper = new Helper();
		return helper;
	}
	
	protected StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
	
	protected CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
}
