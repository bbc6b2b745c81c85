package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.ecb.subscription.eula.CardEulaECardViewModel
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Builds the e-card EULA view model; the parameters are the download file, the card id and the ownership flag.
 *
 */
internal object EulaECardViewModelFactory : (Scope, ParametersHolder) -> CardEulaECardViewModel {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): CardEulaECardViewModel {
        // Parameters are read by position: the File, then the card id String, then the Boolean;
        // another order fails.
        val (fileDownloader: File, cardId: String, isOwned: Boolean) = holder
        // The File feeds the FileDownloader definition; cardId and isOwned are passed as given.
        return CardEulaECardViewModel(
            dispatcherProvider = scope.get(),
            pulsarConfiguration = scope.get(),
            fileDownloader = scope.get<FileDownloader>(parameters = { parametersOf(fileDownloader) }),
            tagManager = scope.get(),
            eCardRepository = scope.get(),
            cardId = cardId,
            isOwned = isOwned
        )
    }
}
