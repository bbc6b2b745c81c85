/*
 * Drives the card EULA screen on top of a shared EULA base view model that is given a fixed PDF
 * path and the ECB_EULA parameter. When the EULA is validated, it fetches the subscription for
 * cardId, shows a loading state, and reports approval or error as an activation effect. On failure
 * it tags a service-unavailable page and sets a GenericError state. onSuccess is called afterwards
 * to pick the final state and, outside the creation flow, an analytics tag and message that depend
 * on isOwned.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.eula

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
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await

class CardEulaECardViewModel(
    dispatcherProvider: DispatcherProvider,
    pulsarConfiguration: PulsarConfiguration,
    fileDownloader: FileDownloader,
    private val tagManager: TagManager,
    private val eCardRepository: ECardRepository,
    private val cardId: String,
    private val isOwned: Boolean
) : EulaBaseViewModel(
    dispatcherProvider,
    pulsarConfiguration,
    fileDownloader,
    "documents/ecb_cgu.pdf",
    CardParams.ECB_EULA
) {

    override fun onEulaValidated() {
        // launchAction takes two lambdas: the first does the work, and the second receives the
        // throwable as it.
        launchAction({
            setState(EulaState.Loading)
            // await suspends until the Rx source emits the subscription, so the Loading state
            // stays visible for the whole request.
            val subscription = eCardRepository.eCardSubscription(cardId).await()
            // A subscription with an empty contract id counts as a failed activation, reported
            // through the success effect with ERROR rather than through the error handler.
            if (subscription.eCardContractId.isEmpty()) {
                sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.ERROR))
            } else {
                sendEffect(EulaEffect.OnActivationSuccess(EulaResponse.APPROVAL))
                // Contracts are invalidated only once an approved contract id is known, after the
                // approval effect is emitted.
                eCardRepository.invalidateContracts()
            }
        },
        {
            // The failure path tags the service-unavailable page first, then replaces the Loading
            // state with a GenericError that carries the throwable.
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
            setState(GenericError(it))
        })
    }

    fun onSuccess(
        isECBCreation: Boolean
    ) {
        action {
            // The creation flow skips analytics and the message entirely and only sets the
            // creation success state.
            if (isECBCreation) {
                setState(CardEulaECardState.EulaECardCreationSuccess)
            } else {
                tagManager.tag(
                    if (isOwned) "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrire_souscriptionconfirmee"
                    else "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrirepouruntiers_souscriptionconfirmee",
                    "products_gamme" to "moyens de paiement : pilotage de la carte",
                    "products_nom" to "enrolement ecarte"
                )
                // The isOwned flag picks between f6 for the cardholder and g6 for a third party,
                // matching the tag sent just above.
                val message = when (isOwned) {
                    true -> fromResources(R.string.f6)
                    false -> fromResources(R.string.g6)
                }
                setState(CardEulaECardState.EulaECardSuccess(message = message))
            }
        }
    }

    /**
     * Sends only the CGU page tag and changes no state.
     */
    fun trackSubscribeCgu() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrire_cgu")
    }
}
