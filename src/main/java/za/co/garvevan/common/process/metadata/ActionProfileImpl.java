/*
 * Keeps an action's role profiles in a LinkedHashMap keyed by role name. getRoleProfile finds a
 * profile directly by name, and toString lists the profiles one per line under the action line, in
 * the order they were first added.
 */
package za.co.garvevan.common.process.metadata;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The action profile, with its role profiles kept in the order they were added.
 */
public class ActionProfileImpl implements ActionProfile {

	private String actionName;
	private Map roleProfileMap = new LinkedHashMap();

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void addRoleProfile(RoleProfile roleProfile) {
		// Adding a profile again under a role name it already has replaces the profile but keeps
		// its first position.
		roleProfileMap.put(roleProfile.getRoleName(), roleProfile);
	}

	public RoleProfile getRoleProfile(String roleName) {
		return (RoleProfile) roleProfileMap.get(roleName);
	}

	public Map getRoleProfileMap() {
		return roleProfileMap;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("  Action " + actionName);
		for (Iterator it = roleProfileMap.values().iterator(); it.hasNext();) {
			buff.append("\n").append(it.next());
		}
		return buff.toString();
	}
}
