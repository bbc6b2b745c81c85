/*
 * Creates HistoryDownloadViewModel instances for Koin from an account id and a download directory
 * given at injection, plus collaborators resolved from the scope.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.HistoryDownloadViewModel
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object HistoryDownloadViewModelFactory : (Scope, ParametersHolder) -> HistoryDownloadViewModel {

    override fun invoke(scope: Scope, holder: ParametersHolder): HistoryDownloadViewModel {
        // Parameters are read by position, so callers must pass the String account id first and
        // then the File directory, for example parametersOf(id, dir).
        val (accountId: String, downloadDirectory: File) = holder
        return HistoryDownloadViewModel(
            dispatcherProvider = scope.get(),
            synthesisHelper = scope.get(),
            downloadHistoryRepository = scope.get(),
            dateManager = scope.get(),
            fileDownloader = scope.get { parametersOf(downloadDirectory) },
            accountId = accountId
        )
    }
}
