/*
 * Checks a numeric PIN against simple-pattern rules, returning the first rule broken or VALID.
 * Empty input is rejected first, then digit repetition is checked, then runs of consecutive
 * digits.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.pin.controler

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

class PinValidator(
    private val maxRepetitionNumberAllowed: Int = 2,
    private val maxSuiteSizeAllowed: Int = 2
) {
    private fun checkSequence(pin: List<Int>): PinValidationType {
        var previous = pin[0]
        var ascendingCount = 1
        var descendingCount = 1
        for (index in 1 until pin.size) {
            val current = pin[index]
            // Each counter tracks the current run length; with the default limit 2, "123" reaches
            // 3 and fails while "12" passes.
            ascendingCount = if (current == previous + 1) ascendingCount + 1 else 1
            descendingCount = if (current == previous - 1) descendingCount + 1 else 1
            if (ascendingCount > maxSuiteSizeAllowed) return PinValidationType.ASCENDING_NUMBERS
            if (descendingCount > maxSuiteSizeAllowed) return PinValidationType.DESCENDING_NUMBERS
            previous = current
        }
        return PinValidationType.VALID
    }

    private fun checkRepetition(pin: List<Int>): Boolean {
        // Counts occurrences anywhere, not adjacent ones: with limit 2, "1121" fails since 1
        // appears three times.
        return pin.groupBy { it }
            .map { entry -> entry.value.size }
            .maxOrNull().orZero() > maxRepetitionNumberAllowed
    }

    /**
     * Subtracting 48, the code of '0', maps '0'..'9' to 0..9.
     */
    private fun toDigits(pin: String?): List<Int> = pin?.map { c -> c.code - 48 } ?: emptyList()

    fun validate(pin: String?): PinValidationType {
        val digits = toDigits(pin)
        return when {
            digits.isEmpty() -> PinValidationType.UNKNOWN_ERROR
            checkRepetition(digits) -> PinValidationType.REPETITION
            else -> checkSequence(digits)
        }
    }

    companion object
}
