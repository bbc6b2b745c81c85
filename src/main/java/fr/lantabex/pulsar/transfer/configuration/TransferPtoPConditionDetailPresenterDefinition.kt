/*
 * Koin definition that feeds a caller-supplied directory through to the FileDownloader it
 * resolves, then hands configuration, scheduler provider and downloader to the condition detail
 * presenter.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.ptopconditiondetail.TransferPtoPConditionDetailContract
import fr.lantabex.pulsar.transfer.ui.ptopconditiondetail.TransferPtoPConditionDetailPresenter
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the presenter from the download directory passed as the first definition parameter.
 */
internal object TransferPtoPConditionDetailPresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPConditionDetailContract.Presenter> {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): TransferPtoPConditionDetailContract.Presenter {
        // Lookup of the first parameter fails if the caller passed none.
        val file = holder.component1<File>()
        val configuration = scope.get<PulsarConfiguration>()
        val provider = scope.get<SchedulerProvider>()
        // Wrapping the directory in DownloadParametersFactory makes the FileDownloader definition
        // receive it as its own first parameter.
        val downloader =
            scope.get<FileDownloader>(parameters = DownloadParametersFactory(file))
        return TransferPtoPConditionDetailPresenter(configuration, provider, downloader)
    }
}
