package za.co.garvevan.security;

import java.io.Serializable;

/**
 * <P>
 * A limit of a user's own for one property of a process action. It raises the default limit of
 * that property when it is higher.
 * </P>
 */
public class UserLimit implements Serializable {

	private String processName;
	private String actionName;
	private String limitPropertyName;
	private String limitValue;

	/**
	 * @param processName java.lang.String
	 * @param actionName java.lang.String
	 * @param limitPropertyName java.lang.String - the property kind value as text
	 * @param limitValue java.lang.String - the limit as a decimal string
	 */
	public UserLimit(String processName, String actionName, String limitPropertyName, String limitValue) {
		this.processName = processName;
		this.actionName = actionName;
		this.limitPropertyName = limitPropertyName;
		this.limitValue = limitValue;
	}

	public String getProcessName() {
		return processName;
	}

	public String getActionName() {
		return actionName;
	}

	public String getLimitPropertyName() {
		return limitPropertyName;
	}

	public String getLimitValue() {
		return limitValue;
	}

	public String toString() {
		return processName + ":" + actionName + " " + limitPropertyName + "=" + limitValue;
	}
}
