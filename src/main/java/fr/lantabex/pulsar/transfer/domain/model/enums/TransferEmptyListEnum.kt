package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

/**
 * Gives each empty-list case its title, explanation text and picture. No entry overrides image, so
 * all show ic_empty_list.
 */
enum class TransferEmptyListEnum(
    @StringRes val title: Int,
    @StringRes val information: Int,
    @DrawableRes val image: Int = R.drawable.ic_empty_list
) {
    PAYEE_LIST(
        title = R.string.transfer_no_payee_list_title,
        information = R.string.transfer_no_payee_list_information
    ),
    /**
     * Reuses the payee strings, so an empty creditor list reads exactly like an empty payee list.
     */
    ACCOUNT_CREDITOR_LIST(
        title = R.string.transfer_no_payee_list_title,
        information = R.string.transfer_no_payee_list_information
    ),
    ACCOUNT_DEBTOR_LIST(
        title = R.string.transfer_account_list_empty_title,
        information = R.string.transfer_account_list_empty_information
    ),
    PTOP_CONTACT_LIST(
        title = R.string.payto_screen_empty_instant_contact_title,
        information = R.string.payto_screen_empty_instant_contact_information
    ),
    HISTORY_LIST(
        title = R.string.transfer_no_history_title,
        information = R.string.transfer_no_history_information
    ),
    /**
     * Same title as HISTORY_LIST; only the information text differs.
     */
    HISTORY_STANDING_LIST(
        title = R.string.transfer_no_history_title,
        information = R.string.transfer_no_history_standing_information
    ),
    TRANSFER_DEBTOR_SETTINGS_LIST(
        title = R.string.standing_order_list_message,
        information = R.string.standing_order_add_information
    ),
    TRANSFER_WISE_CURRENCY_LIST(
        title = R.string.currency_no_currency_title,
        information = R.string.currency_no_currency_information
    )
}
