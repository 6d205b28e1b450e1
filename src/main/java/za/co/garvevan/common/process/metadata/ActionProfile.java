package za.co.garvevan.common.process.metadata;

import java.io.Serializable;
import java.util.Map;

/**
 * The profile of one process action: the roles that may perform it, each with its role profile,
 * keyed by role name.
 */
public interface ActionProfile extends Serializable {

	public String getActionName();

	public void setActionName(String actionName);

	/**
	 * Adds the profile under its role name, replacing any profile of the same name.
	 */
	public void addRoleProfile(RoleProfile roleProfile);

	/**
	 * @return the profile of the named role, or null if the role may not perform the action
	 */
	public RoleProfile getRoleProfile(String roleName);

	/**
	 * @return java.util.Map - <key=roleName, value=RoleProfile>, in the order the roles were added
	 */
	public Map getRoleProfileMap();
}
