/*
 * Stand-in for the shared framework of the component's maker, which can't be had: reads a parameter
 * from the component's configuration bundle under the parameter's own name.
 */
package za.co.garvevan.common.factory.parameter;

import za.co.garvevan.common.context.ComponentContextI;

public abstract class AbstractParameterFactory implements ParameterFactoryI {

	protected abstract ComponentContextI getComponentContext();

	/**
	 * @throws java.util.MissingResourceException if the bundle holds no such parameter
	 */
	public String getParameter(String parameterName) {
		return getComponentContext().getComponentConfig().getString(parameterName);
	}
}
