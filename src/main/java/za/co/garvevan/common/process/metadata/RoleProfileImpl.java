/*
 * Holds a role's name, the agreement kinds it may act on and its rules, keyed by rule name in a
 * LinkedHashMap. toString prints the role line, then each rule's line in first-added order.
 */
package za.co.garvevan.common.process.metadata;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The role profile, with its rules kept in the order they were added.
 */
public class RoleProfileImpl implements RoleProfile {

	private String roleName;
	/**
	 * Has no default: it is null until setAgreementKindSet is called, and toString then prints
	 * null.
	 */
	private Set agreementKindSet;
	private Map ruleMap = new LinkedHashMap();

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Set getAgreementKindSet() {
		return agreementKindSet;
	}

	public void setAgreementKindSet(Set agreementKindSet) {
		// Keeps the given set itself, so later changes to that set show here.
		this.agreementKindSet = agreementKindSet;
	}

	public void addRuleMetadata(ProcessRuleMetadata ruleMetadata) {
		ruleMap.put(ruleMetadata.getRuleName(), ruleMetadata);
	}

	public ProcessRuleMetadata getRuleMetadata(String ruleName) {
		return (ProcessRuleMetadata) ruleMap.get(ruleName);
	}

	public Map getRuleMap() {
		return ruleMap;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("    Role " + roleName + " agreement kinds " + agreementKindSet);
		for (Iterator it = ruleMap.values().iterator(); it.hasNext();) {
			buff.append("\n").append(it.next());
		}
		return buff.toString();
	}
}
