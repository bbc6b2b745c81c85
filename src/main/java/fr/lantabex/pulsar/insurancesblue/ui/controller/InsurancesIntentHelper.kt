/*
 * Reads the insurances context values back from an Intent; the keys must match the ones
 * NavigationHelper.startPegaWebView writes. A missing extra, or an intent with no extras at all,
 * gives an empty string. The partner operation and product type code getters are the exception:
 * they return null, so callers can tell a missing value from an empty one.
 */
package fr.lantabex.pulsar.insurancesblue.ui.controller

import android.content.Intent

object InsurancesIntentHelper {

    fun getContextId(intent: Intent): String = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_ID") ?: ""
    fun getBapiAgencyCode(intent: Intent): String = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_BAPI_AGENCY_CODE") ?: ""
    fun getBapiPartnerOperation(intent: Intent): String? = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_BAPI_PARTNER_OPERATION")
    fun getBapiContractId(intent: Intent): String = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_BAPI_CONTRACT_ID") ?: ""
    fun getBapiPropositionId(intent: Intent): String = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_BAPI_PROPOSITION_ID") ?: ""
    fun getBapiProductTypeCode(intent: Intent): String? = intent.extras?.getString("INSURANCES_INTENT_CONTEXT_BAPI_PRODUCT_TYPE_CODE")
}
