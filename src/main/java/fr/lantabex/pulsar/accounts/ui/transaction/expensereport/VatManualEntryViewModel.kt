/*
 * Drives a manual VAT entry screen. start collects the use case's step flow: ManualEntry steps
 * seed the rate, amount and rate list, and Summary steps emit a summary effect. Field edits update
 * the held strings and rebuild the Content state, and validation parses both values and saves
 * them.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport

import fr.lantabex.pulsar.accounts.domain.usecase.VatStep
import fr.lantabex.pulsar.accounts.domain.usecase.VatUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.formatAmount
import fr.lantabex.pulsar.accounts.domain.usecase.formatVatRate
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.commaToDot
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import kotlinx.coroutines.flow.collectLatest

class VatManualEntryViewModel(
    dispatcherProvider: DispatcherProvider,
    private val vatUseCase: VatUseCase
) : BaseViewModel(
    dispatcherProvider,
    initialState = VatManualEntryState.Loading
) {

    /**
     * Held without the " %" suffix, which updateContent adds back for display.
     */
    private var rate: String? = null
    private var amount: String? = null
    private var breakdown: List<String> = emptyList()

    fun onAmountChanged(amount: String) = action {
        // An empty field becomes null so isValidateEnabled turns false.
        this@VatManualEntryViewModel.amount = amount.ifEmpty { null }
        updateContent()
    }

    fun onRateChanged(rate: String) = action {
        // Strips the display suffix so the stored value matches the form that updateContent
        // re-appends and that onVatValidated parses.
        this@VatManualEntryViewModel.rate = rate.removeSuffix(" %")
        updateContent()
    }

    fun onVatValidated() = action {
        rate?.let { _rate ->
            amount?.removeWhitespaces()?.commaToDot()?.toDoubleOrNull()?.let {
                vatUseCase.saveVat(
                    rate = _rate.commaToDot().toDouble(),
                    excludingTaxAmount = it
                )
            }
        }
    }

    fun start() = action {
        // collectLatest drops handling of an older step when a newer one arrives.
        vatUseCase.getStepFlow().collectLatest {
            when (it) {
                is VatStep.ManualEntry -> {
                    rate = it.rate?.let { rate -> rate.toDouble().formatVatRate() }
                    // The " €" suffix is removed so the field holds only the formatted number.
                    amount = it.amount?.let { amount ->
                        amount.toDouble().formatAmount().removeSuffix(" €")
                    }
                    breakdown = it.availableRates
                    updateContent()
                }
                is VatStep.Summary -> sendEffect(VatManualEntryEffect.ShowSummary)
                else -> Unit
            }
        }
    }

    /**
     * Checks only for null, so any non-null strings enable validation.
     */
    private fun isComplete(vatRate: String?, excludingTaxAmount: String?): Boolean {
        return vatRate != null && excludingTaxAmount != null
    }

    private suspend fun updateContent() {
        setState(
            VatManualEntryState.Content(
                selectedVatRate = rate?.let { "$it %" },
                amount = amount,
                availableVatRates = breakdown,
                isValidateEnabled = isComplete(rate, amount)
            )
        )
    }
}
