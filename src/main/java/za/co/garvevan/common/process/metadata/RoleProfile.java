package za.co.garvevan.common.process.metadata;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * The profile of one role for a process action: the agreement kinds the role may act on and the
 * rules the role must pass, keyed by rule name.
 */
public interface RoleProfile extends Serializable {

	public String getRoleName();

	public void setRoleName(String roleName);

	/**
	 * @return java.util.Set - the agreement kinds (Long) the role may act on
	 */
	public Set getAgreementKindSet();

	public void setAgreementKindSet(Set agreementKindSet);

	/**
	 * Adds the rule under its rule name, replacing any rule of the same name.
	 */
	public void addRuleMetadata(ProcessRuleMetadata ruleMetadata);

	/**
	 * @return the named rule's metadata, or null if the role has no such rule
	 */
	public ProcessRuleMetadata getRuleMetadata(String ruleName);

	/**
	 * @return java.util.Map - <key=ruleName, value=ProcessRuleMetadata>, in the order the rules
	 *         were added
	 */
	public Map getRuleMap();
}
