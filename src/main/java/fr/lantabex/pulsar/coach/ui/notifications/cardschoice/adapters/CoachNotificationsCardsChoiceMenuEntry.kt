/*
 * Models the rows of the card-choice list: a text header and one entry per card. The sealed
 * interface lets code that builds or renders the list cover both kinds.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters

import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

sealed interface CoachNotificationsCardsChoiceMenuEntry {

    data class Label(override val text: StringFactory): CoachNotificationsCardsChoiceMenuEntry, TextAdapterData

    data class CardsChoiceItemEntry(
        val id: String,
        val type: CardType,
        val cardLabel: StringFactory,
        val owner: String,
        val accountLabel: String,
        val pan: String,
        val deferred: Boolean,
        var isChecked: Boolean
    ) : CoachNotificationsCardsChoiceMenuEntry
}
