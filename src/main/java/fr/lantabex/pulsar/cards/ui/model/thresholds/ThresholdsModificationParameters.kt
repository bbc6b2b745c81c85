/*
 * Holds threshold-change inputs with integer amounts and device, derogation and companion-card
 * flags; defaults are empty strings, zeros and false.
 */
package fr.lantabex.pulsar.cards.ui.model.thresholds

data class ThresholdsModificationParameters(
    val cardId: String = "",
    val permanentCode: String = "",
    val paymentAmount: Int = 0,
    val withdrawalAmount: Int = 0,
    val isSecurPassDeviceStatusActive: Boolean = false,
    val isCurrentLimitHasDerogatoryThreshold: Boolean = false,
    val isCompanionCard: Boolean = false
)
