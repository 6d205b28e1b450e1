/*
 * Stand-in for the shared framework of the component's maker, which can't be had: a service or resource
 * that can't be found (checked).
 */
package za.co.garvevan.common.exceptions;

public class ServiceNotFoundException extends Exception {

	public ServiceNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
