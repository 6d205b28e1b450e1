/*
 * Stand-in for the agreement component, a server that can't be had: an agreement the
 * service does not hold.
 */
package za.co.garvevan.agreement.common.exceptions;

import za.co.garvevan.exceptions.ApplicationException;
import za.co.garvevan.exceptions.ExceptionUtils;

public class OnlyActualNotFoundException extends ApplicationException {

	public OnlyActualNotFoundException(String message) {
		super(message, 0, ExceptionUtils.ERROR);
	}
}
