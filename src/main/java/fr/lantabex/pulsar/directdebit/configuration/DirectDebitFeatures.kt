/*
 * Names the direct debit feature switches as ConfigurationKey constants, most of them carrying a
 * slash-separated paramKey under "Mandate/". DirectDebitConfiguration uses these constants as the
 * keys of its feature map.
 */
package fr.lantabex.pulsar.directdebit.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class DirectDebitFeatures(override val paramKey: String? = null) : ConfigurationKey {
    DIRECT_DEBIT_COMPANY_MANDATES("Mandate/CompanyMandates"),
    DIRECT_DEBIT_CORE_MANDATES("Mandate/CoreMandates"),
    DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE("Mandate/CoreMandateDetailManage"),
    /**
     * The key leaves out the DetailManage part of the constant name.
     */
    DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_BLOCK_MANDATE("Mandate/CoreMandateBlockMandate"),
    DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_REACTIVATE_MANDATE("Mandate/CoreMandateReactivateMandate"),
    DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION("Mandate/CompanyMandatesValidation"),
    /**
     * The key ends in Declaration rather than in a word matching the constant name, so search by
     * the key string, not by the constant name, when tracing it.
     */
    DIRECT_DEBIT_COMPANY_MANDATES_CREATE("Mandate/CompanyMandatesDeclaration"),
    DIRECT_DEBIT_COMPANY_MANDATES_REVOCATION("Mandate/CompanyMandatesRevoquer"),
    DIRECT_DEBIT_CORE_MANDATE_OPERATION("Mandate/CoreMandateOperation"),
    DIRECT_DEBIT_NEW_WHITE_LIST_MENTION("Mandate/NewWhiteListMention"),
    DIRECT_DEBIT_CALL_MANDATE_STATUS_TYPE_WITHOUT_ACTIVITIES("Mandate/CallMandateStatusTypeWithoutActivities"),
    /**
     * These two constants take no key, so paramKey is null for them.
     */
    DIRECT_DEBIT_COMPANY_MANDATES_DETAIL_DISPLAY_MESSAGE,
    DIRECT_DEBIT_COMPANY_MANDATES_LATER_HOUR,
    DIRECT_DEBIT_MANDATE_TUTORIAL("Mandate/MandateTutorial"),
    DIRECT_DEBIT_MANDATE_B2B_TUTORIAL("Mandate/B2BMandateTutorial");
}
