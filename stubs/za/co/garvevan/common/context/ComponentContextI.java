/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the configuration
 * context of a component, with the factories it hands out.
 */
package za.co.garvevan.common.context;

import java.util.ResourceBundle;

import za.co.garvevan.common.factory.home.HomeMetaDataFactoryI;
import za.co.garvevan.common.factory.logging.LoggerFactoryI;
import za.co.garvevan.common.factory.logging.LoggerMetaDataFactoryI;
import za.co.garvevan.common.factory.parameter.ParameterFactoryI;
import za.co.garvevan.common.factory.resource.ResourceFactoryI;

/**
 * The configuration context of a component.
 */
public interface ComponentContextI {

	/**
	 * @return the component's configuration bundle
	 */
	public ResourceBundle getComponentConfig();

	/**
	 * @return the name of the logger that exceptions are written to
	 */
	public String getDefaultLoggerName();

	public HomeMetaDataFactoryI getHomeMetaDataFactory();

	public LoggerFactoryI getLoggerFactory();

	public LoggerMetaDataFactoryI getLoggerMetaDataFactory();

	public ParameterFactoryI getParameterFactory();

	public ResourceFactoryI getResourceFactory();
}
