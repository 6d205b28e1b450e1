/*
 * Stand-in for the shared framework of the component's maker, which can't be had: a named logger.
 */
package za.co.garvevan.common.logging;

public interface LoggerI {

	/**
	 * Names the logger; the factory calls this once when it builds the logger.
	 */
	public void setName(String loggerName);

	/**
	 * Writes an error with its cause.
	 */
	public void error(String message, Throwable throwable);
}
