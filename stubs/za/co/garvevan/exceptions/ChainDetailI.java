/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the detail of an
 * exception chain.
 */
package za.co.garvevan.exceptions;

public interface ChainDetailI {

	public String getMessage();
}
