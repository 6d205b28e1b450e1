/*
 * Remote home wrapper for the rules manager BPO. Each of its five home methods routes the call
 * through container to an EJSStatelessRulesManagerBPOHomeBean_aaf14209 instance and returns that
 * instance's result. Every method follows the same pattern: borrow an EJSDeployedSupport, build an
 * argument array only when doesJaccNeedsEJBArguments asks for one, call preInvoke with the
 * method's index to obtain the home bean, and delegate to it. In finally, postInvoke is called
 * with the same index and the support object is handed back. Declared checked exceptions are
 * recorded with setCheckedException and rethrown, while a Throwable not matched earlier is
 * recorded and wrapped in a RemoteException.
 */
package za.co.garvevan.rules.bpo;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;

/**
 * The container field that every method relies on is inherited from EJSWrapper and is never
 * assigned in this class.
 */
public class EJSRemoteStatelessRulesManagerBPOHome_aaf14209
        extends EJSWrapper implements RulesManagerBPOHome {


    // Home interface
    public EJSRemoteStatelessRulesManagerBPOHome_aaf14209()
            throws RemoteException {}

    // Methods for Home interface
    public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
        // The support object belongs to this one invocation; exceptions are recorded on it, and it
        // is returned to the container in the inner finally.
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        EJSStatelessRulesManagerBPOHomeBean_aaf14209 __bean = null;
        try {
            // When this check is false, __args stays null and preInvoke receives null;
            // getEJBMetaData takes no parameters, so the array is empty in any case.
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {};
            }

            // Index 0 identifies getEJBMetaData; the same number must be passed to postInvoke
            // below so the two calls pair up.
            __bean = (EJSStatelessRulesManagerBPOHomeBean_aaf14209)
                    container.preInvoke(this, 0, __s, __args);
            return __bean.getEJBMetaData();
        }
        catch (java.rmi.RemoteException ex) {
            __s.setUncheckedException(ex);
            return null;
        }
        catch (java.lang.Throwable ex) {
            __s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            // The nested try makes putEJSDeployedSupport run even when postInvoke throws, so the
            // support object is handed back on every path.
            try {
                container.postInvoke(this, 0, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Follows the same pattern as getEJBMetaData, using method index 1 for both preInvoke and
     * postInvoke.
     */
    public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        EJSStatelessRulesManagerBPOHomeBean_aaf14209 __bean = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {};
            }

            __bean = (EJSStatelessRulesManagerBPOHomeBean_aaf14209)
                    container.preInvoke(this, 1, __s, __args);
            return __bean.getHomeHandle();
        }
        catch (java.rmi.RemoteException ex) {
            __s.setUncheckedException(ex);
            return null;
        }
        catch (java.lang.Throwable ex) {
            __s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            try {
                container.postInvoke(this, 1, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 2; when arguments are required, the primary key is the only element passed to
     * preInvoke.
     */
    public void remove(java.lang.Object primaryKey)
            throws java.rmi.RemoteException,
                       javax.ejb.RemoveException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        EJSStatelessRulesManagerBPOHomeBean_aaf14209 __bean = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {primaryKey};
            }

            __bean = (EJSStatelessRulesManagerBPOHomeBean_aaf14209)
                    container.preInvoke(this, 2, __s, __args);
            __bean.remove(primaryKey);
            return;
        }
        catch (java.rmi.RemoteException ex) {
            __s.setUncheckedException(ex);

        }
        catch (javax.ejb.RemoveException ex) {
            // RemoveException is declared by remove, so it is marked as checked and rethrown
            // unchanged instead of being wrapped.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.lang.Throwable ex) {
            __s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            try {
                container.postInvoke(this, 2, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 3; identical to the primary-key remove except that the Handle is the argument.
     */
    public void remove(javax.ejb.Handle handle)
            throws java.rmi.RemoteException,
                       javax.ejb.RemoveException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        EJSStatelessRulesManagerBPOHomeBean_aaf14209 __bean = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {handle};
            }

            __bean = (EJSStatelessRulesManagerBPOHomeBean_aaf14209)
                    container.preInvoke(this, 3, __s, __args);
            __bean.remove(handle);
            return;
        }
        catch (java.rmi.RemoteException ex) {
            __s.setUncheckedException(ex);

        }
        catch (javax.ejb.RemoveException ex) {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.lang.Throwable ex) {
            __s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            try {
                container.postInvoke(this, 3, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 4; create delegates to the home bean, whose own create builds the RulesManagerBPO
     * remote object.
     */
    public RulesManagerBPO create()
            throws javax.ejb.CreateException,
                       java.rmi.RemoteException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        EJSStatelessRulesManagerBPOHomeBean_aaf14209 __bean = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {};
            }

            __bean = (EJSStatelessRulesManagerBPOHomeBean_aaf14209)
                    container.preInvoke(this, 4, __s, __args);
            return __bean.create();
        }
        catch (javax.ejb.CreateException ex) {
            // CreateException is declared by create, so it reaches the caller unwrapped after
            // being recorded.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            __s.setUncheckedException(ex);
            return null;
        }
        catch (java.lang.Throwable ex) {
            __s.setUncheckedException(ex);
            // Anything not matched above, such as a runtime exception from the home bean, reaches
            // the caller as a RemoteException with the original as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            try {
                container.postInvoke(this, 4, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

}
