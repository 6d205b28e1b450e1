/*
 * Receives remote IIOP calls for a stateless rules-manager bean and forwards them to the target
 * object set through setTarget. _invoke picks a private handler by operation name: five EJB
 * housekeeping operations and two evaluate overloads. Each handler reads any arguments from the
 * request stream in the order the caller wrote them, calls the target, and writes either the
 * result or a declared exception into a reply from the ResponseHandler. An exception reply holds
 * an ID string followed by the exception value. The ORB link is shared state: orb(ORB) connects
 * this object, _set_delegate records or clears the ORB, and deactivate disconnects it again.
 */
package za.co.garvevan.rules.bpo;

import java.rmi.Remote;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

public class _EJSRemoteStatelessRulesManagerBPO_aaf14209_Tie extends ObjectImpl implements Tie {

  /**
   * Returns the object set by setTarget, or null before it is set.
   */
  public Remote getTarget() {
    return target;
  }

  /**
   * The cast makes any Remote other than the rules-manager bean object fail with
   * ClassCastException, while null simply clears the target.
   */
  public void setTarget(Remote remote) {
    this.target = ((EJSRemoteStatelessRulesManagerBPO_aaf14209)remote);
  }

  public org.omg.CORBA.Object thisObject() {
    return this;
  }

  /**
   * No arguments are read, and the home is written as a remote object reference, so the caller
   * receives a stub rather than a copy.
   */
  private OutputStream _get_EJBHome(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    EJBHome ejbHome = target.getEJBHome();

    OutputStream reply = handler.createReply();
    Util.writeRemoteObject(reply, ejbHome);
    return reply;
  }

  /**
   * writeAbstractObject marshals the handle as a reference if it is a remote object and as a value
   * otherwise.
   */
  private OutputStream _get_handle(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    Handle ejbHandle = target.getHandle();

    OutputStream reply = handler.createReply();
    Util.writeAbstractObject(reply, ejbHandle);
    return reply;
  }

  /**
   * writeAny wraps the key in a CORBA any, so its runtime type travels with it.
   */
  private OutputStream _get_primaryKey(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    Object primaryKey = target.getPrimaryKey();

    OutputStream reply = handler.createReply();
    Util.writeAny(reply, primaryKey);
    return reply;
  }

