/*
 * Supplies what the shared RIB/IBAN choice presenter asks for: the RIB list from the documents use
 * case, a feature flag that decides whether search is offered, and an analytics page-load tag when
 * the views are set up. The scheduler is not kept here but passed straight to the base class,
 * which drives when each of these hooks runs.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

import fr.lantabex.pulsar.accountssdk.ui.ribibanchoice.RibIbanChoiceBasePresenter
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.documentsblue.domain.usecase.DocumentsBlueUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class RibIbanBluePresenter(
    scheduler: SchedulerProvider,
    private val ribIbanUseCase: DocumentsBlueUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : RibIbanChoiceBasePresenter(scheduler) {

    /**
     * Ribs are loaded through fetchRibIbanChoices on the documents use case.
     */
    override fun loadRibs() = ribIbanUseCase.fetchRibIbanChoices()

    /**
     * Returns false whenever RIB_IBAN_SEARCH is switched off in the app configuration, so the base
     * screen hides search in that case.
     */
    override fun isSearchEnabled(): Boolean = configuration.isFeatureEnabled(DocumentsBlueFeatures.RIB_IBAN_SEARCH)

    override fun initViews() {
        tagManager.tag("documents_application_Pageload_documents_ribiban_syntheseribiban")
    }
}
