/*
 * Stand-in for the shared framework of the component's maker, which can't be had: a service that is
 * not available (unchecked).
 */
package za.co.garvevan.exceptions.system;

public class ServiceNotAvailableChainedException extends RuntimeException {

	private int descriptionCode;
	private int severity;

	public ServiceNotAvailableChainedException(String message, int descriptionCode, int severity, Throwable cause) {
		super(message, cause);
		this.descriptionCode = descriptionCode;
		this.severity = severity;
	}
}
