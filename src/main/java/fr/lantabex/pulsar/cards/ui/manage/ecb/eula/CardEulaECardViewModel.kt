/*
 * View model for the card service EULA: it supplies the document path and EULA parameter to the
 * base class, subscribes the card when activation is requested and sets the wording of the success
 * message.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.eula

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.eula.EulaBaseViewModel
import fr.lantabex.pulsar.sdk.eula.EulaEffect
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.eula.EulaState
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.wording

import kotlinx.coroutines.rx3.await

internal class CardEulaECardViewModel(
    dispatcherProvider: DispatcherProvider,
    pulsarConfiguration: PulsarConfiguration,
    fileDownloader: FileDownloader,
    private val eCardRepository: ECardRepository,
    private val cardId: String,
    private val isOwned: Boolean,
) : EulaBaseViewModel(
    dispatcherProvider,
    pulsarConfiguration,
    fileDownloader,
    "documents/ecb_cgu.pdf",
    CardParams.ECB_EULA
) {

    /**
     * Sets Loading, then waits for the Rx subscription call; a non-empty contractId counts as
     * success and an empty one as ERROR. Any exception becomes a GenericError state instead of an
     * effect.
     */
    override fun sendActivation() {
        executeCatching({
            setState(EulaState.Loading)
            val contractResponse = eCardRepository.eCardSubscription(cardId).await()
            if (contractResponse.contractId.isNotEmpty()) {
                sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.APPROVAL))
                // The refresh starts only after the success effect has been sent, so the screen is
                // told of the approval first.
                eCardRepository.refresh()
            } else {
                sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.ERROR))
            }
        }, { e ->
            setState(GenericError(e))
        })
    }

    /**
     * Called by the activity after approval; it chooses the wording for an owned card or for a
     * card that is not owned.
     */
    fun onSuccess() {
        execute({
            val message = if (isOwned) {
                wording(R.string.w5)
            } else {
                wording(R.string.x5)
            }
            setState(EulaECardSuccessMessage(message))
        })
    }

    companion object
}
