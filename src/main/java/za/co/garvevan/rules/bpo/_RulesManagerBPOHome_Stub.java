/*
 * Client stub for the rules manager home over RMI-IIOP. Each home operation either sends a request
 * through the ORB or, when Util.isLocal finds the servant in this ORB, calls the servant directly.
 * Remote calls read the result from the reply, and turn an application exception's repository id
 * into the declared exception or into UnexpectedException. Local calls copy arguments, results and
 * exceptions with Util.copyObject, so both paths pass by value. Each method loops to retry on
 * RemarshalException or a null servant, and loadClass fills the static Class caches on first use.
 */
package za.co.garvevan.rules.bpo;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _RulesManagerBPOHome_Stub extends Stub
    implements RulesManagerBPOHome
{

    /**
     * Returns a copy so callers cannot change the shared static id array.
     */
    public String[] _ids()
    {
        return (String[])_type_ids.clone();
    }

    public RulesManagerBPO create()
        throws CreateException, RemoteException
    {
        // The loop repeats only on RemarshalException or when _servant_preinvoke returns null;
        // every other path returns or throws.
        while(true)
        {
            // When the stub is connected to a servant in this ORB, the request path is skipped and
            // the servant is called directly below.
            if(!Util.isLocal(this))
            {
                // Starts as null so the finally block can release whatever reply was read,
                // including none when _invoke threw.
                InputStream _input = null;
                try
                {
                    try
                    {
                        // create takes no arguments; the new bean comes back as an object
                        // reference and is narrowed to its stub by read_Object.
                        _input = (InputStream)_invoke(_request("create", true));
                        // The first call fills the static class cache through loadClass; later
                        // calls reuse it.
                        return (RulesManagerBPO)_input.read_Object(rulesManagerBPOClass != null ? rulesManagerBPOClass : (rulesManagerBPOClass = loadClass("za.co.garvevan.rules.bpo.RulesManagerBPO")));
                    }
                    catch(ApplicationException _exception)
                    {
                        // On an application exception the reply stream holds the repository id
                        // first, then the exception value.
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
                        // Only CreateException's id maps to a declared exception; any other id
                        // becomes an UnexpectedException whose message is the id.
                        if(_exception_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        {
                            throw (CreateException)_input.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                        } else
                        {
                            throw new UnexpectedException(_exception_id);
                        }
                    }
                    catch(RemarshalException _exception)
                    {
                        // The ORB asks for the request to be sent again, for example after a
                        // location forward, so the loop rebuilds and resends it.
                        continue;
                    }
                    finally
                    {
                        // Runs on return, throw and continue alike, so every reply stream is
                        // released.
                        _releaseReply(_input);
                    }
                }
                catch(SystemException _ex)
                {
                    // CORBA system exceptions leave the stub as RemoteException subclasses.
                    throw Util.mapSystemException(_ex);
                }
            }
            // The local path names the interface that declares the operation: the home interface
            // for create, EJBHome for the inherited operations.
            ServantObject _so = _servant_preinvoke("create", rulesManagerBPOHomeClass != null ? rulesManagerBPOHomeClass : (rulesManagerBPOHomeClass = loadClass("za.co.garvevan.rules.bpo.RulesManagerBPOHome")));
            // Null means the servant can't be used locally now, so the loop starts over and checks
            // isLocal again.
            if(_so == null)
                continue;
            try
            {
                // The result is copied through the ORB so the caller gets its own copy, as the
                // remote path would give.
                return (RulesManagerBPO)Util.copyObject(((RulesManagerBPOHome)_so.servant).create(), _orb());
            }
            catch(Throwable _ex)
            {
                // The exception is copied too. A declared CreateException is rethrown as is;
                // anything else goes through wrapException into its client-side form.
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
                if(_exception1 instanceof CreateException)
                {
                    throw (CreateException)_exception1;
                } else
                {
                    throw Util.wrapException(_exception1);
                }
            }
            finally
            {
                // Releases the servant after each local call, whether it returned or threw.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A getter maps to an IDL attribute, so the operation is named _get_EJBMetaData.
     */
    public EJBMetaData getEJBMetaData()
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
                        // The metadata comes back as a value.
                        _input = (InputStream)_invoke(_request("_get_EJBMetaData", true));
                        return (EJBMetaData)_input.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
                        // The operation declares no application exceptions, so any id that comes
                        // back is unexpected.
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
            // Inherited EJBHome operations are checked against EJBHome, not the home interface.
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if(_so == null)
                continue;
            try
            {
                return (EJBMetaData)Util.copyObject(((EJBHome)_so.servant).getEJBMetaData(), _orb());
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

    public HomeHandle getHomeHandle()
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
                        // The handle is read as an abstract interface, so it may arrive either as
                        // a reference or as a value.
                        _input = (InputStream)_invoke(_request("_get_homeHandle", true));
                        return (HomeHandle)_input.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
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
            ServantObject _so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if(_so == null)
                continue;
            try
            {
                return (HomeHandle)Util.copyObject(((EJBHome)_so.servant).getHomeHandle(), _orb());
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
     * remove is overloaded, so each operation name carries its parameter type, here
     * remove__java_lang_Object, and the tie must dispatch on the same name.
     */
    public void remove(Object primaryKey)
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
                        // The key's type is only Object, so it goes out as a CORBA any.
                        org.omg.CORBA.portable.OutputStream _output = _request("remove__java_lang_Object", true);
                        Util.writeAny(_output, primaryKey);
                        _invoke(_output);
                        return;
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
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
            // The operation name matches the remote path's request, so the servant sees the same
            // overload.
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if(_so == null)
                continue;
            try
            {
                // The key is copied before the local call, so the servant works on its own copy as
                // it would after crossing the wire.
                primaryKey = Util.copyObject(primaryKey, _orb());
                ((EJBHome)_so.servant).remove(primaryKey);
                return;
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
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
     * The handle overload travels as remove__javax_ejb_Handle, which keeps it apart from the
     * Object overload.
     */
    public void remove(Handle handle)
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
                        // A handle goes out as an abstract interface, as the tie reads it.
                        org.omg.CORBA.portable.OutputStream _output = _request("remove__javax_ejb_Handle", true);
                        Util.writeAbstractObject(_output, handle);
                        _invoke(_output);
                        return;
                    }
                    catch(ApplicationException _exception)
                    {
                        _input = (InputStream)_exception.getInputStream();
                        String _exception_id = _input.read_string();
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
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if(_so == null)
                continue;
            try
            {
                // The handle is copied for the same reason as the primary key in the other
                // overload.
                handle = (Handle)Util.copyObject(handle, _orb());
                ((EJBHome)_so.servant).remove(handle);
                return;
            }
            catch(Throwable _ex)
            {
                Throwable _exception1 = (Throwable)Util.copyObject(_ex, _orb());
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
     * Turns a missing class into an unchecked NoClassDefFoundError, so the stub methods do not
     * have to declare ClassNotFoundException.
     */
    static Class loadClass(String className)
    {
        try
        {
            // Uses the class loader of this stub class to find the named class.
            return Class.forName(className);
        }
        catch(ClassNotFoundException _ex)
        {
            // The error keeps the original exception's message.
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    /**
     * Repository ids of the interfaces this stub supports: the home interface first, then
     * EJBHome.
     */
    private static final String _type_ids[] = {
        "RMI:za.co.garvevan.rules.bpo.RulesManagerBPOHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };
    /**
     * Lazily filled class caches, null until first use and shared by all instances of the stub.
     */
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class createExceptionClass;
    static Class removeExceptionClass;
    static Class rulesManagerBPOClass;
    static Class rulesManagerBPOHomeClass;

}
