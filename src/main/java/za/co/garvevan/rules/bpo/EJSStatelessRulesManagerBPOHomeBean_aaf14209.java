/*
 * Home bean whose create produces a RulesManagerBPO by calling EJSHome.createWrapper with a null
 * argument. Any failure sets createFailed, so the finally block reports it through createFailure
 * before the exception leaves the method.
 */
package za.co.garvevan.rules.bpo;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

public class EJSStatelessRulesManagerBPOHomeBean_aaf14209
        extends EJSHome {
    static final long serialVersionUID = 61L;


    // Home interface
    public EJSStatelessRulesManagerBPOHomeBean_aaf14209()
            throws RemoteException {}

    // Methods for Home interface
    public RulesManagerBPO create()
            throws javax.ejb.CreateException,
                       java.rmi.RemoteException {
        BeanO beanO = null;
        RulesManagerBPO result = null;
        boolean createFailed = false;
        // CreateException and RemoteException are rethrown unchanged, while any other Throwable is
        // wrapped in a CreateFailureException.
        try {
            result = (RulesManagerBPO) super.createWrapper(null);
        }
        catch (javax.ejb.CreateException ex) {
            createFailed = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            createFailed = true;
            throw ex;
        }
        catch (java.lang.Throwable ex) {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally {
            // This finally runs on success too, but only a failed create, flagged by one of the
            // catch clauses, calls createFailure.
            if (createFailed) super.createFailure(beanO);
        }
        return result;
    }

}