  private OutputStream isIdentical(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    // The candidate arrives as an object reference narrowed to EJBObject; its Class is loaded on
    // the first call and reused after that.
    EJBObject candidate = (EJBObject)input.read_Object(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

    boolean identical = target.isIdentical(candidate);

    OutputStream reply = handler.createReply();
    reply.write_boolean(identical);

    return reply;
  }

  private OutputStream remove(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    OutputStream reply;
    try {
      // Only a RemoveException becomes an exception reply here; any other Throwable leaves this
      // method and _invoke turns it into UnknownException.
      target.remove();
    } catch (RemoveException removeException) {
      // The ID string is written before the exception value so the client can choose the exception
      // type before reading that value.
      String exceptionId = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      exceptionReply.write_string(exceptionId);

      exceptionReply.write_value(removeException, removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
      return exceptionReply;
    }

    // A successful remove sends an empty normal reply, since there is no return value.
    reply = handler.createReply();
    return reply;
  }

  private OutputStream evaluate__za_co_garvevan_security_UserSecurityProfile__java_util_Map(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    // Reads must follow the client's write order: the profile first, then the map.
    UserSecurityProfile userProfile = (UserSecurityProfile)input.read_value(userSecurityProfileClass == null ? (userSecurityProfileClass = loadClass("za.co.garvevan.security.UserSecurityProfile")) : userSecurityProfileClass);

    Map ruleDataMap = (Map)input.read_value(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);

    RuleResultCollection resultCollection;
    // Only RuleException and ServiceNotFoundException get exception replies; any other checked
    // exception reaches the Throwable handler in _invoke.
    try {
      resultCollection = target.evaluate(userProfile, ruleDataMap);
    } catch (RuleException ruleException) {
      String exceptionId = "IDL:za/co/garvevan/rules/exceptions/RuleEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      exceptionReply.write_string(exceptionId);

      exceptionReply.write_value(ruleException, ruleExceptionClass == null ? (ruleExceptionClass = loadClass("za.co.garvevan.rules.exceptions.RuleException")) : ruleExceptionClass);
      return exceptionReply;
    } catch (ServiceNotFoundException serviceNotFoundException) {
      String exceptionId = "IDL:za/co/garvevan/common/exceptions/ServiceNotFoundEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      exceptionReply.write_string(exceptionId);

      exceptionReply.write_value(serviceNotFoundException, serviceNotFoundExceptionClass == null ? (serviceNotFoundExceptionClass = loadClass("za.co.garvevan.common.exceptions.ServiceNotFoundException")) : serviceNotFoundExceptionClass);
      return exceptionReply;
    }

    // This point is reached only when evaluate returned normally, so the reply carries the
    // RuleResultCollection as a value.
    org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
    reply.write_value(resultCollection, ruleResultCollectionClass == null ? (ruleResultCollectionClass = loadClass("za.co.garvevan.rules.RuleResultCollection")) : ruleResultCollectionClass);

    return reply;
  }

  /**
   * Handles the overload that takes a rule name first: the name is read as a String value, then
   * the profile and the map, and a single RuleResult is returned instead of a collection.
   */
  private OutputStream evaluate__CORBA_WStringValue__za_co_garvevan_security_UserSecurityProfile__java_util_Map(InputStream input, ResponseHandler handler)
    throws Throwable
  {
    try
    {
        String ruleName = (String)input.read_value(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);

        UserSecurityProfile userProfile = (UserSecurityProfile)input.read_value(userSecurityProfileClass == null ? (userSecurityProfileClass = loadClass("za.co.garvevan.security.UserSecurityProfile")) : userSecurityProfileClass);

        Map ruleDataMap = (Map)input.read_value(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);

        RuleResult ruleResult = target.evaluate(ruleName, userProfile, ruleDataMap);

        org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();

        reply.write_value(ruleResult, ruleResultClass == null ? (ruleResultClass = loadClass("za.co.garvevan.rules.RuleResult")) : ruleResultClass);

        return reply;
    }
    catch (ServiceNotFoundException serviceNotFoundException) {
          // The exception replies written here use the same IDs and value classes as the
          // two-argument overload.
          String exceptionId = "IDL:za/co/garvevan/common/exceptions/ServiceNotFoundEx:1.0";
          org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
          exceptionReply.write_string(exceptionId);

          exceptionReply.write_value(serviceNotFoundException, serviceNotFoundExceptionClass == null ? (serviceNotFoundExceptionClass = loadClass("za.co.garvevan.common.exceptions.ServiceNotFoundException")) : serviceNotFoundExceptionClass);
          return exceptionReply;
        }
        catch (RuleException ruleException) {
          String exceptionId = "IDL:za/co/garvevan/rules/exceptions/RuleEx:1.0";
          org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
          exceptionReply.write_string(exceptionId);

          exceptionReply.write_value(ruleException, ruleExceptionClass == null ? (ruleExceptionClass = loadClass("za.co.garvevan.rules.exceptions.RuleException")) : ruleExceptionClass);
          return exceptionReply;
        }
  }

  /**
   * Acts only while connected; clearing the delegate resets orb to null through _set_delegate, so
   * a second call does nothing.
   */
  public void deactivate() {
    if (this.orb != null) {
      this.orb.disconnect(this);
      _set_delegate(null);
    }
  }

  /**
   * The first ID names the bean's remote interface, and the rest name the other interfaces this
   * object answers for.
   */
  private static final String[] _type_ids = { 
    "RMI:za.co.garvevan.rules.bpo.RulesManagerBPO:0000000000000000", 
    "RMI:javax.ejb.EJBObject:0000000000000000", 
    "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
    "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  // Class objects are loaded on first use and cached for the value marshalling calls
  static Class ejbObjectClass = null; static Class removeExceptionClass = null; static Class stringClass = null; static Class userSecurityProfileClass = null; static Class mapClass = null; static Class ruleResultCollectionClass = null; static Class serviceNotFoundExceptionClass = null; static Class ruleExceptionClass = null; static Class ruleResultClass = null;

  /**
   * Every handler dereferences this field, so a call that arrives before setTarget fails with
   * NullPointerException, which _invoke reports as UnknownException.
   */
  private EJSRemoteStatelessRulesManagerBPO_aaf14209 target = null;
  /**
   * Mirrors the delegate's ORB and is kept in step only by _set_delegate.
   */
  private ORB orb = null;

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb) {
    // connect installs a delegate on this object, which normally comes back through _set_delegate
    // and fills the orb field.
    orb.connect(this);
  }

  /**
   * Each delegate change passes through here: a non-null delegate stores its ORB, and null clears
   * it.
   */
  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    if (delegate != null)
      this.orb = _orb();
    else
      this.orb = null;
  }

  public String[] _ids() {
    // clone hands out a fresh array, so callers cannot alter the shared static IDs.
    return _type_ids.clone();
  }

  /**
   * Lengths pick the case, and the exact name must still match. A new operation whose name length
   * is already used belongs in that existing case. Any case added after case 88 needs a break
   * before it.
   */
  public OutputStream _invoke(String operation, org.omg.CORBA.portable.InputStream inputStream, ResponseHandler handler)
    throws SystemException
  {
    try
    {
      // The cast to the CORBA_2_3 stream provides read_value, which the handlers need for
      // value-typed arguments.
      InputStream input = (InputStream)inputStream;
      // Dispatch on the operation name length first, then on the exact name
      switch (operation.length()) {
      // For example, "isIdentical" is 11 characters long, so it lands here, fails the first equals
      // test and matches the second.
      case 11:
        if (operation.equals("_get_handle"))
          return _get_handle(input, handler);
        if (operation.equals("isIdentical"))
          return isIdentical(input, handler);
        break;
      case 68:
        if (operation.equals("evaluate__za_co_garvevan_security_UserSecurityProfile__java_util_Map")) {
          return evaluate__za_co_garvevan_security_UserSecurityProfile__java_util_Map(input, handler);
        }
        break;
      case 6:
        if (operation.equals("remove"))
          return remove(input, handler);
        break;
      case 12:
        if (operation.equals("_get_EJBHome"))
          return _get_EJBHome(input, handler);
        break;
      case 15:
        if (operation.equals("_get_primaryKey"))
          return _get_primaryKey(input, handler);
        break;
      case 88:
    	  if (operation.equals("evaluate__CORBA_WStringValue__za_co_garvevan_security_UserSecurityProfile__java_util_Map"))
    	  {
    		  return evaluate__CORBA_WStringValue__za_co_garvevan_security_UserSecurityProfile__java_util_Map(input, handler);
    	  }
      }
    } catch (SystemException systemException) {
      
    	// System exceptions pass through unchanged so the ORB reports them as they are.
    	throw systemException;
    } catch (Throwable throwable) {
     
      // Any other failure, including a NoClassDefFoundError from loadClass, is wrapped so that the
      // client sees an UnknownException.
      throw new UnknownException(throwable);
  }
      
    // Reached when no case or name matches, for example a 7-character name or an 11-character name
    // other than the two above; because it is thrown outside the try, it is not wrapped.
    throw new BAD_OPERATION();
  }

  static Class loadClass(String className) {
    try {
      // A missing class becomes a NoClassDefFoundError, which is an Error, so callers in the lazy
      // field initialisers need no checked handling.
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
