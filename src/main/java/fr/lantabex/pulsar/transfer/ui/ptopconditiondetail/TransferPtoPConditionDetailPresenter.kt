/*
 * Downloads the conditions PDF each time the presenter starts and hands the file to the view,
 * showing a loader meanwhile. The same configured URL feeds both the download and the browser
 * option.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconditiondetail

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import java.io.File

internal class TransferPtoPConditionDetailPresenter(
    private val configuration: PulsarConfiguration,
    scheduler: SchedulerProvider,
    private val fileDownloader: FileDownloader,
) : AbstractPresenter<TransferPtoPConditionDetailContract.View>(scheduler),
    TransferPtoPConditionDetailContract.Presenter {

    override fun start() {
        super.start()

        loadCgu()
    }

    private fun loadCgu() {
        view.showLoader()
        // Overwrites any earlier cgu.pdf, so each start fetches a fresh copy. On error the loader
        // is hidden here, since on success displayPdf hides it itself.
        fileDownloader.downloadFile(pdfUrl(), pdfFileName, overrideFileIfPresent = true)
            .handleSubscription(
                onSuccess = { view.displayPdf(it) },
                onError = {
                    view.hideLoader()
                    view.showGenericError(it)
                }
            )
    }

    override fun onOpenPdfClicked() {
        view.showPdfInBrowser(pdfUrl())
    }

    override fun onPdfDisplayed() {
        view.showAcceptButton()
    }

    override fun onAcceptClicked() {
        view.navigateToAccountSettingsAfterEnrollment()
    }

    /**
     * Rebuilt on each call from the transfer module of the configuration.
     */
    private fun pdfUrl(): String {
        val paramsModule = configuration.findTransferModule()
        return paramsModule.formatTechnicalParam(TransferParams.TRANSFER_PAYLIB_PTOP_CGU_PDF)
    }

    /**
     * Initialized at construction, so it is already set before start can call loadCgu.
     */
    private val pdfFileName = "cgu.pdf"
}
