/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the factory of a
 * component's loggers.
 */
package za.co.garvevan.common.factory.logging;

import za.co.garvevan.common.logging.LoggerI;

public interface LoggerFactoryI {

	/**
	 * @param loggerName the name of the logger
	 * @return the logger of that name, built from the logger metadata
	 */
	public LoggerI getLogger(String loggerName);
}
