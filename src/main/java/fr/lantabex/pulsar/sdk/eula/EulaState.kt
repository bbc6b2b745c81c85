/*
 * Defines the closed set of states an EULA screen can be in: loading, enrolment-check failure,
 * showing the agreement, or authentication failure.
 */
package fr.lantabex.pulsar.sdk.eula

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.mvi.State
import java.io.File

sealed class EulaState : State {
    data object Loading : EulaState()

    data class SecurPassCheckError(
        val securPassEnrolmentStatus: SecurPassEnrolmentStatus
    ) : EulaState()

    /**
     * The file may be null, yet the confirmation flags are still carried.
     */
    data class ShowEula(
        val eulaFile: File?,
        val confirmationState: EulaValidationConditions
    ) : EulaState()

    data class AuthenticationError(
        val securPassCheckResult: SecurPassEnrolmentStatus
    ) : EulaState()
}
