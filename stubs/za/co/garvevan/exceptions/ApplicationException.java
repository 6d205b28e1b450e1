/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the checked base of
 * the components' business exceptions, with a description code and a severity.
 */
package za.co.garvevan.exceptions;

public class ApplicationException extends Exception {

	private int descriptionCode;
	private int severity;

	public ApplicationException() {
	}

	public ApplicationException(ChainDetailI chainDetail) {
		super(chainDetail.getMessage());
	}

	public ApplicationException(String message, int descriptionCode, int severity) {
		super(message);
		this.descriptionCode = descriptionCode;
		this.severity = severity;
	}

	public ApplicationException(String message, int descriptionCode, int severity, Throwable cause) {
		this(message, descriptionCode, severity);
		initCause(cause);
	}
}
