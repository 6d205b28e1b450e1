/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the factory of a
 * component's resources.
 */
package za.co.garvevan.common.factory.resource;

import javax.sql.DataSource;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;

public interface ResourceFactoryI {

	/**
	 * @return the component's default DataSource
	 * @throws ServiceNotFoundException if it can't be found
	 */
	public DataSource getDefaultDataSource() throws ServiceNotFoundException;
}
