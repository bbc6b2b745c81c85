/*
 * Holds the values that choose a PIN screen and its setup: the PIN type, process type, context
 * type and three boolean flags.
 */
package fr.lantabex.pulsar.securpass.ui.pin

import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType

/**
 * Only the first two values must be given; processContextType defaults to UNKNOWN and each flag
 * defaults to false.
 */
data class SecurPassNavigationContextInformation(val pinType: PinType,
                                                 val pinProcessType: PinProcessType,
                                                 val processContextType: ProcessContextType = ProcessContextType.UNKNOWN,
                                                 val isFromOnBoarding: Boolean = false,
                                                 val isBiometryOn: Boolean = false,
                                                 val cancelable: Boolean = false)
