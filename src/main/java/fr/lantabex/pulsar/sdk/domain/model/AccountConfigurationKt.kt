/*
 * Reads and updates the synthesis type and coach flag stored on the session's account
 * configuration. The getters read session().accountConfiguration on every access, so they see the
 * values last written by updateSynthesisParameters.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.SynthesisType.AUGMENTED
import fr.lantabex.pulsar.sdk.domain.model.SynthesisType.CLASSIC
import fr.lantabex.pulsar.sdk.domain.model.SynthesisType.DEGRADED
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType.ACCESS_DENIED
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType.PARTIALLY_SYNCHRONIZED
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType.UNKNOWN_ERROR
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType.UNPLANNED_UNAVAILABILITY

fun PulsarConfiguration.shouldLoadAdvancedBanking() =
    session().accountConfiguration.shouldLoadAdvancedBanking

val PulsarConfiguration.isAugmentedSynthesis
    get() = session().accountConfiguration.synthesisType == AUGMENTED

val PulsarConfiguration.isDegradedSynthesis
    get() = session().accountConfiguration.synthesisType == DEGRADED

val PulsarConfiguration.isClassicSynthesis
    get() = session().accountConfiguration.synthesisType == CLASSIC

val PulsarConfiguration.isCoachAvailable
    get() = session().accountConfiguration.coachAvailable

/**
 * The first matching branch wins. Example: PARTIAL with PARTIALLY_SYNCHRONIZED gives AUGMENTED
 * even if classic synthesis is disabled. PARTIAL with ACCESS_DENIED gives DEGRADED.
 */
internal fun PulsarConfiguration.updateSynthesisParameters(
    restStatus: ResponseStatus,
    isClassicSynthesisEnabled: Boolean,
    contractType: ContractType
) {
    // Any status other than COMPLETE or PARTIAL throws IllegalStateException before anything is
    // written.
    when {
        // Only a complete response makes the coach available.
        restStatus == ResponseStatus.COMPLETE -> {
            setSynthesisParameters(AUGMENTED, true)
        }
        restStatus == ResponseStatus.PARTIAL &&
                (contractType == UNPLANNED_UNAVAILABILITY ||
                        contractType == PARTIALLY_SYNCHRONIZED) -> {
            setSynthesisParameters(AUGMENTED, false)
        }
        restStatus == ResponseStatus.PARTIAL &&
                (contractType == ACCESS_DENIED ||
                        contractType == UNKNOWN_ERROR ||
                        !isClassicSynthesisEnabled) -> {
            setSynthesisParameters(DEGRADED, false)
        }
        // This branch is left with PARTIAL responses where classic synthesis is enabled and the
        // contract type matches none of the cases above.
        restStatus == ResponseStatus.PARTIAL -> {
            setSynthesisParameters(CLASSIC, false)
        }
        else -> error("Incorrect response")
    }
}

/**
 * Overwrites both fields in place and leaves shouldLoadAdvancedBanking untouched.
 */
private fun PulsarConfiguration.setSynthesisParameters(
    type: SynthesisType,
    coachAvailable: Boolean
) {
    session().accountConfiguration.synthesisType = type
    session().accountConfiguration.coachAvailable = coachAvailable
}
