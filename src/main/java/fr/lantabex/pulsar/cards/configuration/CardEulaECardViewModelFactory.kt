/*
 * Builds the e-card EULA view model from three values the caller passes plus five dependencies
 * resolved from the Koin scope. The File is used only to obtain a downloader, while the String and
 * Boolean go straight into the view model.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.ui.ecb.subscription.eula.CardEulaECardViewModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import java.io.File

internal object CardEulaECardViewModelFactory : (Scope, ParametersHolder) -> CardEulaECardViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardEulaECardViewModel {
        // Destructuring reads the holder by position and type, so callers must pass a File, a
        // String and a Boolean in that order, or resolution fails here.
        val (cgvFile: File, destFilename: String, isTemp: Boolean) = parameters
        val dispatcherProvider = scope.get<DispatcherProvider>()
        val configuration = scope.get<PulsarConfiguration>()
        // The File is handed on as a parameter to the FileDownloader definition, so the downloader
        // is created for that file.
        val downloader = scope.get<FileDownloader> { parametersOf(cgvFile) }
        val tagManager = scope.get<TagManager>()
        val eCardRepository = scope.get<ECardRepository>()
        // The second parameter becomes the view model's card id, whatever the destFilename name
        // suggests.
        val cardId = destFilename
        val isTemporary = isTemp

        return CardEulaECardViewModel(
            dispatcherProvider,
            configuration,
            downloader,
            tagManager,
            eCardRepository,
            cardId,
            isTemporary
        )
    }
}
