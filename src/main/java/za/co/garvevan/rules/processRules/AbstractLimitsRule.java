/*
 * Checks each numeric limit that applies to a request against the matching request property, and
 * fails the rule as soon as one request value is above its limit. execute first dumps the
 * profile's limits and the rule data when debug logging is on. It then calls getLimits to build a
 * map from property-kind number to limit string. That map starts from the rule's attribute map,
 * and an entry is raised when the user holds a higher limit for the same process and action. For
 * each entry, getRequestPropertyValue turns the key into a property kind and fetches the request
 * value, which is then compared according to its runtime type. Subclasses supply getFailedMsg, and
 * a breach ends in an exception rather than a false result.
 */
package za.co.garvevan.rules.processRules;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import za.co.garvevan.agreement.client.vo.PropertyVO;
import za.co.garvevan.common.domain.CurrencyAmount;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.exceptions.RuleLimitArgumentRuntimeException;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserLimit;
import za.co.garvevan.security.UserSecurityProfile;

public abstract class AbstractLimitsRule extends AbstractRule {
	
	/**
	 * Created per instance, and getClass() gives the concrete subclass, so each subclass logs
	 * under its own class name.
	 */
	Logger logger = Logger.getLogger(getClass());

	/**
	 * Returns a RuleResult only when no limit is exceeded. A breach throws RuleException if
	 * RuleUtils.isThrowRuleException says so, and RuleLimitArgumentRuntimeException otherwise, so
	 * this method never returns a false result. A malformed limit string or a missing request
	 * value throws IllegalArgumentException.
	 */
	public RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException {
		String message = "";
		boolean isValid = true;
		String limitPropertyName = null;
		String limitPropertyValue = null;
		Object requestPropertyValue = null;

		if(logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();

			// The profile's limit list may be null, and then the limits section of the dump is
			// left out.
			List l = profile.getLimits();
			int i = 1;
			if(l != null) {
				buff.append("\n==================================================================================");
				buff.append("\n================================Limits============================================");
				buff.append("\n==================================================================================");
				Iterator iter = l.iterator();
				while(iter.hasNext()) {
					Object element = iter.next();
					buff.append("\nLimits " + i + ": " + element + "\n" + element.getClass().getName());
					i++;
				}
			}
			buff.append("\n==================================================================================");
			buff.append("\n==============================RuleDataMap=========================================");
			buff.append("\n==================================================================================");
			i = 1;
			Set s = ruleDataMap.keySet();
			Iterator iter = s.iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				buff.append("\nRuleDataMap Key " + i + ": " + key + "\n" + key.getClass().getName());
				Object obj = ruleDataMap.get(key);
				buff.append("\nRuleDataMap Value " + i + ": " + obj + "\n" + (obj != null ? obj.getClass().getName() : null));
				i++;
			}
			logger.debug(buff.toString());
		}
		
