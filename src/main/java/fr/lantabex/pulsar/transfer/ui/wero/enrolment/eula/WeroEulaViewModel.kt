/*
 * Supplies the Wero-specific settings to EulaBaseViewModel, namely the document file name and the
 * TransferParams.WERO_EULA technical key, and leaves downloading and display to the base class.
 * When the base class reports the EULA as validated, it emits an OnActivationSuccess effect
 * carrying APPROVAL, the response that WeroEulaActivity.onActivated answers by starting
 * activation.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.eula.EulaBaseViewModel
import fr.lantabex.pulsar.sdk.eula.EulaEffect
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.transfer.configuration.TransferParams

/**
 * EULA view model.
 *
 * Displays the Wero EULA and handles the next steps.
 */
internal class WeroEulaViewModel(
    dispatcherProvider: DispatcherProvider,
    configuration: PulsarConfiguration,
    fileDownloader: FileDownloader,
) : EulaBaseViewModel(
    dispatcherProvider = dispatcherProvider,
    configuration = configuration,
    fileDownloader = fileDownloader,
    fileName = EULA_FILE_NAME,
    technicalKey = TransferParams.WERO_EULA,
) {

    override fun onEulaValidated() {
        // The effect is emitted inside the base class's action block.
        action { sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.APPROVAL)) }
    }

    companion object {
        private const val EULA_FILE_NAME = "documents/wero_cgu.pdf"
    }
}
