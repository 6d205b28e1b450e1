/*
 * Remote object wrapper for the rules manager BPO. It implements RulesManagerBPO by handing both
 * evaluate calls to a RulesManagerBPOBean obtained from container.preInvoke, with method index 0
 * for the single-rule call and 1 for the collection call. It uses the same per-call sequence as
 * the home wrapper: borrow the support object, then postInvoke, then hand the support object back.
 * ServiceNotFoundException and RuleException are recorded as checked and rethrown unchanged, which
 * lets RulesManagerBD translate or pass them on. Any Throwable not caught earlier is recorded and
 * wrapped in a RemoteException.
 */
package za.co.garvevan.rules.bpo;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;

public class EJSRemoteStatelessRulesManagerBPO_aaf14209
        extends EJSWrapper
        implements RulesManagerBPO {


    // Default constructor
    public EJSRemoteStatelessRulesManagerBPO_aaf14209()
            throws RemoteException {}

    public RuleResult evaluate(java.lang.String ruleName,
                               za.co.garvevan.security.UserSecurityProfile userSecurityProfile,
                               java.util.Map ruleDataMap)
            throws za.co.garvevan.common.exceptions.ServiceNotFoundException,
                       za.co.garvevan.rules.exceptions.RuleException,
                       java.rmi.RemoteException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        RulesManagerBPOBean __bean = null;
        try {
            // The arguments are put into the array in parameter order only when the container asks
            // for them; otherwise preInvoke receives null.
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {ruleName, userSecurityProfile, ruleDataMap};
            }

            // If preInvoke yields something other than a RulesManagerBPOBean, the
            // ClassCastException falls into the Throwable clause and reaches the caller as a
            // RemoteException.
            __bean = (RulesManagerBPOBean)
                    container.preInvoke(this, 0, __s, __args);
            // The bean's result is returned directly; the finally block still runs postInvoke
            // after the return value has been computed.
            return __bean.evaluate(ruleName, userSecurityProfile, ruleDataMap);
        }
        catch (za.co.garvevan.common.exceptions.ServiceNotFoundException ex) {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (za.co.garvevan.rules.exceptions.RuleException ex) {
            // Rule failures are reported as RuleException and travel to the caller unchanged, so
            // RulesManagerBD sees the bean's own exception.
            __s.setCheckedException(ex);
            throw ex;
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
            // The nested finally hands the support object back even if postInvoke throws.
            try {
                container.postInvoke(this, 0, __s);
            }
            finally {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 1; the collection variant mirrors the single-rule one and passes only the profile and
     * the data map to preInvoke.
     */
    public RuleResultCollection evaluate(
            za.co.garvevan.security.UserSecurityProfile userSecurityProfile,
            java.util.Map ruleDataMap)
            throws za.co.garvevan.rules.exceptions.RuleException,
                       za.co.garvevan.common.exceptions.ServiceNotFoundException,
                       java.rmi.RemoteException {
        EJSDeployedSupport __s =
                container.getEJSDeployedSupport(this);
        java.lang.Object[] __args = null;
        RulesManagerBPOBean __bean = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                __args = new java.lang.Object[] {userSecurityProfile, ruleDataMap};
            }

            __bean = (RulesManagerBPOBean)
                    container.preInvoke(this, 1, __s, __args);
            // The RuleResultCollection comes straight from the bean; this wrapper never inspects
            // or changes it.
            return __bean.evaluate(userSecurityProfile, ruleDataMap);
        }
        catch (za.co.garvevan.rules.exceptions.RuleException ex) {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (za.co.garvevan.common.exceptions.ServiceNotFoundException ex) {
            __s.setCheckedException(ex);
            throw ex;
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

}
