package za.co.garvevan.common.process.metadata;

import java.io.Serializable;

/**
 * The authorisation metadata of a protected process: its name, the number of authorisers its
 * requests need and a profile for each of its actions, keyed by action name.
 */
public interface ProcessMetadata extends Serializable {

	public void setProcessName(String processName);

	public long getNumberOfAuthorisers();

	public void setNumberOfAuthorisers(long numberOfAuthorisers);

	/**
	 * Adds the profile under its action name, replacing any profile of the same name.
	 */
	public void addActionProfile(ActionProfile actionProfile);

	/**
	 * @return the profile of the named action, or null if the process has no such action
	 */
	public ActionProfile getActionProfile(String actionName);
}
