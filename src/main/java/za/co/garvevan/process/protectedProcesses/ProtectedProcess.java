/*
 * Declares the contract for a process whose actions are checked against rules. evaluate takes an
 * action name, a user security profile and a map of rule attributes, and returns the rule results.
 * getRuleManagerBD supplies the rules manager that does the checking. The string constants are
 * attribute-map keys and action names, and the integer constants are distinct context codes
 * numbered one to five.
 */
package za.co.garvevan.process.protectedProcesses;

import java.util.Map;

import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

public interface ProtectedProcess {
	/**
	 * ProtectedProcessAbstract.evaluate writes the process name and the action name into the
	 * caller's attribute map under these two keys before handing the map to the rules manager.
	 */
	public static final String PROCESS_NAME = "processName";
	public static final String ACTION_NAME = "actionName";
	public static final String PROCESS_ACTION_PROFILE = "processActionProfile";
	public static final String RULE_ATTRIBUTE_MAP = "ruleAttributeMap";
	public static final String ONLY_ACTUAL_CONTEXT = "onlyActualContext";
	public static final String AGREEMENT_KIND_SET = "agreementKindSet";
	public static final String PROCESS_META_DATA = "processMetadata";
	public static final String CHECKED_EXCEPTION = "checkedException";
	public static final String REQUEST_ACTION = "RequestAction";
	public static final String AUTHORISE_ACTION = "AuthoriseAction";
	public static final String DECLINE_ACTION = "DeclineAction";
	public static final String VIEW_ACTION = "ViewAction";
	public static final int AGREEMENT_CONTEXT = 1;
	public static final int COMPONENT_CONTEXT = 2;
	public static final int REQUEST_CONTEXT = 3;
	public static final int NULL_CONTEXT = 4;
	public static final int  SPECIFICATION_CONTEXT = 5;
	
	/**
	 * The map is a raw type, so its keys and values are untyped; implementations may add entries
	 * to it, as ProtectedProcessAbstract does.
	 */
	public RuleResultCollection evaluate(String actionName, UserSecurityProfile userProfile, Map ruleAttributeMap) throws IllegalArgumentException, RuleException;
	/**
	 * @return Returns the name of the process
	 */
	public String getProcessName();
	public RulesManager getRuleManagerBD();
}
