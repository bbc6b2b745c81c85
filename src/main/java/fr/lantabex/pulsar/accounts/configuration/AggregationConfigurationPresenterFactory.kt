/*
 * Creates the aggregation configuration presenter for Koin from collaborators in the scope and
 * from a download directory the caller supplies, and passes that directory on to the file
 * downloader's definition.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.AggregationConfigurationContract
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.AggregationConfigurationPresenter
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object AggregationConfigurationPresenterFactory :
    (Scope, ParametersHolder) -> AggregationConfigurationContract.Presenter {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AggregationConfigurationContract.Presenter {
        // Destructuring reads the parameter by position and casts it, so the caller's first
        // parameter must be the download directory as a File.
        val (downloadDirectory: File) = parametersHolder
        return AggregationConfigurationPresenter(
            scheduler = scope.get(),
            useCase = scope.get(),
            stringFactoryComparator = scope.get(),
            tagManager = scope.get(),
            dateManager = scope.get(),
            configuration = scope.get(),
            fileDownloader = scope.get {
                // Supplies the same directory as the only parameter of the file downloader's own
                // Koin definition, so that definition must expect a single File.
                parametersOf(downloadDirectory)
            }
        )
    }
}