		// Keys are property-kind numbers held as strings, and values are the limit strings chosen
		// by getLimits.
		Map limitMap = getLimits(profile.getLimits(), ruleDataMap);
		Iterator it = limitMap.keySet().iterator();
		// The loop stops at the first exceeded limit because isValid turns false, so later limits
		// are not checked. HashMap order decides which limit is checked first.
		while(it.hasNext() && isValid) {
			limitPropertyName = (String)it.next();
			limitPropertyValue = (String)limitMap.get(limitPropertyName);
			requestPropertyValue = getRequestPropertyValue(limitPropertyName, limitPropertyValue, ruleDataMap);
	
			// A PropertyVO is unwrapped to its value so the type tests below see the underlying
			// number or amount.
			if(requestPropertyValue instanceof PropertyVO) {
				PropertyVO requestPropVO = (PropertyVO)requestPropertyValue;
				requestPropertyValue = requestPropVO.getValue();
			}
			// Only Integer, Long, Float, Double, BigDecimal and CurrencyAmount values are
			// compared. A request value of any other type leaves isValid unchanged, so that limit
			// passes.
			if(requestPropertyValue instanceof Integer) {
				try {
					// The limit string must parse as the same type as the request value. With
					// request Integer 5000 and limit "2500", 5000 > 2500 fails the rule. With
					// limit "2500.50", parseInt throws and the call ends in
					// IllegalArgumentException. A value equal to the limit passes.
					int limitValue = Integer.parseInt(limitPropertyValue);
					int propertyValue = ((Integer)requestPropertyValue).intValue();
					if(logger.isDebugEnabled()) {
						logger.debug("Compare Integer " + propertyValue + " > " + limitValue);
					}
					if(propertyValue > limitValue) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid integer value " + limitPropertyValue);
				}
			} else if(requestPropertyValue instanceof Long) {
				try {
					long limitValue = Long.parseLong(limitPropertyValue);
					long propertyValue = ((Long)requestPropertyValue).longValue();
					if(logger.isDebugEnabled()) {
						logger.debug("Compare Long " + propertyValue + " > " + limitValue);
					}
					if(propertyValue > limitValue) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid long value " + limitPropertyValue);
				}
			} else if(requestPropertyValue instanceof Float) {
				try {
					float limitValue = Float.parseFloat(limitPropertyValue);
					float propertyValue = ((Float)requestPropertyValue).floatValue();
					if(logger.isDebugEnabled()) {
						logger.debug("Compare Float " + propertyValue + " > " + limitValue);
					}
					if(propertyValue > limitValue) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid float value " + limitPropertyValue);
				}
			} else if(requestPropertyValue instanceof Double) {
				try {
					double limitValue = Double.parseDouble(limitPropertyValue);
					double propertyValue = ((Double)requestPropertyValue).doubleValue();
					if(logger.isDebugEnabled()) {
						logger.debug("Compare Double " + propertyValue + " > " + limitValue);
					}
					if(propertyValue > limitValue) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid double value " + limitPropertyValue);
				}
			} else if(requestPropertyValue instanceof BigDecimal) {
				try {
					// compareTo ignores scale, so a request of 100.00 against the limit "100"
					// counts as equal and passes.
					BigDecimal limitValue = new BigDecimal(limitPropertyValue);
					BigDecimal propertyValue = (BigDecimal)requestPropertyValue;
					if(logger.isDebugEnabled()) {
						logger.debug("Compare BigDecimal " + propertyValue + " > " + limitValue);
					}
					if(propertyValue.compareTo(limitValue) > 0) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid BigDecimal value " + limitPropertyValue);
				}
			} else if(requestPropertyValue instanceof CurrencyAmount) {
				try {
					BigDecimal limitValue = new BigDecimal(limitPropertyValue); 
					CurrencyAmount propertyValue = (CurrencyAmount)requestPropertyValue;
					// The limit string carries no currency, so it takes the request amount's
					// currency code and both sides are compared in that currency.
					CurrencyAmount limitCurrencyAmount = new CurrencyAmount(limitValue, propertyValue.getCurrencyCode());
					if(logger.isDebugEnabled()) {
						logger.debug("Compare CurrencyAmount " + propertyValue + " > " + limitCurrencyAmount);
					}
					if(propertyValue.isGreaterThan(limitCurrencyAmount)) {
						isValid = false;
					}
				} catch(NumberFormatException ne) {
					throw new IllegalArgumentException("Limit " + limitPropertyName + " does not contain a valid BigDecimal value " + limitPropertyValue);
				}
			}
		}
		
