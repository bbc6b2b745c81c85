/*
 * Defines the entries of the card choice list: a text label, or a card together with an optional
 * forced checked state.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters

import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

internal sealed interface CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry {
  data class Label(override val text: StringFactory) : CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry, TextAdapterData

  /**
   * A null checkedForcedValue means the row shows the card's own indicator.
   */
  data class Card(
    override val card: CardForNonEuroInEEE,
    val checkedForcedValue: Boolean?
  ) : CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry, CardForNonEuroInEEEItemData
}
