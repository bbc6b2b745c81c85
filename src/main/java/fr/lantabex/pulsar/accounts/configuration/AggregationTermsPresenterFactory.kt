/*
 * Builds an AggregationTermsPresenter as a Koin factory function. The caller supplies a download
 * directory as the first parameter. That directory is forwarded as a parameter when the scope
 * resolves the FileDownloader, while the other dependencies are resolved directly.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.terms.AggregationTermsContract
import fr.lantabex.pulsar.accounts.ui.aggregation.terms.AggregationTermsPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("unused")
internal object AggregationTermsPresenterFactory : (Scope, ParametersHolder) -> AggregationTermsContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): AggregationTermsContract.Presenter {
        // The download directory must be the first positional parameter; the presenter itself
        // never receives it directly.
        val downloadDirectory = params.component1<File>()
        // The FileDownloader is resolved with no qualifier, and its parameter lambda passes on the
        // caller's directory, so that definition is built with this directory.
        return AggregationTermsPresenter(
                scope.get<SchedulerProvider>(),
                scope.get<PulsarConfiguration>(),
                scope.get<AggregationUseCase>(),
                scope.get<TagManager>(),
                scope.get<FileDownloader>(null) { parametersOf(downloadDirectory) }
        )
    }
}
