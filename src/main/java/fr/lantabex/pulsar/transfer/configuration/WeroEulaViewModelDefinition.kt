/*
 * Koin factory for the terms-of-use view model, which needs a File from the caller to build its
 * file downloader.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import java.io.File

internal object WeroEulaViewModelDefinition : (Scope, ParametersHolder) -> WeroEulaViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): WeroEulaViewModel {
        // The caller must pass a File as the first definition parameter; without it, this lookup
        // fails before the view model is built.
        val file = holder.elementAt<File>(0, File::class)
        // The same File is passed on as the downloader's own definition parameter.
        return WeroEulaViewModel(
            dispatcherProvider = scope.get(),
            configuration = scope.get(),
            fileDownloader = scope.get { parametersOf(file) }
        )
    }
}
