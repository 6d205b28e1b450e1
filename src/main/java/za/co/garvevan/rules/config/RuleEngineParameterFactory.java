/*
 * Supplies parameter values for the rule engine as a lazily created, serializable singleton tied
 * to RuleEngineContext; a main method looks up one parameter.
 */
package za.co.garvevan.rules.config;

import java.io.Serializable;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.factory.parameter.AbstractParameterFactory;
import za.co.garvevan.common.factory.parameter.ParameterFactoryI;

/**
 * This class is responsible for being the metadata factory for parameters
 */
public class RuleEngineParameterFactory extends AbstractParameterFactory implements ParameterFactoryI, Serializable 
{
	public static String PARAMETER_NAME 	= "paramName";
	
	private static RuleEngineParameterFactory instance = null;	
	
	/**
	 * Constructor for RuleEngineParameterFactory.
	 */
	private RuleEngineParameterFactory() {
	}

	/**
	 * The first call builds the instance and later calls return it; RuleEngineContext registers it
	 * as its parameter factory.
	 */
	public static ParameterFactoryI getInstance()	{
		if (RuleEngineParameterFactory.instance == null) {
			RuleEngineParameterFactory.instance = new RuleEngineParameterFactory();
		}
		return RuleEngineParameterFactory.instance;
	}

	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}
	
	/**
	 * Fetches SYSTEM_ID, a constant inherited from the base class or interface, and discards the
	 * value, so it only shows that the lookup runs.
	 */
	public static void main(String[] string)	{
		ParameterFactoryI parameterFactory = getInstance();
		parameterFactory.getParameter(SYSTEM_ID);
	}

}
