/*
 * Asks for account details of a card and delivers them through a callback.
 */
package fr.lantabex.pulsar.sdk.dispatcher.events

import android.app.Activity
import fr.lantabex.pulsar.sdk.dispatcher.Event

internal data class AccountTileEvent(
    val cardId: String,
    val callback: (AccountInfo) -> Unit
): Event {
    /**
     * Carries the display data, plus an action that opens the account screen from a given
     * activity.
     */
    data class AccountInfo(
        val ownerName: String?,
        val label: String?,
        val number: String,
        val cardTypeIcon: Int?,
        val openAccountActivity: (Activity) -> Unit
    )
}
