/*
 * One selectable card row of the notification card choice screen, with display texts,
 * deferred-debit flag and a mutable checked state.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice

import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class CoachCardsChoiceUiModel(
    val id: String,
    val type: CardType,
    val cardLabel: StringFactory,
    val owner: String,
    val accountLabel: String,
    val pan: String,
    val deferred: Boolean,
    var isChecked: Boolean
)
