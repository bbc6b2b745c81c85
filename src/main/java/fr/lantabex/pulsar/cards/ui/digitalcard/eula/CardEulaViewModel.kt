/*
 * Drives the card EULA flow: it downloads the agreement PDF, tracks whether the user has read and
 * accepted it, checks the SecurPass enrolment status on validation, then loads card details to
 * activate. The read and accepted flags live in a private field that every ShowEula state is built
 * from, so each update replaces both flags together. Screen changes go out through setState and
 * one-off outcomes through sendEffect, while a failure inside a launched action becomes
 * GenericError.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard.eula

import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import kotlinx.coroutines.rx3.await
import java.io.File

internal class CardEulaViewModel(
    dispatcherProvider: DispatcherProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val fileDownloader: FileDownloader,
    private val cardManageUseCase: CardManageUseCase,
    private val securPassRepository: SecurPassRepository,
    private val osDeprecation: OsDeprecationManager
) : BaseViewModel(dispatcherProvider, CardEulaState.Loading) {

    /**
     * Stays null until the download in loadEulaPdf completes, so any ShowEula built earlier
     * carries a null file.
     */
    private var eulaFile: File? = null
    /**
     * Holds the last confirmation flags, and onEulaEnded reads isAccepted from here to keep the
     * user's choice while marking the document read.
     */
    private var confirmationState = CardEulaConfirmationState()

    // Stores the new confirmation state and wraps it with the downloaded file
    private fun createShowEula(
        isRead: Boolean,
        isAccepted: Boolean
    ): CardEulaState.ShowEula {
        confirmationState =
            CardEulaConfirmationState(isRead, isAccepted)
        return CardEulaState.ShowEula(
            eulaFile = eulaFile,
            confirmationState = confirmationState
        )
    }

    fun loadEulaPdf() {
        launchAction({
            eulaFile = fileDownloader.downloadFile(
                url = pulsarConfiguration.findTechnicalParam(CardParams.CARD_COMPANION_ACTIVATION_CGU),
                fileName = "card/companion_card_activation_CGU.pdf",
                overrideFileIfPresent = false
            ).await()

            // Each successful load starts from unread and unaccepted, which discards any earlier
            // flags.
            setState(createShowEula(isRead = false, isAccepted = false))
        }, { cause ->
            setState(GenericError(cause))
        })
    }

    fun onAcceptedChanged(isAccepted: Boolean) {
        action {
            // Changing acceptance also marks the document read, so (false, false) becomes (true,
            // true) after the user accepts.
            setState(createShowEula(isRead = true, isAccepted = isAccepted))
        }
    }


    fun onEulaEnded() {
        action {
            setState(
                createShowEula(
                    isRead = true,
                    isAccepted = confirmationState.isAccepted
                )
            )
        }
    }

    fun onValidateClicked() {
        launchAction({
            setState(CardEulaState.Loading)
            val status = securPassRepository.getFullStatus().await()
            // Order matters: an unsupported OS yields SecurPassCheckError even for a locally
            // enrolled user, and enrolment on validation is checked before local enrolment. Only a
            // locally enrolled user gets the success effect, while active enrolment alone gives
            // AuthenticationError.
            when {
                osDeprecation.isOsUnsupported() ->
                    setState(CardEulaState.SecurPassCheckError(status))
                status.isUserEnrolledOnValidation ->
                    setState(CardEulaState.SecurPassCheckError(status))
                status.isUserEnrolledLocally ->
                    sendEffect(CardEulaEffect.OnSecurPassCheckSuccess)
                status.isUserEnrolledActive -> setState(CardEulaState.AuthenticationError)
                else -> setState(CardEulaState.SecurPassCheckError(status))
            }
        }, { cause ->
            setState(GenericError(cause))
        })
    }

    fun sendActivation() {
        launchAction({
            setState(CardEulaState.Loading)
            // The response code from the loaded details goes out in the success effect before the
            // state moves from Loading to AfterRequestEndLoading.
            cardManageUseCase.loadCardDetails().await().let { cardDetails ->
                val responseCode = cardDetails.responseCode
                sendEffect(CardEulaEffect.OnActivationSuccess(responseCode))
                setState(CardEulaState.AfterRequestEndLoading)
            }
        }, { cause ->
            setState(GenericError(cause))
        })
    }

    companion object
}
