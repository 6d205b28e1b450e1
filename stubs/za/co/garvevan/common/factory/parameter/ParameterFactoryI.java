/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the factory of a
 * component's parameters.
 */
package za.co.garvevan.common.factory.parameter;

public interface ParameterFactoryI {

	/** The parameter naming the system the component runs in */
	public static final String SYSTEM_ID = "SYSTEM_ID";

	/**
	 * @param parameterName the name of the parameter
	 * @return the parameter's value
	 */
	public String getParameter(String parameterName);
}
