/*
 * Turns the VAT workflow's step stream into screen state and one-shot effects for the expense
 * report VAT summary, and passes user actions back to the use case. start collects the use case's
 * step flow. A Summary step becomes a Content state with a title row and the VAT rows, or, once
 * sending has succeeded, a success effect. A ManualEntry step sends an effect. The add, modify,
 * delete and validate actions only call the use case, so their results reach the screen through
 * the flow that start collects.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.SendingDataStatus
import fr.lantabex.pulsar.accounts.domain.usecase.VatStep
import fr.lantabex.pulsar.accounts.domain.usecase.VatUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.formatAmount
import fr.lantabex.pulsar.accounts.domain.usecase.formatVatRate
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.VatSummaryRow
import fr.lantabex.pulsar.accountssdk.domain.model.VatData
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.flow.collectLatest

internal class VatSummaryViewModel(
    dispatcherProvider: DispatcherProvider,
    private val vatUseCase: VatUseCase
) : BaseViewModel(
    dispatcherProvider,
    VatSummaryState.Loading
) {

    fun start() = action {
        vatUseCase.getStepFlow()
            .collectLatest {
                when (it) {
                    is VatStep.Summary -> {
                        if (it.sendingDataStatus == SendingDataStatus.SUCCESS) {
                            // VAT data has been sent
                            sendEffect(VatSummaryEffect.SendingDataSucces)
                        } else {
                            // Every status other than SUCCESS, including in-progress and error,
                            // rebuilds the content, so the loading flag and the button text follow
                            // the status.
                            setState(buildContent(it))
                        }
                    }

                    is VatStep.ManualEntry -> sendEffect(VatSummaryEffect.UpdateVat)
                }
            }
    }

    private fun buildContent(summary: VatStep.Summary) = VatSummaryState.Content(
        rows = listOf(
            VatSummaryRow.TitleUIModel(
                summary.transactionLabel,
                summary.transactionAmount.amountToHeaderBalance()
            )
        ) + toVatRows(summary.entries),
        isValidateEnabled = summary.canValidateData,
        isAddVatEnabled = summary.canAddNewVat,
        isValidateLoading = summary.sendingDataStatus == SendingDataStatus.IN_PROGRESS,
        validateText = when (summary.sendingDataStatus == SendingDataStatus.ERROR) {
            true -> R.string.W6
            false -> R.string.R6
        }
    )

    private fun toVatRows(vatDatas: List<VatData>): List<VatSummaryRow> = vatDatas
        .let { datas ->
            if (datas.isEmpty()) {
                // An empty list still gives one NoVat row under the title, never just the title
                // alone.
                listOf(VatSummaryRow.NoVat)
            } else {
                // Numbering is one-based: the third entry, at index 2, is labelled with "3".
                datas.mapIndexed { index, data ->
                    VatSummaryRow.VatEntry(
                        vatRate = data.rate,
                        vatNumber = fromResources(R.string.B6, "${index + 1}"),
                        excludingTaxAmount = data.excludingTaxAmount.formatAmount(),
                        vatLabel = fromResources(R.string.D6, data.rate.formatVatRate()),
                        vatAmount = data.vatAmount.formatAmount()
                    )
                }
            }
        }

    fun addVat() = action { vatUseCase.emitManualEntry() }

    /**
     * The use case is given only the row's rate, so it identifies the entry by rate, not by its
     * position in the list.
     */
    fun modifyVat(vatRow: VatSummaryRow.VatEntry) = action { vatUseCase.editVat(vatRow.vatRate) }

    fun deleteVat(vatRow: VatSummaryRow.VatEntry) = action { vatUseCase.deleteVat(vatRow.vatRate) }

    fun validateVat() = action { vatUseCase.validateWorkflow() }
}
