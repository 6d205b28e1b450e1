/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the metadata of a
 * component's loggers.
 */
package za.co.garvevan.common.factory.logging;

public interface LoggerMetaDataFactoryI {

	/**
	 * @param loggerName the name of the logger
	 * @return the name of the class that implements the logger
	 */
	public String getLoggerClassName(String loggerName);
}
