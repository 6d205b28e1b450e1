/*
 * Checks a caller against the process metadata and runs the rules configured for each role the
 * caller holds, delegating each rule to the shared RuleFactory. The map-based evaluate reads the
 * process name, action, metadata and exception mode from the caller's ruleDataMap through
 * RuleUtils. It then walks the action's role profiles and, for every role the session context says
 * the caller is in, writes that role's agreementKindSet and each rule's attribute map into the
 * same ruleDataMap before calling the name-based evaluate. Because of this the caller's map is
 * changed by the call. The walk stops at the first role whose rules all pass.
 */
package za.co.garvevan.rules.bpo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ejb.SessionBean;

import za.co.garvevan.common.ejb.AbstractStatelessSessionBean;
import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ActionProfile;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.common.process.metadata.ProcessRuleMetadata;
import za.co.garvevan.common.process.metadata.RoleProfile;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * Stateless Session Bean Implementation class for Enterprise Bean: RulesManagerBPO
 */
public class RulesManagerBPOBean extends AbstractStatelessSessionBean implements SessionBean 
{
	/**
	 * Obtained once in the constructor and reused by every evaluation this bean instance serves.
	 */
	private RuleFactory factory=null;
	
	public RulesManagerBPOBean()
	{
		factory=RuleFactory.getInstance();
	}
	
