/*
 * Lists the outcomes shown after a signature flow. Each entry pairs a title and a message string
 * resource with whether a contact button is visible. The presenter picks the entry from the flow's
 * result code and status, with GENERIC_ERROR as the fallback when nothing else matches.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionlist

import androidx.annotation.StringRes
import fr.lantabex.pulsar.requestblue.R

/**
 * contactButtonVisible is true only for WRONG_NUMBER, CANCELED and AUTH_FAILED, and the other six
 * entries hide the button.
 */
enum class RequestsBlueSubscriptionListResultModel(
    @StringRes val titleResource: Int,
    @StringRes val messageRessource: Int,
    val contactButtonVisible: Boolean
) {
    CONFIRM(R.string.requestsblue_subscriptionlist_result_confirm_title, R.string.requestsblue_subscriptionlist_result_confirm_message, false),
    GENERIC_ERROR(R.string.requestsblue_subscriptionlist_result_generic_error_title, R.string.requestsblue_subscriptionlist_result_generic_error_message, false),
    WRONG_NUMBER(R.string.requestsblue_subscriptionlist_result_wrong_number_title, R.string.requestsblue_subscriptionlist_result_wrong_number_message, true),
    CANCELED(R.string.requestsblue_subscriptionlist_result_canceled_title, R.string.requestsblue_subscriptionlist_result_canceled_message, true),
    ALREADY_SIGNED(R.string.requestsblue_subscriptionlist_result_already_signed_title, R.string.requestsblue_subscriptionlist_result_already_signed_message, false),
    AUTH_FAILED(R.string.requestsblue_subscriptionlist_result_auth_failed_title, R.string.requestsblue_subscriptionlist_result_auth_failed_message, true),
    NON_HABILITE(R.string.requestsblue_subscriptionlist_result_non_habilite_title, R.string.requestsblue_subscriptionlist_result_non_habilite_message, false),
    TIMEOUT(R.string.requestsblue_subscriptionlist_result_timeout_title, R.string.requestsblue_subscriptionlist_result_timeout_message, false),
    COSIGNATAIRE_EN_COURS(R.string.requestsblue_subscriptionlist_result_cosignataire_en_cours_title, R.string.requestsblue_subscriptionlist_result_cosignataire_en_cours_message, false)
}
