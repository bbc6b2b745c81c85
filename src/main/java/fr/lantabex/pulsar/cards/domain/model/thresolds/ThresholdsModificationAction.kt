/*
 * Models a thresholds change as either a selection step or a result holding the new permanent
 * profile.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile

sealed interface ThresholdsModificationAction {
    data object Selection : ThresholdsModificationAction

    class Result(val newPermanentProfile: ModificationLimitProfile) : ThresholdsModificationAction
}
