/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: the support object of one
 * call, recording the exception the bean raised.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

public class EJSDeployedSupport {

	private Throwable exception = null;

	public void setCheckedException(Exception exception) {
		this.exception = exception;
	}

	/**
	 * Records the exception; a RemoteException is thrown on to the caller.
	 */
	public void setUncheckedException(Throwable exception) throws RemoteException {
		this.exception = exception;
		if (exception instanceof RemoteException) {
			throw (RemoteException) exception;
		}
	}
}
