/*
 * Outcomes of PinValidator.validate: VALID or the first rule broken, each with a readable message.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.pin.controler

/**
 * Types of Pin code Validation error.
 */
enum class PinValidationType(val message: String) {
    /**
     * Returned for an empty or null PIN.
     */
    UNKNOWN_ERROR("Unknown Pin validation Error"),
    ASCENDING_NUMBERS("Ascending Number in Pin validation Error"),
    DESCENDING_NUMBERS("Descending Number in  Pin validation Error"),
    REPETITION("Repetition in Pin validation Error"),
    VALID("Pin validation Ok")
}
