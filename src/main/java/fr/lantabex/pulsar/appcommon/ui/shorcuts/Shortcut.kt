/*
 * Lists the app shortcuts. Each entry pairs a string id and a rank with short and long label
 * string resources, a mipmap icon and a deep link string read from DeepLink.
 */
package fr.lantabex.pulsar.appcommon.ui.shorcuts

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink

/**
 * Ranks follow declaration order: RIB_IBAN is 1 and TRANSFER is 2.
 */
enum class Shortcut(
    private val id: String,
    private val rank: Int,
    private val shortLabel: Int,
    private val longLabel: Int,
    private val icon: Int,
    private val deeplink: String
) {
    RIB_IBAN(
        "shortcut_iban",
        1,
        R.string.shortcut_iban_short_label,
        R.string.shortcut_iban_long_label,
        R.mipmap.ic_shortcut_iban,
        DeepLink.IBAN.link
    ),
    TRANSFER(
        "shortcut_transfer",
        2,
        R.string.shortcut_transfer_short_label,
        R.string.shortcut_transfer_long_label,
        R.mipmap.ic_shortcut_transfer,
        DeepLink.TRANSFER_MAIN.link
    )
}
