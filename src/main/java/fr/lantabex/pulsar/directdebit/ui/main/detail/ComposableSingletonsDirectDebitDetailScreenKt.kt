/*
 * Holds the composable lambdas for two static previews of DirectDebitDetailScreen. One shows a
 * rejected debit and the other shows a debit whose mandate needs an action. Each preview is a
 * pair: a header lambda that draws PreviewContainer under a preview name, and a content lambda
 * that renders the screen. The content lambda takes PaddingValues but does not use them. It
 * renders the screen from a fixed DisplayDetail state built on previewMandate(), and passes two
 * empty callbacks so no interaction does anything.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateIdentifier
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateInformation
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.directdebit.domain.model.IncomeDebitingMandateActionEnum
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIStatusModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Composable lambdas used by the previews of the direct debit detail screen.
 */
object ComposableSingletonsDirectDebitDetailScreenKt {

    /**
     * Header of the rejected preview, paired with previewContent below. That content fills the
     * rejection message, reason and date, and sets hasActions to false with no
     * consentmentMandateInformation. The first of the two trailing DisplayDetail booleans is true
     * here and false in the other preview, which is the only state flag that differs between them.
     */
    val previewHeader: @Composable () -> Unit = {
        PreviewContainer("DirectDebitDetailScreenPreview")
    }

    // Detail of a rejected direct debit
    val previewContent: @Composable (PaddingValues) -> Unit = {
        DirectDebitDetailScreen(
            DirectDebitDetailState.DisplayDetail(
                previewMandate(),
                DirectDebitUIModel(
                    id = "Id",
                    label = "Label",
                    detail = "Détail",
                    date = "10 mars 2022",
                    status = DirectDebitUIStatusModel(
                        fromResources(R.string.direct_debit_status_rejected),
                        DirectDebitStatusDesign(
                            R.drawable.ic_direct_debit_status_rejected,
                            R.style.DirectDebitStatusRejected
                        )
                    ),
                    amount = "-27,90 €",
                    rejectionMessage = fromText("Impossible de faire un prélèvement depuis ce type de compte"),
                    rejectionReason = "Raison du rejet",
                    rejectionDate = "22 novembre 2022",
                    informationRes = R.string.direct_debit_detail_information,
                    hasActions = false
                ),
                fromText("libellé du compte n°- Nom du titulaire"),
                true,
                false
            ),
            {},
            {}
        )
    }

    /**
     * Header of the action preview, paired with previewWithActionsContent. That content drops
     * every rejection field and sets hasActions to true. Its consentmentMandateInformation carries
     * an ACTION_REQUIRED mandate action, so the screen has data for its action branch. To keep the
     * preview consistent, the status resources use the action-required string, icon and style.
     */
    val previewWithActionsHeader: @Composable () -> Unit = {
        PreviewContainer("DirectDebitDetailScreenPreviewWithActions")
    }

    // Detail of a direct debit whose mandate requires an action
    val previewWithActionsContent: @Composable (PaddingValues) -> Unit = {
        DirectDebitDetailScreen(
            DirectDebitDetailState.DisplayDetail(
                previewMandate(),
                DirectDebitUIModel(
                    id = "Id",
                    label = "Label",
                    detail = "Détail",
                    date = "10 mars 2022",
                    status = DirectDebitUIStatusModel(
                        fromResources(R.string.direct_debit_status_action_required),
                        DirectDebitStatusDesign(
                            R.drawable.ic_direct_debit_status_action_required,
                            R.style.DirectDebitStatusActionRequired
                        )
                    ),
                    amount = "-27,90 €",
                    informationRes = R.string.direct_debit_detail_information,
                    hasActions = true,
                    consentmentMandateInformation = ConsentmentMandateInformation(
                        CompanyMandateIdentifier("entityCode", "id"),
                        IncomeDebitingMandateActionEnum.ACTION_REQUIRED,
                        true,
                        true
                    )
                ),
                fromText("libellé du compte n°- Nom du titulaire"),
                false,
                false
            ),
            {},
            {}
        )
    }
}
