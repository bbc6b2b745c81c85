/*
 * Action codes map to two label resources and to the technical keys that select their URLs, and
 * fromCode turns a code into a constant or null. label and loanLabel differ only for SIGN and
 * COLLECT_DOCUMENTS. subscriptionManagementUrlKey and genericUrlKey hold the same key for every
 * action except COLLECT_DOCUMENTS, which is also the only one to set homeLoanUrlKey.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementParams

/**
 * code is private, so outside callers can reach a constant from a code only through fromCode;
 * homeLoanUrlKey defaults to null.
 */
enum class UserActionTypeEnum(
    private val code: String,
    @StringRes val label: Int,
    @StringRes val loanLabel: Int,
    val subscriptionManagementUrlKey: TechnicalKey,
    val genericUrlKey: TechnicalKey,
    val homeLoanUrlKey: TechnicalKey? = null,
) {
    SIGN(code = "0", label = R.string.action_sign, loanLabel = R.string.action_sign_loan,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY),
    /**
     * The last argument is passed by position and fills homeLoanUrlKey; the generic key also
     * differs from the subscription-management key here.
     */
    COLLECT_DOCUMENTS(code = "1", label = R.string.action_collect_documents, loanLabel = R.string.action_collect_documents_loan,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_COLLECT_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_GENERIC_COLLECT_URL_KEY, SubscriptionManagementParams.MY_REQUESTS_RAVE_GENERIC_USER_DETAILS_COLLECT_URL_KEY),
    /**
     * Codes skip 2, so fromCode("2") finds no constant.
     */
    VALIDATE_PROPOSAL(code = "3", label = R.string.action_validate_proposal, loanLabel = R.string.action_validate_proposal,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_PROPOSITION_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_PROPOSITION_URL_KEY),
    /**
     * Codes 4 to 7 all reuse the signature URL key for both keys and differ only by code and
     * label.
     */
    RESUME_PROCESS(code = "4", label = R.string.action_resume_process, loanLabel = R.string.action_resume_process,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY),
    CONFIRM_RECEIPT(code = "5", label = R.string.action_confirm_receipt, loanLabel = R.string.action_confirm_receipt,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY),
    CHECK_OFFER(code = "6", label = R.string.action_check_offer, loanLabel = R.string.action_check_offer,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY),
    BOOK(code = "7", label = R.string.action_book, loanLabel = R.string.action_book,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY),
    /**
     * Uses its own bank-switch URL key for both keys, with no home-loan key.
     */
    BANK_SWITCH_FOLDER(code = "8", label = R.string.action_bank_switch_folder, loanLabel = R.string.action_bank_switch_folder,
        subscriptionManagementUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_BANK_SWITCH_FOLDER_URL_KEY,
        genericUrlKey = SubscriptionManagementParams.MY_REQUESTS_RAVE_BANK_SWITCH_FOLDER_URL_KEY);

    companion object {
        /**
         * Scans values() in declaration order and compares with ==. A null or unmatched code, such
         * as "2", returns null rather than a default, unlike LawTypeEnum.fromCode. Because the
         * codes are unique, at most one constant can match.
         */
        fun fromCode(code: String?): UserActionTypeEnum? {
            return values().firstOrNull { it.code == code }
        }
    }
}
