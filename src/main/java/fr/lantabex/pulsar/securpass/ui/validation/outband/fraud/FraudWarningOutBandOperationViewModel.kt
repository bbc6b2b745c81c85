/*
 * Handles the contact-advisor action for a transaction shown as possible fraud. The transaction is
 * cancelled through the repository first. Then one navigation effect is emitted, chosen by whether
 * the user is authenticated. The state stays Empty, and the fragment reacts only to effects. The
 * transaction is fixed at construction, taken from the fragment's arguments.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator

class FraudWarningOutBandOperationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val pulsarConf: PulsarConfiguration,
    private val transactionTranslator: SecurPassTransactionTranslator,
    private val securPassValidationRepository: SecurPassValidationRepository,
    private val securPassTransaction: SecurPassTransaction,
    private val tagManager: TagManager

) : BaseViewModel(
    dispatcherProvider,
    Empty
) {
    fun onContactAdvisorClicked() {
        action {
            // Cancellation comes before either effect. If it throws, the sendEffect calls below
            // are not reached inside this block.
            securPassValidationRepository.cancelTransaction(securPassTransaction.id)
            if (pulsarConf.userParameters.authenticated) {
                sendEffect(FraudInfoOutBandOperationEffect.GoToContactAgency)
            } else {
                // Only the exact string "3DS" gives true. Any other value, including another
                // casing, gives false.
                val isThreeDS = transactionTranslator.functionalType == "3DS"
                // The arguments are the title resource, showHome true, the 3DS flag, the keyring
                // id and authenticated false. False matches this branch, which runs only for
                // unauthenticated users.
                sendEffect(
                    FraudInfoOutBandOperationEffect.GoToFraudAdvisor(
                        R.string.secur_pass_fraud_advisor_title,
                        true,
                        isThreeDS,
                        securPassTransaction.keyringId,
                        false
                    )
                )
            }
        }
    }

    fun trackFraudWarningView() {
        // Records one page-load tag per call, under a fixed tag name.
        tagManager.tag("securpass_application_Pageload_victimetentativefraude")
    }
}
