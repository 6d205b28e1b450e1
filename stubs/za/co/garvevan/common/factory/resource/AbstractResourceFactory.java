/*
 * Stand-in for the shared framework of the component's maker, which can't be had: looks a DataSource
 * up in JNDI under the name the component's configuration bundle gives.
 */
package za.co.garvevan.common.factory.resource;

import java.util.MissingResourceException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.exceptions.ServiceNotFoundException;

public abstract class AbstractResourceFactory implements ResourceFactoryI {

	protected abstract ComponentContextI getComponentContext();

	/**
	 * @param key the bundle key that holds the DataSource's JNDI name
	 * @throws ServiceNotFoundException if the bundle holds no such key or nothing is bound there
	 */
	protected DataSource getDataSource(String key) throws ServiceNotFoundException {
		try {
			String jndiName = getComponentContext().getComponentConfig().getString(key);
			return (DataSource) new InitialContext().lookup(jndiName);
		} catch (MissingResourceException e) {
			throw new ServiceNotFoundException("No JNDI name configured under " + key, e);
		} catch (NamingException e) {
			throw new ServiceNotFoundException("DataSource " + key + " not found: " + e.getMessage(), e);
		}
	}
}
