/*
 * Models the three screen states the activation activity renders: loading, failure, or success
 * carrying a description and whether the user is sender-only.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/** State of the Wero enabling operation */
internal sealed interface WeroActivationEvent : State {
    object Loading : WeroActivationEvent
    object EnrollmentFail : WeroActivationEvent
    data class EnrollmentSuccess(
        val isOnlySender: Boolean = false,
        val description: StringFactory
    ) : WeroActivationEvent
}
