/*
 * Stand-in for the shared framework of the component's maker, which can't be had: builds each logger
 * once from the class the logger metadata names for it.
 */
package za.co.garvevan.common.factory.logging;

import java.util.HashMap;
import java.util.Map;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.logging.LoggerI;

public abstract class AbstractLoggerFactory implements LoggerFactoryI {

	private Map loggerMap = new HashMap();

	protected abstract ComponentContextI getComponentContext();

	public synchronized LoggerI getLogger(String loggerName) {
		LoggerI logger = (LoggerI) loggerMap.get(loggerName);
		if (logger == null) {
			String className = getComponentContext().getLoggerMetaDataFactory().getLoggerClassName(loggerName);
			try {
				logger = (LoggerI) Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Logger " + loggerName + " of class " + className + " could not be created: " + e);
			}
			logger.setName(loggerName);
			loggerMap.put(loggerName, logger);
		}
		return logger;
	}
}
