/*
 * Links each PIN validation result to the message resource shown for it. Both number-sequence
 * cases share one message, and UNKNOWN_ERROR and VALID share another.
 */
package fr.lantabex.pulsar.securpass.ui.pin.type

import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType

enum class PinRulesType(
    private val pinValidationType: PinValidationType,
    @StringRes private val resource: Int
) {
    UNKNOWN_ERROR(PinValidationType.UNKNOWN_ERROR, R.string.X3),
    ASCENDING_NUMBERS(PinValidationType.ASCENDING_NUMBERS, R.string.W3),
    DESCENDING_NUMBERS(PinValidationType.DESCENDING_NUMBERS, R.string.W3),
    REPETITION(PinValidationType.REPETITION, R.string.V3),
    VALID(PinValidationType.VALID, R.string.X3);

    /**
     * The empty companion object allows extension functions to be declared on PinRulesType itself.
     */
    companion object
}
