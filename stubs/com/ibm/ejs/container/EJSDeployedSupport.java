/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: the support object of one
 * call. It runs no transactions, so a checked exception needs nothing from it; a RemoteException
 * the bean raised is thrown on to the caller.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

public class EJSDeployedSupport {

	public void setCheckedException(Exception exception) {
	}

	/**
	 * Throws a RemoteException on to the caller; any other exception the wrapper wraps itself.
	 */
	public void setUncheckedException(Throwable exception) throws RemoteException {
		if (exception instanceof RemoteException) {
			throw (RemoteException) exception;
		}
	}
}
