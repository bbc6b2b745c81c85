/*
 * Links a reason code to a flag for automatic manufacture.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class AutoManufactureReasonEntity(
    val code: String,
    val isAutoManufacture: Boolean,
)
