/*
 * Carries the failed validation type and uses that type's message as its own message.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType

class PinRulesException(
    val pinValidationType: PinValidationType
) : SecurPassException(pinValidationType.message)
