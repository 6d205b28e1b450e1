/*
 * A client-side RMI-IIOP proxy for a remote rules-evaluation bean. It forwards two rule-evaluation
 * calls and the inherited EJBObject calls either over the ORB or straight to a servant in the same
 * ORB. Each method runs one retry loop, in which Util.isLocal picks the path on every pass. The
 * remote path marshals arguments, invokes and reads the reply, turning declared user exceptions
 * back into Java exceptions by repository ID. The local path wraps the servant call in
 * _servant_preinvoke/_servant_postinvoke and copies arguments, results and exceptions through the
 * ORB to keep pass-by-value semantics, while lazily loaded static Class fields shared by every
 * instance supply the marshalling types.
 */
package za.co.garvevan.rules.bpo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * Proxy for both RulesManagerBPO and, through it, EJBObject; each public method follows the same
 * remote-or-local retry pattern, differing only in operation name, argument marshalling and which
 * checked exceptions it rethrows.
 */
public class _RulesManagerBPO_Stub extends Stub
    implements RulesManagerBPO
{

    /**
     * Returns a clone so callers cannot alter the shared static array that every instance of this
     * stub reports as its supported repository IDs.
     */
    public String[] _ids()
    {
        return (String[])_type_ids.clone();
    }

    /**
     * Evaluates one named rule. Remotely the three arguments go out as values and a RuleResult
     * value comes back; locally the servant's own evaluate is called on ORB copies of the
     * arguments. Declared ServiceNotFoundException and RuleException reach the caller as
     * themselves, and anything else arrives as a RemoteException or unchecked throwable.
     */
    public RuleResult evaluate(String ruleName, UserSecurityProfile userSecurityProfile, Map ruleDataMap)
        throws ServiceNotFoundException, RuleException, RemoteException
    {
        // The loop only repeats on a RemarshalException or when no local servant is available;
        // every other outcome returns or throws.
        while(true)
        {
            // Locality is re-checked on each pass, so a retry can switch between the remote and
            // the local path.
            if(!Util.isLocal(this))
            {
                // Starts as null so the finally block can release the reply even when the failure
                // happens before any reply stream exists.
                InputStream _input = null;
                try
                {
                    try
                    {
                        // The operation name must match exactly what the server side dispatches
                        // on, since it selects this overload; true asks for a response, as the
                        // method returns a value.
                        OutputStream _output = (OutputStream)_request("evaluate__CORBA_WStringValue__za_co_garvevan_security_UserSecurityProfile__java_util_Map", true);
                        // Each Class is resolved once through loadClass and then reused from its
                        // static field; the assignment inside the conditional is what fills the
                        // cache.
                        _output.write_value(ruleName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                        _output.write_value(userSecurityProfile, userSecurityProfileClass != null ? userSecurityProfileClass : (userSecurityProfileClass = loadClass("za.co.garvevan.security.UserSecurityProfile")));
                        // Map is not itself Serializable, so the cast requires a serializable map
                        // implementation; any other map makes this line throw ClassCastException
                        // before anything is sent.
                        _output.write_value((Serializable)ruleDataMap, mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                        // Sends the request and blocks for the reply; a user exception on the
                        // server surfaces here as ApplicationException, a transport-level one as
                        // SystemException.
                        _input = (InputStream)_invoke(_output);
                        return (RuleResult)_input.read_value(ruleResultClass != null ? ruleResultClass : (ruleResultClass = loadClass("za.co.garvevan.rules.RuleResult")));
                    }
                    catch(ApplicationException _exception)
                    {
                        // For a user exception the reply body is read from the exception's stream
                        // rather than from a normal reply.
                        _input = (InputStream)_exception.getInputStream();
                        // The exception's repository ID is written first, so it must be read
                        // before the exception value itself.
                        String _exception_id = _input.read_string();
                        // The ID string is compared exactly, so the server must report this
                        // precise repository ID for the exception to be unmarshalled as
                        // ServiceNotFoundException.
                        if(_exception_id.equals("IDL:za/co/garvevan/common/exceptions/ServiceNotFoundEx:1.0"))
                        {
                            throw (ServiceNotFoundException)_input.read_value(serviceNotFoundExceptionClass != null ? serviceNotFoundExceptionClass : (serviceNotFoundExceptionClass = loadClass("za.co.garvevan.common.exceptions.ServiceNotFoundException")));
                        }
                        if(_exception_id.equals("IDL:za/co/garvevan/rules/exceptions/RuleEx:1.0"))
                        {
                            throw (RuleException)_input.read_value(ruleExceptionClass != null ? ruleExceptionClass : (ruleExceptionClass = loadClass("za.co.garvevan.rules.exceptions.RuleException")));
                        } else
                        {
                            // Any repository ID not declared by this method becomes an
                            // UnexpectedException whose message is that ID.
                            throw new UnexpectedException(_exception_id);
                        }
                    }
                    catch(RemarshalException _exception)
                    {
                        // The ORB asks for the request to be sent again, for example after being
                        // redirected; the loop restarts and rebuilds the request from the start.
                        continue;
                    }
                    finally
                    {
                        // Releases the reply stream on every exit, including returns and thrown
                        // exceptions, with null when no reply was read.
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    // CORBA system exceptions are converted to their Java RMI equivalent, usually
                    // a RemoteException subtype, so callers never see raw CORBA exceptions.
                    throw Util.mapSystemException(_ex);
                }
            }
            // Asks the ORB for the colocated servant, checked against the RulesManagerBPO type;
            // the same operation name as the remote path is used.
            ServantObject _so = _servant_preinvoke("evaluate__CORBA_WStringValue__za_co_garvevan_security_UserSecurityProfile__java_util_Map", rulesManagerBPOClass != null ? rulesManagerBPOClass : (rulesManagerBPOClass = loadClass("za.co.garvevan.rules.bpo.RulesManagerBPO")));
            // A null result means the servant cannot be used locally right now, so the loop
            // retries and re-checks locality.
            if(_so == null)
                continue;
            try
            {
                // The arguments are copied together in one call, so two arguments that share an
                // object still share the copied object afterwards.
                Object _args[] = Util.copyObjects(new Object[] {
                    ruleName, userSecurityProfile, ruleDataMap
                }, _orb());
                // The parameters are replaced by their copies so the servant never sees, or
                // alters, the caller's own objects.
                ruleName = (String)_args[0];
                userSecurityProfile = (UserSecurityProfile)_args[1];
                ruleDataMap = (Map)_args[2];
                // The result is copied too, so later changes by the caller cannot reach
                // servant-side state, matching what a real remote call would give.
                return (RuleResult)Util.copyObject(((RulesManagerBPO)_so.servant).evaluate(ruleName, userSecurityProfile, ruleDataMap), _orb());
            }
            catch(Throwable _ex)
            {
                // The thrown exception is copied before inspection, so the caller receives a
                // separate instance just as it would remotely.
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                if(_exception1 instanceof ServiceNotFoundException)
                {
                    throw (ServiceNotFoundException)_exception1;
                }
                if(_exception1 instanceof RuleException)
                {
                    throw (RuleException)_exception1;
                } else
                {
                    // Undeclared throwables are converted by Util.wrapException into the
                    // client-side form RMI-IIOP prescribes; the call always ends in a throw.
                    throw Util.wrapException(_exception1);
                }
            }
            finally
            {
                // Pairs with _servant_preinvoke and must run on every exit from the local path,
                // which the finally guarantees.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Evaluates the rule data without naming a rule and returns a RuleResultCollection; apart from
     * the operation name, argument list and the order in which the two declared exceptions are
     * tested, it follows the single-rule overload.
     */
    public RuleResultCollection evaluate(UserSecurityProfile userSecurityProfile, Map ruleDataMap)
        throws RuleException, ServiceNotFoundException, RemoteException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                InputStream _input = null;
                try
                {
                    try
                    {
                        // This name differs from the single-rule operation only by the missing
                        // leading string parameter, which is how the server tells the two
                        // overloads apart.
                        OutputStream _output = (OutputStream)_request("evaluate__za_co_garvevan_security_UserSecurityProfile__java_util_Map", true);
                        _output.write_value(userSecurityProfile, userSecurityProfileClass != null ? userSecurityProfileClass : (userSecurityProfileClass = loadClass("za.co.garvevan.security.UserSecurityProfile")));
                        _output.write_value((Serializable)ruleDataMap, mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                        _input = (InputStream)_invoke(_output);
                        return (RuleResultCollection)_input.read_value(ruleResultCollectionClass != null ? ruleResultCollectionClass : (ruleResultCollectionClass = loadClass("za.co.garvevan.rules.RuleResultCollection")));
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
                        // Tests RuleException first; since each ID is checked exactly, the order
                        // only changes which comparison runs first.
                        if(_exception_id.equals("IDL:za/co/garvevan/rules/exceptions/RuleEx:1.0"))
                        {
                            throw (RuleException)_input.read_value(ruleExceptionClass != null ? ruleExceptionClass : (ruleExceptionClass = loadClass("za.co.garvevan.rules.exceptions.RuleException")));
                        }
                        if(_exception_id.equals("IDL:za/co/garvevan/common/exceptions/ServiceNotFoundEx:1.0"))
                        {
                            throw (ServiceNotFoundException)_input.read_value(serviceNotFoundExceptionClass != null ? serviceNotFoundExceptionClass : (serviceNotFoundExceptionClass = loadClass("za.co.garvevan.common.exceptions.ServiceNotFoundException")));
                        } else
                        {
                            throw new UnexpectedException(_exception_id);
                        }
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            // Preinvoke uses this overload's operation name so the ORB checks the right method on
            // the colocated servant.
            ServantObject _so = _servant_preinvoke("evaluate__za_co_garvevan_security_UserSecurityProfile__java_util_Map", rulesManagerBPOClass != null ? rulesManagerBPOClass : (rulesManagerBPOClass = loadClass("za.co.garvevan.rules.bpo.RulesManagerBPO")));
            if(_so == null)
                continue;
            try
            {
                // Copies both arguments together for the same shared-reference reason as in the
                // single-rule overload.
                Object _args[] = Util.copyObjects(new Object[] {
                    userSecurityProfile, ruleDataMap
                }, _orb());
                userSecurityProfile = (UserSecurityProfile)_args[0];
                ruleDataMap = (Map)_args[1];
                return (RuleResultCollection)Util.copyObject(((RulesManagerBPO)_so.servant).evaluate(userSecurityProfile, ruleDataMap), _orb());
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                if(_exception1 instanceof RuleException)
                {
                    throw (RuleException)_exception1;
                }
                if(_exception1 instanceof ServiceNotFoundException)
                {
                    throw (ServiceNotFoundException)_exception1;
                } else
                {
                    throw Util.wrapException(_exception1);
                }
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the bean's home interface. Remotely it is fetched as an attribute read and
     * unmarshalled as an object reference; locally the servant's own getEJBHome result is copied.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    try
                    {
                        // An attribute getter takes no arguments, so the request goes out with
                        // nothing written to it.
                        _input = _invoke(_request("_get_EJBHome", true));
                        // Reads a CORBA object reference typed as EJBHome rather than a value,
                        // since the home is itself a remote object.
                        return (EJBHome)_input.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = _exception.getInputStream();
                        String _exception_id = _input.read_string();
                        // No checked exception besides RemoteException is declared, so any user
                        // exception ends as UnexpectedException.
                        throw new UnexpectedException(_exception_id);
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            // The servant is checked against EJBObject here, the interface that declares
            // getEJBHome.
            ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(_so == null)
                continue;
            try
            {
                return (EJBHome)Util.copyObject(((EJBObject)_so.servant).getEJBHome(), _orb());
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exception1);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the persistent handle for this bean, fetched remotely through the handle attribute
     * or directly from a local servant.
     */
    public Handle getHandle()
        throws RemoteException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                InputStream _input = null;
                try
                {
                    try
                    {
                        _input = (InputStream)_invoke(_request("_get_handle", true));
                        // Handle is read as an abstract interface, so the reply may carry either
                        // an object reference or a serialized value.
                        return (Handle)_input.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
                        throw new UnexpectedException(_exception_id);
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(_so == null)
                continue;
            try
            {
                return (Handle)Util.copyObject(((EJBObject)_so.servant).getHandle(), _orb());
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exception1);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the primary key; its type is not known statically, so it travels as a CORBA any.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    try
                    {
                        _input = _invoke(_request("_get_primaryKey", true));
                        // Util.readAny rebuilds whatever Java object the any carries, which is why
                        // the result is plain Object.
                        return Util.readAny(_input);
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = _exception.getInputStream();
                        String _exception_id = _input.read_string();
                        throw new UnexpectedException(_exception_id);
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(_so == null)
                continue;
            try
            {
                return Util.copyObject(((EJBObject)_so.servant).getPrimaryKey(), _orb());
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exception1);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks the bean whether obj refers to the same bean identity; the answer is a single boolean.
     */
    public boolean isIdentical(EJBObject obj)
        throws RemoteException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    try
                    {
                        org.omg.CORBA.portable.OutputStream _output = _request("isIdentical", true);
                        // obj is written as a remote object reference, not as a value.
                        Util.writeRemoteObject(_output, obj);
                        _input = _invoke(_output);
                        return _input.read_boolean();
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = _exception.getInputStream();
                        String _exception_id = _input.read_string();
                        throw new UnexpectedException(_exception_id);
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(_so == null)
                continue;
            try
            {
                // The argument is copied before use so the servant receives its own copy,
                // consistent with the other local paths.
                obj = (EJBObject)Util.copyObject(obj, _orb());
                return ((EJBObject)_so.servant).isIdentical(obj);
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exception1);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes the bean; nothing is returned, so success is shown only by returning normally.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        while(true)
        {
            if(!Util.isLocal(this))
            {
                InputStream _input = null;
                try
                {
                    try
                    {
                        // The reply carries no body, so it is not kept; _input stays null unless a
                        // user exception is read.
                        _invoke(_request("remove", true));
                        return;
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
                        // RemoveException is the only user exception this method unmarshals by ID;
                        // any other ID becomes UnexpectedException.
                        if(_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        {
                            throw (RemoveException)_input.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                        } else
                        {
                            throw new UnexpectedException(_exception_id);
                        }
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    throw Util.mapSystemException(_ex);
                }
            }
            ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(_so == null)
                continue;
            try
            {
                ((EJBObject)_so.servant).remove();
                // Returns only after the servant's remove completes without throwing.
                return;
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                // A RemoveException from the servant is rethrown as its copy; everything else goes
                // through Util.wrapException.
                if(_exception1 instanceof RemoveException)
                {
                    throw (RemoveException)_exception1;
                } else
                {
                    throw Util.wrapException(_exception1);
                }
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Resolves a class by name for the marshalling caches, turning the checked
     * ClassNotFoundException into NoClassDefFoundError so the stub methods need not declare it.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    /**
     * The repository IDs returned by _ids, with the bean interface listed before EJBObject.
     */
    private static final String _type_ids[] = {
        "RMI:za.co.garvevan.rules.bpo.RulesManagerBPO:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    };
    /**
     * Lazily filled caches for the Class objects used in marshalling and preinvoke checks; each
     * stays null until first needed and is shared by every stub instance.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class handleClass;
    static Class removeExceptionClass;
    static Class stringClass;
    static Class userSecurityProfileClass;
    static Class mapClass;
    static Class ruleResultClass;
    static Class serviceNotFoundExceptionClass;
    static Class ruleExceptionClass;
    static Class rulesManagerBPOClass;
    static Class ruleResultCollectionClass;

}
