/*
 * Supplies resources such as data sources to the rule engine as a lazily created, serializable
 * singleton tied to RuleEngineContext. getDefaultDataSource resolves the name in
 * COMMON_DATASOURCE_NAME through the inherited getDataSource.
 */
package za.co.garvevan.rules.config;

import java.io.Serializable;

import javax.sql.DataSource;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.factory.resource.AbstractResourceFactory;
import za.co.garvevan.common.factory.resource.ResourceFactoryI;

/**
 * This class has responsibility for returning resource metadata to the RuleEngine
 */
public class RuleEngineResourceFactory extends AbstractResourceFactory implements ResourceFactoryI, Serializable {
	private static RuleEngineResourceFactory instance = null;
	/**
	 * Public and not final; getDefaultDataSource reads it on each call, so a reassignment changes
	 * which name it passes on.
	 */
	public static String COMMON_DATASOURCE_NAME = "ruleEngineDataSourceJndiName";
	
	/**
	 * Constructor for RuleEngineResourceFactory.
	 */
	private RuleEngineResourceFactory() {
	}

	public static ResourceFactoryI getInstance()	{
		if (RuleEngineResourceFactory.instance == null) {
			RuleEngineResourceFactory.instance = new RuleEngineResourceFactory();
		}
		return RuleEngineResourceFactory.instance;
	}


	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}
		
	/**
	 * Passes on any ServiceNotFoundException from getDataSource unchanged.
	 */
	public DataSource getDefaultDataSource() throws ServiceNotFoundException {
		return getDataSource(COMMON_DATASOURCE_NAME);
	}
}
