/*
 * Loads one direct debit and its mandate for the detail screen, publishes them as state, tags page
 * loads and errors for analytics, and sends an effect to open the mandate detail. start must run
 * first because it fills the directDebitUIModel field that goToMandateDetail and the error branch
 * read. On success the state goes from Loading to DisplayDetail with the mapped mandate. On a
 * failure in the loading block it goes to DisplayDetail with no mandate and isMandateOnError set.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

internal class DirectDebitDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val directDebitId: String
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * This holds the default model until start replaces it, so if loading fails before that
     * assignment, the error state and goToMandateDetail still see this default.
     */
    private var directDebitUIModel = DirectDebitUIModel()

    private fun buildStatusText(directDebitUIModel: DirectDebitUIModel): String {
        // Missing mandate information counts as no action required. Action required wins over the
        // new tag: with both true the text is "validation requise", and with neither it is empty.
        val isAction = directDebitUIModel.actionMandateInformation?.isActionRequired.orFalse()
        return when {
            isAction -> "validation requise"
            directDebitUIModel.isTaggedNew -> "nouveau"
            else -> ""
        }
    }

    private fun trackDetailPageLoad(directDebitUIModel: DirectDebitUIModel) {
        // History entries are tagged as an operation detail with the computed status, and every
        // other entry is tagged as a rejected operation.
        if (directDebitUIModel.isHistoryStatus) {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailoperation",
                "statutOperation" to buildStatusText(directDebitUIModel)
            )
        } else if (directDebitUIModel.isHistoryStatus.not()) {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailoperationrejetee",
                "statutOperation" to "rejetee"
            )
        }
    }

    fun goToMandateDetail(directDebitUIModel: DirectDebitUIModel) {
        action {
            // The mandate id comes from the model loaded by start and is empty when the mandate
            // information or identifier is missing, while the status label comes from the
            // argument.
            val mandateId =
                this@DirectDebitDetailViewModel.directDebitUIModel.actionMandateInformation?.companyMandateIdentifier?.coreId.orEmpty()
            sendEffect(
                DirectDebitDetailEffect.GoToMandateDetail(
                    mandateId = mandateId,
                    statusLabel = directDebitUIModel.status?.statusLabel ?: empty()
                )
            )
        }
    }

    fun start() {
        launchAction({
            setState(DirectDebitDetailState.Loading)

            directDebitUIModel = directDebitUseCase.getDirectDebitUiModel(directDebitId = directDebitId)

            val rawMandate = directDebitUseCase.getMandate(mandateId = directDebitUIModel.mandateId)
            val mandateUiModel = rawMandate.toMandateUIModel()

            // Tagging happens only after both fetches succeed, so a failing mandate fetch records
            // the error tag instead of the page-load tag.
            trackDetailPageLoad(directDebitUIModel = directDebitUIModel)

            setState(
                DirectDebitDetailState.DisplayDetail(
                    mandate = mandateUiModel,
                    directDebit = directDebitUIModel,
                    directDebitAccountLabel = directDebitUseCase.getAccountLabel(),
                    // The sticker is never shown in the pro app
                    displaySticker = if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
                        false
                    } else {
                        directDebitUseCase.isDirectDebitSelectedOnAProAccount()
                    },
                    isMandateOnError = false
                )
            )
        }, { throwable ->
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_erreurdetailmandat",
                "typeErreur" to throwable.message.orEmpty()
            )
            // The fallback keeps the debit loaded so far, the same account label and the same
            // sticker rule, but shows no mandate and flags the mandate error.
            setState(
                DirectDebitDetailState.DisplayDetail(
                    mandate = null,
                    directDebit = directDebitUIModel,
                    directDebitAccountLabel = directDebitUseCase.getAccountLabel(),
                    displaySticker = if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
                        false
                    } else {
                        directDebitUseCase.isDirectDebitSelectedOnAProAccount()
                    },
                    isMandateOnError = true
                )
            )
        })
    }
}
