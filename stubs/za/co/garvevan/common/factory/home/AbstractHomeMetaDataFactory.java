/*
 * Stand-in for the shared framework of the component's maker, which can't be had: reads the JNDI
 * name of a home from the component's configuration bundle, key "home.<name>.jndiName".
 */
package za.co.garvevan.common.factory.home;

import za.co.garvevan.common.context.ComponentContextI;

public abstract class AbstractHomeMetaDataFactory implements HomeMetaDataFactoryI {

	protected abstract ComponentContextI getComponentContext();

	public String getJndiName(String homeName) {
		return getComponentContext().getComponentConfig().getString("home." + homeName + ".jndiName");
	}
}
