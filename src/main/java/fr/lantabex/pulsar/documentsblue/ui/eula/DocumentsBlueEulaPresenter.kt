/*
 * Presenter for the terms screen. It tags the page load on start, mirrors the checkbox onto the
 * accept button and opens the terms document URL from configuration. On accept it runs the
 * e-document flow, picks an email from the returned medias and navigates, or shows a generic
 * message or error.
 */
package fr.lantabex.pulsar.documentsblue.ui.eula

import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueParams
import fr.lantabex.pulsar.documentsblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.documentsblue.domain.model.MediaUsage
import fr.lantabex.pulsar.documentsblue.domain.usecase.DocumentsBlueUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class DocumentsBlueEulaPresenter(
    scheduler: SchedulerProvider,
    private val documentsBlueUseCase: DocumentsBlueUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<DocumentsBlueEulaContract.View>(scheduler), DocumentsBlueEulaContract.Presenter {

    override fun start() {
        tagManager.tag("documentsblue_application_Pageload_cgu")
    }

    override fun onAcceptClicked() {
        // The success lambda receives the medias list, and the failure lambda hands the throwable
        // to the view.
        documentsBlueUseCase.startEdocFlow().handleSubscription(
            { medias ->
                if (medias.isEmpty())
                    // An empty list shows a message and does not navigate.
                    view.showGenericMessage()
                else {
                    // Favorite address first, then the private one, else an empty address
                    val email = medias.find { it.favorite }
                    // Trace: [PRIVATE a, favorite b] gives b. [PRIVATE a, other c] gives a. No
                    // favorite and no PRIVATE still navigates, with an empty email.
                    if (email != null)
                        view.openActivatedActivity(email.reference)
                    else
                        view.openActivatedActivity(medias.find { it.usage == MediaUsage.PRIVATE }?.reference ?: "")
                }
            },
            { view.showGenericError(it) }
        )
    }

    override fun onEulaCheckChanged(checked: Boolean) {
        // The accept button is enabled exactly while the box is checked, and it starts disabled
        // only if the layout says so.
        view.setAcceptEnabled(checked)
    }

    override fun onCguLinkClicked() {
        view.openUrl(configuration.findModuleConfiguration().formatTechnicalParam(DocumentsBlueParams.DOCUMENT_ENROLMENT_CGU_URL_KEY))
    }
}
