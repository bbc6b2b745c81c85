/*
 * Holds the string and drawable resource ids to show when one of the transfer feature's lists has
 * no items. Each constant names one list.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

/**
 * Gives each empty-list case its title, explanation text and picture. No entry overrides imageRes, so
 * all show ic_empty_list.
 */
enum class TransferEmptyListEnum(
    @StringRes val titleRes: Int,
    @StringRes val informationRes: Int,
    @DrawableRes val imageRes: Int = R.drawable.ic_empty_list
) {
    /**
     * PAYEE_LIST and ACCOUNT_CREDITOR_LIST use the same title and information strings, so their
     * empty states look the same.
     */
    PAYEE_LIST(
        titleRes = R.string.transfer_no_payee_list_title,
        informationRes = R.string.transfer_no_payee_list_information
    ),
    ACCOUNT_CREDITOR_LIST(
        titleRes = R.string.transfer_no_payee_list_title,
        informationRes = R.string.transfer_no_payee_list_information
    ),
    /**
     * ACCOUNT_DEBTOR_LIST has its own account-list strings, unlike the creditor list above it.
     */
    ACCOUNT_DEBTOR_LIST(
        titleRes = R.string.transfer_account_list_empty_title,
        informationRes = R.string.transfer_account_list_empty_information
    ),
    PTOP_CONTACT_LIST(
        titleRes = R.string.payto_screen_empty_instant_contact_title,
        informationRes = R.string.payto_screen_empty_instant_contact_information
    ),
    /**
     * HISTORY_LIST and HISTORY_STANDING_LIST share a title and differ only in their information
     * text.
     */
    HISTORY_LIST(
        titleRes = R.string.transfer_no_history_title,
        informationRes = R.string.transfer_no_history_information
    ),
    HISTORY_STANDING_LIST(
        titleRes = R.string.transfer_no_history_title,
        informationRes = R.string.transfer_no_history_standing_information
    ),
    /**
     * The title here is a standing-order message string, not a "no items" title.
     */
    TRANSFER_DEBTOR_SETTINGS_LIST(
        titleRes = R.string.standing_order_list_message,
        informationRes = R.string.standing_order_add_information
    ),
    TRANSFER_WISE_CURRENCY_LIST(
        titleRes = R.string.currency_no_currency_title,
        informationRes = R.string.currency_no_currency_information
    )
}
