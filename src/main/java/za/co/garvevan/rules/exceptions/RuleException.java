/*
 * Base exception for rule failures; its constructors pass a chain detail, or a message with a
 * description code, a severity and an optional cause, to ApplicationException.
 */
package za.co.garvevan.rules.exceptions;

import za.co.garvevan.exceptions.ApplicationException;
import za.co.garvevan.exceptions.ChainDetailI;

/**
 * Base Rule Exception
 */
public class RuleException extends ApplicationException{

	
	public RuleException() {
		
	}
	
	public RuleException(ChainDetailI chainDetail) {
		super(chainDetail);
	}
	
	
	public RuleException(String message, int descriptionCode, int severity) {
		super(message, descriptionCode, severity);
	}
	
	
	public RuleException(String message, int descriptionCode, int severity, Throwable ae) {
		super(message, descriptionCode, severity, ae);

	}

}
