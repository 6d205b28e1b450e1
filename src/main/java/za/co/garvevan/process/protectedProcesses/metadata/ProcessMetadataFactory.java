/*
 * Provides one shared access point for looking up process metadata by process name, and holds the
 * known process names as constants. The first call to either getInstance fixes the store for the
 * life of the class; later calls return that same instance and ignore any store passed in.
 * One-argument lookups go to that fixed store, and the two-argument overload goes to a store the
 * caller chooses. By default the store is the shared ProcessMetadataLDAPStore instance, which
 * caches each result after its first lookup.
 */
package za.co.garvevan.process.protectedProcesses.metadata;

import java.io.Serializable;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ProcessMetadata;

public class ProcessMetadataFactory implements Serializable {

	/**
	 * Unlike the other names, this one is not final, so it can be reassigned at run time;
	 * ProcessMetadataLDAPStore.main looks it up.
	 */
	public static String DPE_PROCESS = "DistributePolicyEarning";
	public final static String RECORD_PROCESS_INFO_PROCESS = "RecordPolicyInfo";
	public final static String MAINT_STAN_CONT_DET_PROCESS =  "MaintainStandaloneContactDetails";
	public final static String MAINT_CONT_DET_PROCESS = "MaintainContactDetails";
	public final static String MAINT_SEC_CONT_DET_PROCESS = "MaintainSecureContactDetails";
	public static final String CREATE_AGREEMENT_PROCESS = "CreateAgreement";
	public static final String ACTIVATE_AGREEMENT_PROCESS = "ActivateAgreement";
	public static final String MAINTAIN_AGREEMENT_PROCESS = "MaintainIntermediaryAgreement";
	public static final String MAINTAIN_PARTY_PROCESS = "MaintainPartyDetails";
	public static final String MAINTAIN_PARTY_WITH_APPROVAL_PROCESS = "MaintainPartyWithApproval";
	public static final String EARNING_DEDUCTION_PROCESS = "ProcessVariableEarningsOrDeductions";
	public static final String ADD_LOAN_PROCESS = "AddLoanForIntermediary";
	public static final String SETTLE_LOAN_PROCESS = "SettleLoanProcess";
	public static final String TRANSFER_LOAN_PROCESS = "TransferLoanBalance";
	public static final String LOAN_REPAYMENT_PROCESS = "AdhocLoanRepayment";
	public static final String SETTLE_CURRENT_ACC_PROCESS = "ManualSettle";
	public static final String ADVANCE_PAYMENT_PROCESS = "ProcessAdvance";
	public static final String CORRECT_POOL_BALANCE_PROCESS = "CorrectPoolBalance";
	public static final String TRANSFER_MPE_PROCESS = "TransferMoneyProvisionElement";
	public static final String MAINT_BUSINESS_CARD_DET_PROCESS = "MaintainBusinessCardDetails";
	public static final String MAINTAIN_PAYMENT_DETAILS_PROCESS = "MaintainPaymentDetails";
	public static final String MAINTAIN_PARTY_HIERARCHY_PROCESS = "MaintainPartyHierarchy";
	public static final String MAINTAIN_STANDALONE_PARTY_HIERARCHY_PROCESS = "MaintainStandalonePartyHierarchy";
	public static final String MAINTAIN_AGREEMENT_HIERARCHY_PROCESS = "MaintainAgreementHierarchy";
	public static final String VIEW_AGREEMENT_PROCESS = "ViewAgreementProcess";
	public static final String MAINTAIN_DISTRIBUTION_DETAILS_PROCESS =  "MaintainDistributionDetails";
	public static final String MAINTAIN_PAYMENT_SCHEDULER_DETAILS_PROCESS =  "MaintainPaymentSchedulerDetails";
	public static final String MAINTAIN_ONE_PERCENT_BOND_PROCESS = "MaintainOnePercentBondDetails";
	public static final String MAINTAIN_FIXED_DEDUCTION_DETAILS_PROCESS =  "MaintainFixedDeductionDetails";
	public static final String MAINTAIN_FIXED_EARNINGS_DETAILS_PROCESS =  "MaintainFixedEarningDetails";
	public static final String MAINTAIN_STANDALONE_PARTY_PROCESS = "MaintainStandAloneParty";
	public static final String MAINTAIN_ASSOCIATED_AGREEMENTS_PROCESS =  "MaintainAssociatedAgreements";
	public static final String MAINTAIN_INCENTIVE_DETAILS = "MaintainIncentiveDetails";
	public static final String REQUEST_ADHOC_INCENTIVE_CALCULATION = "RequestAdhocIncentiveCalculation";
	public static final String FRANCHISE_INTOPOOL_PROCESS = "MaintainFranchiseIntoPool";
	public static final String MAINTAIN_PAYROLL_TAX_DETAILS_PROCESS = "MaintainPayrollTaxDetails";

	/**
	 * Created lazily by the first getInstance call and never replaced after that.
	 */
	private static ProcessMetadataFactory instance = null;
	/**
	 * Set only by the constructor; the one-argument getProcessMetadata reads it.
	 */
	private ProcessMetadataStore store = null;

	/**
	 * Private, so instances come only from the getInstance methods.
	 */
	private ProcessMetadataFactory(ProcessMetadataStore store) {
		super();
		this.store = store;
	}

	/**
	 * If no instance exists yet, the default store from getDefaultStore is used.
	 */
	public static ProcessMetadataFactory getInstance() {
		if (instance == null) {
			instance = new ProcessMetadataFactory(getDefaultStore());
		}

		return instance;
	}

	/**
	 * The store argument matters only when no instance exists yet. For example, if getInstance()
	 * ran first, this returns the instance bound to the default store and the given store is not
	 * used.
	 */
	public static ProcessMetadataFactory getInstance(ProcessMetadataStore store) {
		if (instance == null) {
			instance = new ProcessMetadataFactory(store);
		}

		return instance;
	}

	/**
	 * Protected and static, so subclasses in the package hierarchy can reach the default store
	 * directly.
	 */
	protected static ProcessMetadataStore getDefaultStore() {
		return ProcessMetadataLDAPStore.getInstance();
	}

	/**
	 * Ignores the factory's own store and asks the given one, so a caller can query another store
	 * without changing the singleton. The store must be non-null.
	 */
	public ProcessMetadata getProcessMetadata(String serviceName, ProcessMetadataStore store) throws ServiceNotFoundException {
		return store.getProcessMetadata(serviceName);
	}
	
	/**
	 * Delegates to the store fixed at construction; a missing process comes back as
	 * ServiceNotFoundException from that store.
	 */
	public ProcessMetadata getProcessMetadata(String serviceName) throws ServiceNotFoundException {
		return store.getProcessMetadata(serviceName);
	}
}
