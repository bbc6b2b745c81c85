package fr.lantabex.pulsar.cards.ui.thresholds.increase

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.cards.ui.model.card.LimitProfile

/**
 * Represents an entry in the thresholds
 */
@StabilityInferred(parameters = 1)
data class ThresholdsIncreaseEntry(
    val paymentValue: String,
    val withdrawalValue: String,
    val entryType: ThresholdsIncreaseEntryType,
    val limitProfile: LimitProfile = LimitProfile(),
    var isSelected: Boolean = false,
    var isCompanionCard: Boolean = false
)
