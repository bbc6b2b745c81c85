/*
 * Loads the documents awaiting upload and decides where a tapped document leads. On start it sends
 * a page-load tag and calls loadData, which shows the loader and then shows an empty state, the
 * list or an error. A collect document opens an immo or conso page by its sale nature code. A
 * dematerialised document opens the collect URL only when the COLLECT_EX_KOFAX_DOCUMENTS feature
 * is on; otherwise it shows the coming soon screen. refresh clears the use case cache and runs the
 * same load.
 */
package fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist

import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures
import fr.lantabex.pulsar.requestblue.domain.models.CollectDocument
import fr.lantabex.pulsar.requestblue.domain.models.DematDocument
import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueUploadDocumentsUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente
import timber.log.Timber

internal class RequestsBlueUploadDocumentsListPresenter(
    schedulers: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val uploadDocumentsUseCase: RequestsBlueUploadDocumentsUseCase,
    private val tagManager: TagManager
) :
    AbstractPresenter<RequestsBlueUploadDocumentsListContracts.View>(schedulers),
    RequestsBlueUploadDocumentsListContracts.Presenter {


    override fun start() {
        super.start()
        // Sent on each start, before the load begins.
        tagManager.tag("souscrire_application_Pageload_souscrire_mesdemandesencours")
        loadData()
    }

    private fun loadData() {
        view.showLoading()
        // handleSubscription takes a success callback and an error callback; the error is logged
        // before the view switches to its error state.
        uploadDocumentsUseCase.getUploadDocuments().handleSubscription(
            { result ->
                if (result.isEmpty()) view.showEmptyList() else view.showDocuments(result)
            },
            { error ->
                Timber.e(error, "Fail to get upload contracts")
                view.showError()
            }
        )
    }

    override fun onDocumentClick(document: Document) {
        when (document) {
            is CollectDocument -> navigateCollect(document)
            is DematDocument ->
                when {
                    // With the feature off, every dematerialised document leads to the coming soon
                    // screen.
                    configuration.isFeatureEnabled(RequestsBlueFeatures.COLLECT_EX_KOFAX_DOCUMENTS) -> {
                        view.openCollectUrl("${configuration.userParameters.bankCode}-${document.folderRequestId}")
                    }
                    else -> view.showComingSoon()
                }
        }
    }

    private fun navigateCollect(document: CollectDocument) {
        // The loader is hidden before leaving for the web view.
        view.hideLoading()
        // Any code that maps to neither IMMO nor CONSO only shows a toast and opens nothing.
        when (NatureDossierVente.getNatureDossierVenteFromCode(document.folderSaleType)) {
            NatureDossierVente.IMMO -> view.openImmoCollect(document)
            NatureDossierVente.CONSO -> view.openConsoCollect(document)
            else -> view.showUnknownNatureError()
        }
    }

    override fun refresh() {
        // The cache is cleared before loadData, which shows the loader again as on start.
        uploadDocumentsUseCase.clearCache()
        loadData()
    }
}
