/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the base of a
 * stateless session bean, keeping the SessionContext the container gives it.
 */
package za.co.garvevan.common.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public abstract class AbstractStatelessSessionBean implements SessionBean {

	private SessionContext sessionContext = null;

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
