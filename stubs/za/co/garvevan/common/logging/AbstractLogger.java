/*
 * Stand-in for the shared framework of the component's maker, which can't be had: a logger that writes
 * to the log4j logger of its own name.
 */
package za.co.garvevan.common.logging;

import org.apache.log4j.Logger;

public abstract class AbstractLogger implements LoggerI {

	private Logger logger = null;

	public void setName(String loggerName) {
		logger = Logger.getLogger(loggerName);
	}

	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}
}
