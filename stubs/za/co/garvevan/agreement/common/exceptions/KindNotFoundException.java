/*
 * Stand-in for the agreement component, a server that can't be had: a kind that is not
 * defined.
 */
package za.co.garvevan.agreement.common.exceptions;

import za.co.garvevan.exceptions.ApplicationException;
import za.co.garvevan.exceptions.ExceptionUtils;

public class KindNotFoundException extends ApplicationException {

	public KindNotFoundException(String message) {
		super(message, 0, ExceptionUtils.ERROR);
	}
}
