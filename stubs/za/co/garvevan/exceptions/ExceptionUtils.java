/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the severities of
 * the component's exceptions.
 */
package za.co.garvevan.exceptions;

public class ExceptionUtils {

	public static final int FATAL = 1;
	public static final int ERROR = 2;
}
