/*
 * Runs a step-by-step VAT breakdown for one transaction. startWorkflow loads the allowed rates and
 * the transaction, fills an in-memory entry list from the transaction's existing VAT items, and
 * emits either a manual-entry step or a summary step. Edits, saves and deletions change that list
 * and emit a fresh summary on a replaying shared flow. validateWorkflow checks the totals against
 * the transaction amount, creates or updates the VAT data through the repository, and reports
 * progress and outcome as summary statuses. startWorkflow must run before any other call, because
 * the others read the lateinit state it sets.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.AccountDigitalParametersRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.UpdateVatData
import fr.lantabex.pulsar.accountssdk.domain.model.VatData
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.dotToComma
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.roundTo2Decimals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx3.await
import kotlin.math.abs

class VatUseCase(
    private val transactionRepository: TransactionRepository,
    private val accountDigitalParametersRepository: AccountDigitalParametersRepository
) {
    /**
     * replay = 1 lets a collector that subscribes late still receive the latest step.
     */
    private val stepFlow = MutableSharedFlow<VatStep>(replay = 1)
    private lateinit var currentTransaction: Transaction
    private lateinit var applicableVatRates: List<String>
    private val vatEntries = mutableListOf<VatData>()
    /**
     * Set to true when the loaded transaction had no VAT items; validateWorkflow uses it to choose
     * between create and update.
     */
    private var manualEntry = false
    /**
     * Rate of the entry being edited; saveVat removes the entry with this rate before adding the
     * new one, and null means a new entry.
     */
    private var selectedVatRate: Double? = null

    fun getStepFlow(): Flow<VatStep> = stepFlow

    suspend fun emitManualEntry() = stepFlow.emit(VatStep.ManualEntry(currentTransaction.id, buildApplicableVatRates(), null, null))

    suspend fun deleteVat(rate: Double) {
        // Removes every entry with exactly this rate; if none matches, the list stays unchanged
        // and the summary is still re-emitted.
        vatEntries.removeIf { it.rate == rate }
        stepFlow.emit(buildCurrentSummary())
    }

    suspend fun editVat(rate: Double) {
        selectedVatRate = rate
        // first throws NoSuchElementException when no entry has this rate.
        vatEntries.first { it.rate == rate }
            .also {
                stepFlow.emit(
                    VatStep.ManualEntry(
                        transactionId = currentTransaction.id,
                        availableRates = buildApplicableVatRates(additionalRate = rate.formatVatRate()),
                        rate = it.rate,
                        amount = it.excludingTaxAmount
                    )
                )
            }
    }

    suspend fun saveVat(rate: Double, excludingTaxAmount: Double) {
        // With no edit in progress this compares against null and removes nothing, because entry
        // rates are non-null.
        vatEntries.removeIf { it.rate == selectedVatRate }
        selectedVatRate = null

        // For example, 100.0 at a rate of 20 gives 20.0.
        val amount = computeVatAmount(vatRate = rate, excludingTaxAmount = excludingTaxAmount)
        vatEntries += VatData(
            rate = rate,
            excludingTaxAmount = excludingTaxAmount,
            vatAmount = amount
        )

        stepFlow.emit(buildCurrentSummary())
    }

    suspend fun startWorkflow(transactionId: Int): VatStep {
        vatEntries.clear()
        applicableVatRates = accountDigitalParametersRepository.getVatRates()
            .await()
            .map { it.dotToComma() }
        transactionRepository.getTransactionById(transactionId)
            .doOnSuccess { currentTransaction = it }
            .await()

        val step: VatStep = if (currentTransaction.vatData.items.isEmpty()) {
            manualEntry = true
            VatStep.ManualEntry(currentTransaction.id, applicableVatRates, null, null)
        } else {
            manualEntry = false
            vatEntries.addAll(
                currentTransaction.vatData.items
                    .map {
                        VatData(
                            rate = it.rate,
                            excludingTaxAmount = it.excludingTaxAmount,
                            vatAmount = computeVatAmount(vatRate = it.rate, excludingTaxAmount = it.excludingTaxAmount)
                        )
                    }
            )

            buildCurrentSummary()
        }
        stepFlow.emit(step)
        return step
    }

    suspend fun validateWorkflow() {
        stepFlow.emit(buildCurrentSummary(sendingDataStatus = SendingDataStatus.IN_PROGRESS))
        try {
            when {
                // Create only runs for a transaction that had no VAT items, and only with at least
                // one entry.
                manualEntry && vatEntries.isNotEmpty() && isTotalWithinAmount() -> transactionRepository.createTransactionVatData(
                    transactionId = currentTransaction.id,
                    rates = buildVatUpdates()
                )

                // Update also runs with an empty entry list, as long as the totals fit.
                !manualEntry && isTotalWithinAmount() -> transactionRepository.updateTransactionVatData(
                    transactionId = currentTransaction.id,
                    rates = buildVatUpdates()
                )

                else -> {
                    // Reached when the totals exceed the amount, or when a manual entry has no
                    // entries; the repository is not called and return skips the success emit.
                    stepFlow.emit(buildCurrentSummary(canValidateData = false, sendingDataStatus = SendingDataStatus.IDLE))
                    return
                }
            }
            stepFlow.emit(buildCurrentSummary(canValidateData = true, sendingDataStatus = SendingDataStatus.SUCCESS))
        } catch (_: Exception) {
            // Any exception from the repository call ends here, and validation stays enabled.
            stepFlow.emit(buildCurrentSummary(canValidateData = true, sendingDataStatus = SendingDataStatus.ERROR))
        }
    }

    private fun isTotalWithinAmount(): Boolean {
        val totalExcludingTax = vatEntries.sumOf { it.excludingTaxAmount }.roundTo2Decimals()
        val totalVat = vatEntries.sumOf { it.vatAmount }.roundTo2Decimals()
        // abs compares by magnitude, so entries of 100.00 excluding tax plus 20.00 VAT pass
        // against an amount of -120.00.
        return totalExcludingTax + totalVat <= abs(currentTransaction.amount?.amount.orZero())
    }

    /**
     * Entries are listed by descending rate; canAddNewVat stays true while at least one allowed
     * rate has no entry.
     */
    private fun buildCurrentSummary(
        canValidateData: Boolean = true,
        sendingDataStatus: SendingDataStatus = SendingDataStatus.IDLE
    ) = VatStep.Summary(
        transactionId = currentTransaction.id,
        transactionLabel = currentTransaction.label.orEmpty(),
        transactionAmount = currentTransaction.amount,
        entries = vatEntries.sortedByDescending { it.rate },
        canAddNewVat = buildApplicableVatRates().isNotEmpty(),
        canValidateData = canValidateData,
        sendingDataStatus = sendingDataStatus
    )

    // Rates not used by an entry yet; the rate being edited stays available
    private fun buildApplicableVatRates(additionalRate: String? = null): List<String> = applicableVatRates - (vatEntries.map { vatEntry -> vatEntry.rate.formatVatRate() } - setOfNotNull(additionalRate)).toSet()

    // VAT SUM = (A * B) / 100
    // A = Excluding Tax Amount
    // B = VAT Rate
    private fun computeVatAmount(
        vatRate: Double,
        excludingTaxAmount: Double
    ): Double = ((excludingTaxAmount * vatRate) / 100.0).roundTo2Decimals()

    /**
     * A single entry is sent with its rate only; with several entries, each excluding-tax amount
     * is sent as its toString text.
     */
    private fun buildVatUpdates(): List<UpdateVatData> = if (vatEntries.size == 1) {
        listOf(UpdateVatData(rate = vatEntries.first().rate.formatVatRate(), excludingTaxAmount = null))
    } else {
        vatEntries.map { UpdateVatData(rate = it.rate.formatVatRate(), excludingTaxAmount = it.excludingTaxAmount.toString()) }
    }
}
