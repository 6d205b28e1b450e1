package za.co.garvevan.common.process.metadata;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process metadata, with its action profiles kept in the order they were added.
 */
public class ProcessMetadataImp implements ProcessMetadata {

	private String processName;
	private long numberOfAuthorisers;
	private Map actionProfileMap = new LinkedHashMap();

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public long getNumberOfAuthorisers() {
		return numberOfAuthorisers;
	}

	public void setNumberOfAuthorisers(long numberOfAuthorisers) {
		this.numberOfAuthorisers = numberOfAuthorisers;
	}

	public void addActionProfile(ActionProfile actionProfile) {
		actionProfileMap.put(actionProfile.getActionName(), actionProfile);
	}

	public ActionProfile getActionProfile(String actionName) {
		return (ActionProfile) actionProfileMap.get(actionName);
	}

	/**
	 * Lists the process with its actions, roles, rules and rule attributes, one per line.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer("Process " + processName + " (authorisers: " + numberOfAuthorisers + ")");
		for (Iterator it = actionProfileMap.values().iterator(); it.hasNext();) {
			buff.append("\n").append(it.next());
		}
		return buff.toString();
	}
}
