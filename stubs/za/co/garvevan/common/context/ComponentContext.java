/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the base of a
 * component's context, holding its factories and reading its configuration bundle.
 */
package za.co.garvevan.common.context;

import java.util.ResourceBundle;

import za.co.garvevan.common.factory.home.HomeMetaDataFactoryI;
import za.co.garvevan.common.factory.integration.MessageContextFactoryI;
import za.co.garvevan.common.factory.logging.LoggerFactoryI;
import za.co.garvevan.common.factory.logging.LoggerMetaDataFactoryI;
import za.co.garvevan.common.factory.parameter.ParameterFactoryI;
import za.co.garvevan.common.factory.resource.ResourceFactoryI;

/**
 * Holds the factories a component sets and loads the bundle the component names on first use.
 */
public abstract class ComponentContext implements ComponentContextI {

	private ResourceBundle componentConfig = null;
	private HomeMetaDataFactoryI homeMetaDataFactory = null;
	private LoggerFactoryI loggerFactory = null;
	private MessageContextFactoryI messageContextFactory = null;
	private LoggerMetaDataFactoryI loggerMetaDataFactory = null;
	private ParameterFactoryI parameterFactory = null;
	private ResourceFactoryI resourceFactory = null;

	/**
	 * @return the base name of the component's configuration bundle
	 */
	protected abstract String getResourceBundleName();

	public synchronized ResourceBundle getComponentConfig() {
		if (componentConfig == null) {
			componentConfig = ResourceBundle.getBundle(getResourceBundleName());
		}
		return componentConfig;
	}

	public HomeMetaDataFactoryI getHomeMetaDataFactory() {
		return homeMetaDataFactory;
	}

	protected void setHomeMetaDataFactory(HomeMetaDataFactoryI homeMetaDataFactory) {
		this.homeMetaDataFactory = homeMetaDataFactory;
	}

	public LoggerFactoryI getLoggerFactory() {
		return loggerFactory;
	}

	protected void setLoggerFactory(LoggerFactoryI loggerFactory) {
		this.loggerFactory = loggerFactory;
	}

	protected void setMessageContextFactory(MessageContextFactoryI messageContextFactory) {
		this.messageContextFactory = messageContextFactory;
	}

	public LoggerMetaDataFactoryI getLoggerMetaDataFactory() {
		return loggerMetaDataFactory;
	}

	protected void setLoggerMetaDataFactory(LoggerMetaDataFactoryI loggerMetaDataFactory) {
		this.loggerMetaDataFactory = loggerMetaDataFactory;
	}

	public ParameterFactoryI getParameterFactory() {
		return parameterFactory;
	}

	protected void setParameterFactory(ParameterFactoryI parameterFactory) {
		this.parameterFactory = parameterFactory;
	}

	public ResourceFactoryI getResourceFactory() {
		return resourceFactory;
	}

	protected void setResourceFactory(ResourceFactoryI resourceFactory) {
		this.resourceFactory = resourceFactory;
	}
}
