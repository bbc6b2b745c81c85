package fr.lantabex.pulsar.sdk.dispatcher.events

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.dispatcher.Event

/**
 * The fragment that manages the card comes back through callback, because dispatch returns only a
 * Boolean.
 */
internal data class CardManageEvent(
    val cardId: String,
    val callback: (Fragment) -> Unit
): Event
