/*
 * Converts a domain Card into the card choice row model.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice

import fr.lantabex.pulsar.accountssdk.domain.model.Card

/**
 * A null pfmId, owner or pan becomes an empty string; a pan "1234567890123456" is shown as "••••
 * 3456".
 */
internal fun Card.toChoiceUiModel(
    accountLabel: String,
    isChecked: Boolean
): CoachCardsChoiceUiModel =
    CoachCardsChoiceUiModel(
        id = pfmId.orEmpty(),
        type = cardVisual.cardType,
        cardLabel = label,
        owner = ownerName.orEmpty(),
        accountLabel = accountLabel,
        pan = pan?.takeLast(4)?.let { "•••• $it" }.orEmpty(),
        deferred = deferredDebit,
        isChecked = isChecked
    )
