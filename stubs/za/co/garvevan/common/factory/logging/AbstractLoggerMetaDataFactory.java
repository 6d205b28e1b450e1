/*
 * Stand-in for the shared framework of the component's maker, which can't be had: reads the class of
 * a logger from the component's configuration bundle, key "logger.<name>.class".
 */
package za.co.garvevan.common.factory.logging;

import za.co.garvevan.common.context.ComponentContextI;

public abstract class AbstractLoggerMetaDataFactory implements LoggerMetaDataFactoryI {

	protected abstract ComponentContextI getComponentContext();

	public String getLoggerClassName(String loggerName) {
		return getComponentContext().getComponentConfig().getString("logger." + loggerName + ".class");
	}
}
