/*
 * Stand-in for the shared framework of the component's maker, which can't be had: an amount of money
 * in a currency.
 */
package za.co.garvevan.common.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrencyAmount implements Serializable {

	private BigDecimal amount;
	private String currencyCode;

	public CurrencyAmount(BigDecimal amount, String currencyCode) {
		this.amount = amount;
		this.currencyCode = currencyCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public boolean isGreaterThan(CurrencyAmount other) {
		return amount.compareTo(other.amount) > 0;
	}

	public String toString() {
		return currencyCode + " " + amount;
	}
}
