/*
 * Supplies home interface metadata for the rule engine as a lazily created singleton, and points
 * its base class at the shared RuleEngineContext through getComponentContext.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.factory.home.AbstractHomeMetaDataFactory;
import za.co.garvevan.common.factory.home.HomeMetaDataFactoryI;

/**
* This class has responsibility for returning home interface metadata
*/
public class RuleEngineHomeMetaDataFactory extends AbstractHomeMetaDataFactory implements HomeMetaDataFactoryI {

	
	/**
	 * Public and not final, so any class can reassign these two names, unlike the final constants
	 * below.
	 */
	public static String ASYNCHRONOUS_TEST_BEAN = "AsynchronousTest";
	public static String LOG_TESTER = "LogTester";
	private static RuleEngineHomeMetaDataFactory instance = null;
	
	public static final String AGREEMENT_MANAGER_BPO = "AgreementManagerBPO";
	public static final String AGREEMENT_BPO = "AgreementBPO";
	
	/**
	 * Constructor for RuleEngineHomeMetaDataFactory.
	 */
	private RuleEngineHomeMetaDataFactory() 
	{
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls;
	 * RuleEngineContext calls this while its own constructor runs.
	 */
	public static HomeMetaDataFactoryI getInstance()	{
		if (RuleEngineHomeMetaDataFactory.instance == null) {
			RuleEngineHomeMetaDataFactory.instance = new RuleEngineHomeMetaDataFactory();
		}
		return RuleEngineHomeMetaDataFactory.instance;
	}
	
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}

}
