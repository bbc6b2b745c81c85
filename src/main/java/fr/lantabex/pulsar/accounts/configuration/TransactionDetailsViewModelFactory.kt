/*
 * Creates TransactionDetailsViewModel instances for Koin from about ten use cases and helpers
 * resolved from the scope, plus a download directory passed at injection.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.transaction.details.TransactionDetailsViewModel
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object TransactionDetailsViewModelFactory : (Scope, ParametersHolder) -> TransactionDetailsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): TransactionDetailsViewModel {
        // Only the first injection parameter is read, and it must be the download directory as a
        // File.
        val (downloadDirectory: File) = params
        return TransactionDetailsViewModel(
            dispatcherProvider = scope.get(),
            configuration = scope.get(),
            tagManager = scope.get(),
            transactionDetailUseCase = scope.get(),
            userFunctionalPreferencesUseCase = scope.get(),
            categorizationUseCase = scope.get(),
            vatUseCase = scope.get(),
            resourceWrapper = scope.get(),
            webViewUrlMaker = scope.get(),
            fileDownloader = scope.get {
                // The directory is handed to the file downloader's definition as its sole
                // parameter.
                parametersOf(downloadDirectory)
            }
        )
    }
}