	/**
	 * This method delegates the rule execution to the ruleFactory
	 * @param ruleName
	 * @param profile
	 * @param ruleDataMap
	 */
	public RuleResult evaluate(String ruleName,UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, ServiceNotFoundException, RuleException
	{
		System.out.println("Calling rule " + ruleName);
		// Single-rule entry point; the map-based evaluate also calls it once per rule name.
		return factory.evaluate(ruleName, profile, ruleDataMap);
	}
	
	protected void printMap(Map ruleDataMap)
	{
		System.out.println("==================================================================================");
		System.out.println("================================printMap=========================================");
		System.out.println("==================================================================================");
		// Counts every key, null ones included, so the printed numbers follow iteration position
		// even when a null key or value is skipped.
		int index=1;
		Set keySet=ruleDataMap.keySet();
		for (Iterator iter = keySet.iterator(); iter.hasNext();) 
		{
			Object key = iter.next();
			if(key!=null)
			{
				System.out.println("Map Key " + index + ": " + key+ "\n" + key.getClass().getName());
				Object value=ruleDataMap.get(key);
				if(value!=null)
				{
					System.out.println("Map Value " + index + ": " + value+ "\n" + value.getClass().getName());	
				}
			}
			index++;
		}
	}
	
	/**
	 * This method Validates all roles and executes all rules 
	 */
	public RuleResultCollection evaluate(UserSecurityProfile profile, Map ruleDataMap) throws ServiceNotFoundException, RuleException
	{
		// isUserInRole records whether the caller holds any listed role, validForRole ends the
		// role loop once one role passes, and valid folds the role outcomes together.
		boolean isUserInRole=false;
		boolean validForRole=false;
		RuleResultCollection ruleResultCollection=new RuleResultCollection();
		boolean valid=true;

		// Checked before any metadata lookup, so a null profile fails with an unchecked exception
		// whatever the exception mode is.
		if(profile==null)
	    {
	    	throw new IllegalArgumentException("The User Security Profile is null");
	    }		
		
		String processName=RuleUtils.getProcessName(ruleDataMap);
		String actionName=RuleUtils.getActionName(ruleDataMap);
		ProcessMetadata processMetadata=RuleUtils.getProcessMetadata(ruleDataMap);
		// Chooses whether missing process or action metadata is reported as a checked
		// RuleException or as an IllegalArgumentException.
		boolean isCheckedException=RuleUtils.isThrowRuleException(ruleDataMap);

		
		if(processMetadata==null)
		{
			if(isCheckedException)
				throw new RuleException("The specified process " + processName + " has not been defined in the process metadata store",0 ,0 );
			else
				throw new IllegalArgumentException("The specified process " + processName + " has not been defined in the process metadata store");
		}
		ActionProfile processActionProfile=processMetadata.getActionProfile(actionName);
		if(processActionProfile==null)
		{
			if(isCheckedException)
				throw new RuleException("The specified process action " + processName + ":" + actionName + " has not been defined in the process metadata store",0 ,0 );
			else
				throw new IllegalArgumentException("The specified process action " + processName + ":" + actionName + " has not been defined in the process metadata store");
		}
		Map roleProfileMap=processActionProfile.getRoleProfileMap();
		// With no role profiles nothing runs, the collection stays empty and valid stays true, so
		// the result is a single successful "No Rules" entry.
		if(roleProfileMap!=null && !roleProfileMap.isEmpty())
		{
			Iterator roleProfileIt=roleProfileMap.keySet().iterator();
			while (roleProfileIt.hasNext() && !validForRole) 
			{
				String roleName=(String)roleProfileIt.next();
				// Roles the caller does not hold are skipped and add no results.
				if (roleName != null && this.getSessionContext().isCallerInRole(roleName) ) //If the user has this role
				{
					System.out.println("Role name is: " + roleName);
					isUserInRole=true;
					RoleProfile roleProfile=processActionProfile.getRoleProfile(roleName);
					// A held role with no profile still sets isUserInRole but leaves validForRole
					// false, so the next role is tried.
					if(roleProfile!=null)
					{
						Set agreementKindSet=roleProfile.getAgreementKindSet();
						// Overwrites any agreementKindSet that an earlier role put into the
						// caller's map.
						ruleDataMap.put("agreementKindSet", agreementKindSet);
						Map ruleMetadataMap=roleProfile.getRuleMap();
						System.out.println("RoleProfile Type: " + roleProfile.getClass().getName());
						// An empty rule map leaves validForRole false, so the role neither passes
						// nor adds results.
						if(ruleMetadataMap!=null && !ruleMetadataMap.isEmpty())
						{
							Iterator ruleMetadataIt=ruleMetadataMap.keySet().iterator();
							// Set before the rules run so that any failing rule can clear it.
							// Clearing the result map drops the results of an earlier role that
							// failed, so the collection holds only the last role that was
							// evaluated.
							validForRole = true;
							ruleResultCollection.getResultMap().clear();
							//We now execute each rule (evaluations call). If all the rules for a role pass then we mark 
							//that role as valid and the remaining roles are skipped. If any rule fails
							//the role is marked invalid and the next role the user belongs to is tried
							do
							{
								// A do-while is enough here because the map was checked to be
								// non-empty, so the first next() has an element.
								String ruleName=(String)ruleMetadataIt.next();
								// Null rule names are skipped and produce no result entry.
								if(ruleName!=null)
								{
									ProcessRuleMetadata ruleMetadata=roleProfile.getRuleMetadata(ruleName);
									// An earlier rule's attributes must not reach this rule
									ruleDataMap.remove("ruleAttributeMap");
									//Note there may be no attributes specified for the rule
									if(ruleMetadata!=null)
									{
										Map attributeMap=ruleMetadata.getAttributeMap();
										if(attributeMap!=null && !attributeMap.isEmpty())
										{
											ruleDataMap.put("ruleAttributeMap",attributeMap);
										}
									}
									RuleResult ruleResult=null;
									try
									{
										//Delegate rule execution to the ruleFactory
										ruleResult=evaluate(ruleName,profile,ruleDataMap);
										if(!ruleResult.isSuccess())
										{
											System.out.println(processName + " : " +actionName+ "Role : "+ roleName+ " Rule " + ruleName + " failed");
											// A failure does not stop the loop, so every rule of
											// the role still runs and is recorded.
											validForRole=false;									
										}
										else
										{
											System.out.println(processName + " : " +actionName+ "Role : "+ roleName+ " Rule " + ruleName + " passed");
										}
									}
									catch(RuleException ruleException)
									{
										// Only RuleException becomes a failed result carrying its
										// message; a ServiceNotFoundException from the factory
										// propagates out of this method.
										ruleResult=new RuleResult(false, ruleException.getMessage());
										validForRole=false;
									}
									ruleResultCollection.addRuleResult(ruleName, ruleResult);
								}
							}while (ruleMetadataIt.hasNext());
							//Combine the Role result with the result so far
							//if the previous roles havent failed yet
							valid = valid && validForRole;
						}
						
					}
				}
			}
			if(!isUserInRole)
			{
				// Makes the collection non-empty, so the default entry below is not added.
				ruleResultCollection.addRuleResult("No Rules", false,processName + " : " +actionName+ " rules " + "User does not belong to any of the user roles associated with the specified process and action" );
			}
		}
		// Reached empty when roles were held but gave no results. For example, a caller holding
		// only a role with an empty rule map leaves valid true and receives a successful "No
		// Rules" entry.
		if(ruleResultCollection.isEmpty())
		{
			if(valid)
				ruleResultCollection.addRuleResult("No Rules", true,processName + " : " +actionName + " rules " +"Executed successfully" );
			else
				ruleResultCollection.addRuleResult("No Rules", false,processName + " : " +actionName + " rules " + "failed" );
		}
		return ruleResultCollection;
	}
	
	
}
