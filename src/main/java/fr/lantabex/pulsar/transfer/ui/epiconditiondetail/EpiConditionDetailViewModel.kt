/*
 * Sets up the shared EULA flow with a fixed terms document path and the WERO_EULA setting, and
 * reports approval as an effect once the base class signals validation.
 */
package fr.lantabex.pulsar.transfer.ui.epiconditiondetail

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.eula.EulaBaseViewModel
import fr.lantabex.pulsar.sdk.eula.EulaEffect
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.transfer.configuration.TransferParams

/**
 * Passes the base class the path of the terms PDF and the WERO_EULA key (the EPI terms URL).
 */
class EpiConditionDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    pulsarConfiguration: PulsarConfiguration,
    fileDownloader: FileDownloader
) : EulaBaseViewModel(
    dispatcherProvider,
    pulsarConfiguration,
    fileDownloader,
    "documents/epi_cgu.pdf",
    TransferParams.WERO_EULA
) {


    /**
     * Always reports APPROVAL, the only value on which EpiConditionDetailActivity.onActivated
     * navigates instead of calling handleError.
     */
    override fun onEulaValidated() {
        action {
            sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.APPROVAL))
        }
    }

    companion object
}
