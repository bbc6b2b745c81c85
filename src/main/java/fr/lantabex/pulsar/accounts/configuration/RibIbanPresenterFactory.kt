/*
 * Creates the RIB/IBAN presenter for Koin, binding it to one account and passing a caller-given
 * download directory on to the file downloader it resolves.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.ribiban.RibIbanContract
import fr.lantabex.pulsar.accounts.ui.ribiban.RibIbanPresenter
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object RibIbanPresenterFactory :
    (Scope, ParametersHolder) -> RibIbanContract.Presenter {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RibIbanContract.Presenter {
        // Positional destructuring expects the account id as a String first and the download
        // directory as a File second; passing them in the other order would fail the casts.
        val (accountId: String, downloadDirectory: File) = parametersHolder
        return RibIbanPresenter(
            scheduler = scope.get(),
            ribIbanUseCase = scope.get(),
            fileDownloader = scope.get { parametersOf(downloadDirectory) },
            accountId = accountId,
            tagManager = scope.get(),
            configuration = scope.get()
        )
    }
}
