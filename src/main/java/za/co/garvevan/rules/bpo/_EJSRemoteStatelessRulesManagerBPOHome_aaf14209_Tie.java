/*
 * Serves remote calls on the rules manager home interface. It receives a named operation and its
 * argument stream from the ORB, runs the matching home method on the target set through setTarget,
 * and writes the result or a declared exception to the reply stream. The target has to be set and
 * the tie connected through orb(ORB) before calls arrive. _set_delegate keeps the orb field in
 * step with the connection so that deactivate can disconnect.
 */
package za.co.garvevan.rules.bpo;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessRulesManagerBPOHome_aaf14209_Tie extends ObjectImpl implements Tie 
{
	/**
	 * Stays null until setTarget runs; a call dispatched before that fails inside _invoke and
	 * reaches the caller as an UnknownException.
	 */
	private EJSRemoteStatelessRulesManagerBPOHome_aaf14209 target = null;
	private ORB orb = null;

	/**
	 * Repository ids of the home interface and its supertypes, reported by _ids; a copy is handed
	 * out so the static array cannot be altered.
	 */
	private static final String _type_ids[] = 
	{
		"RMI:za.co.garvevan.rules.bpo.RulesManagerBPOHome:0000000000000000",
		"RMI:javax.ejb.EJBHome:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" 
	};

	public String[] _ids()
	{
		try
		{
			return _type_ids.clone();
		}
		catch (Throwable ex)
		{
			throw rethrow(ex);
		}
	}

	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler reply) throws SystemException 
		{
			try
		    {
		    	InputStream in = (InputStream) input;
		
		        // Dispatch on the operation name length first, then on the exact name
		        switch(method.length())
		        {
		        case 6: 
		            if(method.equals("create")) return create(in, reply);
				break;
				case 15: 
		            if(method.equals("_get_homeHandle")) return _get_homeHandle(in, reply);
				break;
				case 24: 
		            if(method.equals("remove__java_lang_Object")) return remove__java_lang_Object(in, reply);
		            if(method.equals("remove__javax_ejb_Handle")) return remove__javax_ejb_Handle(in, reply);
	                break;
		           case 16: 
		         	if(method.equals("_get_EJBMetaData")) return _get_EJBMetaData(in, reply);
		            break;
		        }
		
		        // Any name with no match, including a known length with a different name, is
		        // rejected as a bad operation.
		        throw new BAD_OPERATION();
		    }
		    catch(SystemException ex)
		    {
		    	// CORBA system exceptions pass through unchanged; every other throwable from a
		    	// handler is wrapped in UnknownException.
		    	throw ex;
		    }
		    catch(Throwable ex)
		    {
		        throw new UnknownException(ex);
		    }
	}

	private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable
	{
	    EJBMetaData result = target.getEJBMetaData();
	    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
	    // The metadata is written as a value typed by the EJBMetaData class, which is looked up
	    // once and cached in the static field.
	    out.write_value((Serializable) result,
	            (ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData"))));
	    return out;
	}

	private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable
	{
	    HomeHandle result = target.getHomeHandle();
	    OutputStream out = reply.createReply();
	    Util.writeAbstractObject(out, result);
	    return out;
	}

	/**
	 * Each static Class field is resolved lazily on first use by classForName.
	 */
	static Class ejbMetaDataClass;

	public void _set_delegate(Delegate delegate)
	    {
	    	super._set_delegate(delegate);
	    	// Clearing the delegate also clears orb, so deactivate does nothing on a second call.
	    	if(delegate != null)
	    		orb = _orb();
	    	else
	    		orb = null;
	    }

	static Class classForName(String s)
	    {
	    	try
	    	{
	    		return Class.forName(s);
	    	}
	    	catch(ClassNotFoundException classNotFoundException)
	    	{
	    		// A missing class is turned into an error instead of a checked exception, because
	    		// the handlers only declare Throwable to _invoke.
	    		throw new NoClassDefFoundError(classNotFoundException.getMessage());
	    	}
	    }

	private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable
	{
	    RulesManagerBPO result = null;
	    try
	    {
	    	result = target.create();
	    }
	    catch(CreateException giopex)
	    {
	        // A declared CreateException goes back as an exception reply: its repository id string
	        // first, then the exception as a value.
	        String repid = "IDL:javax/ejb/CreateEx:1.0";
	        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
	        out.write_string(repid);
	        out.write_value(giopex, (createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException"))));
	        return out;
	    }
	    OutputStream out2 = reply.createReply();
	    // On success the new bean is returned as a remote object reference, not by value.
	    Util.writeRemoteObject(out2, result);
	    return out2;
	}

	static Class createExceptionClass;

	public void deactivate()
	    {
	    	if(orb != null)
	    	{
	    		// Disconnects from the ORB before dropping the delegate, which also resets orb to
	    		// null.
	    		orb.disconnect(this);
	    		_set_delegate(null);
	    	}
	    }

	public Remote getTarget()
	    {
	    	return target;
	    }

	public ORB orb()
	    {
	    	return _orb();
	    }

	public void orb(ORB orb)
	    {
	    	// Registers this tie with the given ORB; the ORB field itself is set through
	    	// _set_delegate.
	    	orb.connect(this);
	    }

	private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable
	{
	    // The primary key arrives as a CORBA any, unlike the handle overload, which reads an
	    // abstract interface.
	    Object key = Util.readAny(in);
	    try
	    {
	    	target.remove(key);
	    }
	    catch(RemoveException giopex)
	    {
	        String repid = "IDL:javax/ejb/RemoveEx:1.0";
	        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
	        out.write_string(repid);
	        out.write_value(giopex, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
	        return out;
	    }
	    return reply.createReply();
	}

	static Class removeExceptionClass;

	private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable
	{
	    Handle key = (Handle) in.read_abstract_interface((handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle"))));
	    try
	    {
	    	target.remove(key);
	    }
	    catch(RemoveException giopex)
	    {
	        String repid = "IDL:javax/ejb/RemoveEx:1.0";
	        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
	        out.write_string(repid);
	        out.write_value(giopex, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
	        return out;
	    }
	    return reply.createReply();
	}

	static Class handleClass;

	public void setTarget(Remote target)
	{
	    // Any Remote other than the expected home implementation fails here with a
	    // ClassCastException.
	    this.target = (EJSRemoteStatelessRulesManagerBPOHome_aaf14209)target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}

	// Rethrows any throwable unchecked, without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		// The unchecked cast lets a checked throwable leave _ids without being declared or
		// wrapped.
		throw (T) x;
	}
}
