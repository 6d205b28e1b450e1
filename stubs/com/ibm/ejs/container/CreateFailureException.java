/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: a bean creation that failed
 * for an unexpected reason.
 */
package com.ibm.ejs.container;

import javax.ejb.CreateException;

public class CreateFailureException extends CreateException {

	public CreateFailureException(Throwable cause) {
		super(String.valueOf(cause));
		initCause(cause);
	}
}
