/*
 * Builds the hub menu and decides where each selection leads. start tags the page load, then
 * pushes the filtered, sorted feature list to the view. Digital documents and RIB/IBAN selections
 * first run an asynchronous use-case call through handleSubscription and navigate from its result.
 * Their error paths fall back to a default destination. Every other selection maps straight to one
 * view call.
 */
package fr.lantabex.pulsar.documentsblue.ui.hub

import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.documentsblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.documentsblue.domain.usecase.DocumentsBlueUseCase
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class DocumentHubPresenter(
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val docBlueUseCase: DocumentsBlueUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<DocumentHubContract.View>(scheduler),
    DocumentHubContract.Presenter {

    override fun start() {
        super.start()
        tagManager.tag("documents_application_Pageload_documents")
        initMenu()
    }

    private fun initMenu() {
        documentsModule()
            .getActiveFeatures<Any>()
            .filterIsInstance<DocumentsBlueFeatures>()
            .filter { it.titleResource != null && isDisplayable(it) }
            .sortedBy { it.position }
            .let { view.showMenuItems(it) }
    }

    private fun documentsModule(): ModuleConfiguration = config.findModuleConfiguration()

    override fun onMenuItemSelected(item: DocumentsBlueFeatures) {
        when (item) {
            DocumentsBlueFeatures.DIGITAL_DOCUMENTS -> openDigitalDocuments()
            DocumentsBlueFeatures.DIGITAL_SAFE -> view.navigateToDigitalSafe()
            DocumentsBlueFeatures.UPLOAD_DOCUMENTS -> view.navigateToUploadDocuments()
            // Exactly one RIB/IBAN choice passes that entry's id. Zero choices, two or more, or an
            // error pass none, so the generic RIB IBAN screen opens.
            DocumentsBlueFeatures.RIB_IBAN -> {
                view.hideLoader()
                docBlueUseCase.fetchRibIbanChoices().handleSubscription(
                    onSuccess = { if (it.size == 1) { view.goToRibIban(it.first().id) } else { view.goToRibIban() } },
                    onError = { view.goToRibIban() }
                )
            }
            else -> view.showComingSoon()
        }
    }

    private fun openDigitalDocuments() {
        // Eligibility is fetched only when the enrolment feature is enabled. A true result leads
        // to the interstitial, and false leads to the digital documents screen. A failure is
        // logged and also leads to digital documents.
        if (config.isFeatureEnabled(DocumentsBlueFeatures.DOCUMENTBLUE_ENROLL)) {
            docBlueUseCase.fetchEligibility().handleSubscription(
                {
                    if (it) {
                        view.navigateToInterstitial()
                    } else {
                        view.navigateToDocsDigital()
                    }
                }, {
                    Timber.e("Fail to get User eligibility to edoc $it")
                    view.navigateToDocsDigital()
                })
        } else {
            view.navigateToDocsDigital()
        }
    }

    private fun isDisplayable(documentsBlueFeatures: DocumentsBlueFeatures) =
        when (documentsBlueFeatures) {
            // Upload documents is listed only when subscription management is enabled.
            DocumentsBlueFeatures.UPLOAD_DOCUMENTS -> config.isFeatureEnabled(
                DocumentsBlueFeatures.SUBSCRIPTION_MANAGEMENT_ENABLED
            )
            else -> true
        }
}
