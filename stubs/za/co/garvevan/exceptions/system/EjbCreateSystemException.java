/*
 * Stand-in for the shared framework of the component's maker, which can't be had: an EJB that could
 * not be created (unchecked).
 */
package za.co.garvevan.exceptions.system;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.logging.HeaderVO;

public class EjbCreateSystemException extends RuntimeException {

	private int descriptionCode;
	private int severity;

	public EjbCreateSystemException(String message, int descriptionCode, int severity, Throwable cause) {
		super(message, cause);
		this.descriptionCode = descriptionCode;
		this.severity = severity;
	}

	/**
	 * Writes this exception through the context's default logger.
	 */
	public void log(HeaderVO header, ComponentContextI context) {
		context.getLoggerFactory().getLogger(context.getDefaultLoggerName()).error(header + ": " + getMessage(), this);
	}
}
