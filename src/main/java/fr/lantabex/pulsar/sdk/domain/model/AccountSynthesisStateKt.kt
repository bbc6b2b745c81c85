/*
 * Derives the synthesis type and coach availability from a REST response status and a contract
 * type, then writes them into the configuration's mutable accountSynthesisState. The other
 * functions read that state back. updateSynthesisParameters must run before the is* queries
 * reflect a response, and it never changes shouldLoadAdvancedBanking.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType

fun PulsarConfiguration.updateSynthesisParameters(
    restStatus: ResponseStatus,
    isClassicSynthesisEnabled: Boolean,
    contractType: ContractType
) {
    when {
        restStatus == ResponseStatus.COMPLETE -> {
            setSynthesisParameters(SynthesisType.AUGMENTED, true)
        }

        // This branch must stay ahead of the general PARTIAL branch, which would otherwise catch
        // PARTIALLY_SYNCHRONIZED and give CLASSIC or DEGRADED.
        restStatus == ResponseStatus.PARTIAL && contractType == ContractType.PARTIALLY_SYNCHRONIZED -> {
            setSynthesisParameters(SynthesisType.AUGMENTED, false)
        }

        // For example, PARTIAL with ACCESS_DENIED gives DEGRADED even when classic synthesis is
        // enabled. PARTIAL with any other contract type gives CLASSIC only if classic synthesis is
        // enabled.
        restStatus == ResponseStatus.PARTIAL -> when {
            (contractType == ContractType.ACCESS_DENIED || contractType == ContractType.UNKNOWN_ERROR) || !isClassicSynthesisEnabled -> {
                setSynthesisParameters(SynthesisType.DEGRADED, false)
            }

            else -> {
                setSynthesisParameters(SynthesisType.CLASSIC, false)
            }
        }

        else -> {
            // Any status other than COMPLETE or PARTIAL throws IllegalStateException and leaves
            // the state unchanged.
            error("Incorrect response")
        }
    }
}

fun PulsarConfiguration.isCoachAvailable() = userParameters.accountSynthesisState.coachAvailable


fun PulsarConfiguration.isAugmentedSynthesis() = userParameters.accountSynthesisState.synthesisType == SynthesisType.AUGMENTED

fun PulsarConfiguration.isClassicSynthesis() = userParameters.accountSynthesisState.synthesisType == SynthesisType.CLASSIC

fun PulsarConfiguration.isDegradedSynthesis() = userParameters.accountSynthesisState.synthesisType == SynthesisType.DEGRADED

fun PulsarConfiguration.shouldLoadAdvancedBanking() = userParameters.accountSynthesisState.shouldLoadAdvancedBanking

private fun PulsarConfiguration.setSynthesisParameters(type: SynthesisType, coachAvailable: Boolean) {
    userParameters.accountSynthesisState.synthesisType = type
    userParameters.accountSynthesisState.coachAvailable = coachAvailable
}