		if(isValid) {
			message = getSuccessMsg();
			return new RuleResult(isValid, getMessage(message));
		} else {
			// Only the failure message is needed here, because this branch always ends in one of
			// the two exceptions below.
			message = getFailedMsg();
			if(RuleUtils.isThrowRuleException(ruleDataMap)) {
				throw new RuleException(message, 0, 0);
			} else {
				throw new RuleLimitArgumentRuntimeException(message);
			}
		}
	}
	
	/**
	 * The action name must first pass RuleUtils.validateActionName. The action "RequestAction"
	 * (exact, case-sensitive match) then needs a request-values object in the rule data, and every
	 * other action needs a RequestVO.
	 */
	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
		RuleUtils.validateActionName(ruleDataMap);
		
		String actionName = RuleUtils.getActionName(ruleDataMap);
		if(actionName.equals("RequestAction")) {
			RuleUtils.validateRequestValuesVO(ruleDataMap);
		} else {
			RuleUtils.validateRequestVO(ruleDataMap);
		}
	}

	/**
	 * The limit name must be a decimal integer string, for example "12" gives property kind 12,
	 * and "abc" or null gives IllegalArgumentException. The limit value must be non-empty, and the
	 * request must hold a non-null value for that kind, or the method throws.
	 */
	protected Object getRequestPropertyValue(String limitPropertyName, String limitPropertyValue, Map ruleDataMap) throws IllegalArgumentException {
		int propertyKindEnumerationValue = 0;
		Object requestPropertyValue = null;
		try {
			propertyKindEnumerationValue = (new Integer(limitPropertyName)).intValue();
		} catch(NumberFormatException e) {
			throw new IllegalArgumentException("The limit name " + limitPropertyName + " does not map to a valid PropertyKindEnumeration value");
		} catch(IllegalArgumentException e) {
			throw new IllegalArgumentException("The limit value " + limitPropertyName + " does not map to a valid PropertyKindEnumeration value");

		}
		if(limitPropertyValue != null && !"".equals(limitPropertyValue)) {
			requestPropertyValue = RuleUtils.getPropertyValue(ruleDataMap, propertyKindEnumerationValue);
			if(requestPropertyValue == null) {
				throw new IllegalArgumentException("Request property " + limitPropertyName + " does not have a value");
			}
		} else {
			throw new IllegalArgumentException("Invalid null limit value");
		}
		
		return requestPropertyValue;
	}
	
	/**
	 * Default limits come from the rule attribute map, with null or empty values skipped. A user
	 * limit only replaces a default that already exists and never adds a new property. Example:
	 * default "1000" with user limit "5000" for the same process and action gives "5000", while
	 * user "500" keeps "1000".
	 */
	protected Map getLimits(List userLimitList, Map ruleDataMap) {
		Map limitsMap = new HashMap();
		// Get default limits from spec
		Map attributeMap = RuleUtils.getRuleAttributeMap(ruleDataMap);
		if(attributeMap != null) {
			Iterator attributeIt = attributeMap.keySet().iterator();
			while(attributeIt.hasNext()) {
				String attributeName = (String)attributeIt.next();
				if(attributeMap.get(attributeName) != null && !"".equals(attributeMap.get(attributeName))) {
					limitsMap.put(attributeName, attributeMap.get(attributeName));
				}
			}
		}
		
		// See if this user has higher individual limits
		if(userLimitList != null) {
			Iterator userLimitIt = userLimitList.iterator();
			while(userLimitIt.hasNext()) {
				UserLimit userLimit = (UserLimit)userLimitIt.next();
				// Process and action names are matched case-insensitively against the current rule
				// data.
				if(RuleUtils.getProcessName(ruleDataMap).equalsIgnoreCase(userLimit.getProcessName()) && 
						RuleUtils.getActionName(ruleDataMap).equalsIgnoreCase(userLimit.getActionName())) {
					if(limitsMap.get(userLimit.getLimitPropertyName()) != null && 
							userLimit.getLimitValue() != null && !"".equals(userLimit.getLimitValue())) {

						String sDefaultLimit = (String)limitsMap.get(userLimit.getLimitPropertyName());
						// Both limits are parsed as Double only to decide which is higher, so a
						// non-numeric string throws NumberFormatException out of this method. The
						// stored value is the user's original string.
						Double defaultLimit = new Double(sDefaultLimit);
						String sUsersLimit = userLimit.getLimitValue();
						Double usersLimit = new Double(sUsersLimit);
						if(usersLimit.doubleValue() > defaultLimit.doubleValue()) {
							limitsMap.put(userLimit.getLimitPropertyName(), userLimit.getLimitValue());
						}
					}
				}
			}
		}
		return limitsMap;
	}
	
	/**
	 * Used as the message of the exception thrown when any limit is exceeded.
	 */
	protected abstract String getFailedMsg();

}
