package za.co.garvevan.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <P>
 * The security profile of a user: the user's ids, the agreements the user owns, the agreements
 * the user may access and the user's own limits. The rules check a target against it.
 * </P>
 */
public class UserSecurityProfile implements Serializable {

	/** The user's access control id */
	private String uacfId;

	/** The oid of the party the user is */
	private long partyOid;

	/** The oids (Long) of the agreements the user owns */
	private Set ownAgreements = new HashSet();

	/** The oids (Long) of the agreements the user may access */
	private Set agreements = new HashSet();

	/** The user's own limits (UserLimit) */
	private List limits = new ArrayList();

	/**
	 * Constructs a profile for a user
	 * @param uacfId java.lang.String
	 * @param partyOid long
	 */
	public UserSecurityProfile(String uacfId, long partyOid) {
		this.uacfId = uacfId;
		this.partyOid = partyOid;
	}

	public String getUacfId() {
		return uacfId;
	}

	public long getPartyOid() {
		return partyOid;
	}

	/**
	 * @return java.util.Set - the oids (Long) of the agreements the user owns
	 */
	public Set getOwnAgreements() {
		return ownAgreements;
	}

	/**
	 * @param agreementOid long
	 */
	public void addOwnAgreement(long agreementOid) {
		ownAgreements.add(new Long(agreementOid));
	}

	/**
	 * @param agreementOid long
	 */
	public void addAgreement(long agreementOid) {
		agreements.add(new Long(agreementOid));
	}

	/**
	 * Answers true if the user owns the agreement
	 * @param agreementOid long
	 * @return boolean
	 */
	public boolean containOwnAgreement(long agreementOid) {
		return ownAgreements.contains(new Long(agreementOid));
	}

	/**
	 * Answers true if the agreement is in the user's access list
	 * @param agreementOid long
	 * @return boolean
	 */
	public boolean containAgreement(long agreementOid) {
		return agreements.contains(new Long(agreementOid));
	}

	/**
	 * @return java.util.List - the user's own limits (UserLimit)
	 */
	public List getLimits() {
		return limits;
	}

	/**
	 * @param userLimit UserLimit
	 */
	public void addLimit(UserLimit userLimit) {
		limits.add(userLimit);
	}

	public String toString() {
		return "UserSecurityProfile uacfId=" + uacfId + " partyOid=" + partyOid;
	}
}
