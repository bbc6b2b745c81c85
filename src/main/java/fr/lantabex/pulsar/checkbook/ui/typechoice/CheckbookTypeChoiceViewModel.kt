/*
 * Drives the checkbook type choice screen. start builds the rows from the checkbooks held in the
 * order use case and tags the page load. A tap on an orderable type stores the choice in that
 * shared use case, then sends an effect naming the next screen. selectFormatType must run before
 * selectDetail and the checks that read the order state.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDetail
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookEntry
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isZeroOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

internal class CheckbookTypeChoiceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val checkbookOrderUseCase: CheckbookOrderUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, ShowContent()) {

    /**
     * A checkbook is unavailable when it renews automatically or its orderable count is zero or
     * null. For example, maxNumberOrderable 0 with no renewal gives UnavailableInformation(label,
     * false). The title row always comes first.
     */
    private fun toEntries(checkbooks: List<CheckbookDetail>): List<CheckbookEntry> =
        listOf(CheckbookEntry.Title) +
            checkbooks.map {
                if (it.automaticRenewalIndicator.orFalse() || it.maxNumberOrderable.isZeroOrNull()) {
                    CheckbookEntry.UnavailableInformation(
                        it.type.label,
                        it.automaticRenewalIndicator.orFalse()
                    )
                } else {
                    CheckbookEntry.Available(it.type.label, it.type.code)
                }
            }

    private fun hasAutomaticRenewal(): Boolean =
        checkbookOrderUseCase.orderInformation.checkbooks.any { it.automaticRenewalIndicator }

    fun start() {
        action {
            setState(
                ShowContent(
                    entries = toEntries(checkbookOrderUseCase.orderInformation.checkbooks),
                    shouldDisplayContactAdvisorDock = hasAutomaticRenewal()
                )
            )
        }

        // The tag's detail value holds the renewal text only when some checkbook renews
        // automatically; otherwise it is empty.
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_choixtypeproduit", "detailcommandechequiers" to if (hasAutomaticRenewal()) "chequier en renouvellement auto" else "")
    }

    fun onOrderableCheckbookClicked(formatTypeChosen: String) {
        // Called before the action block, so the choice is stored before selectDetail and the
        // checks below run.
        checkbookOrderUseCase.selectFormatType(formatTypeChosen)

        action {
            checkbookOrderUseCase.selectDetail()
            sendEffect(
                when {
                    checkbookOrderUseCase.hasDetailTypeOne() -> {
                        // Without a selected format type, return@action leaves the block and no
                        // effect is sent.
                        if (checkbookOrderUseCase.hasFormatTypeSelected()) {
                            when {
                                checkbookOrderUseCase.hasNoDeliveryModes() -> CheckbookTypeChoiceEffect.GoToSummary
                                // With a single delivery mode, that mode is chosen automatically
                                // and the delivery screen is skipped.
                                checkbookOrderUseCase.hasSingleDeliveryMode() -> {
                                    checkbookOrderUseCase.selectDefaultDeliveryMode()
                                    CheckbookTypeChoiceEffect.GoToSummary
                                }
                                else -> CheckbookTypeChoiceEffect.GoToDelivery
                            }
                        } else return@action
                    }
                    else -> CheckbookTypeChoiceEffect.GoToCheckbookQuantityChoice
                }
            )
        }
    }
}
