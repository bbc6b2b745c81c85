/*
 * Keeps an editable working copy of the transaction filter and turns it into
 * TransactionFilterState.Data for the filter screen. start must run first: it loads the suggested
 * tags, decides whether the tag list begins expanded and emits the first Data state, replacing
 * Loading. Edits that change what is shown rebuild the whole state through loadData, while account
 * type, flag, tag and transaction type edits only update the copy. applyFilters commits the copy
 * to the use case and closes the screen with an effect saying whether the filter changed.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.AccountType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.Flag
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationAmounts
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionType
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.hasPrivateAndProAccounts
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.hasProAccount
import fr.lantabex.pulsar.accountssdk.domain.repository.TagRepository
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.LocalDate
import kotlinx.coroutines.rx3.await

@Suppress("TooManyFunctions")
internal class TransactionFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    dateManager: DateManager,
    private val useCase: TransactionFilterUseCase,
    private val filterParameters: FilterParameters,
    private val synthesisHelper: SynthesisHelper,
    private val tagRepository: TagRepository,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = TransactionFilterState.Loading
) {
    /**
     * Working copy; only committed to the use case in applyFilters.
     */
    private var filter = useCase.getFilter()
    /**
     * Filled once by start; empty until then, so any earlier loadData shows no tags.
     */
    private var suggestedTags: List<String> = emptyList()

    /**
     * False keeps the tag list collapsed to MAX_SHOWN_TAGS entries; start and suggestMoreTags set
     * it, and no shown code sets it back to false.
     */
    private var showAllTags: Boolean = false
    /**
     * Earliest date the period picker offers, fixed at construction; changeDateTo also uses it as
     * the start when none is chosen.
     */
    private val minDate: LocalDate =
            dateManager.today().minusMonths(PeriodManager.HistoricalDepth.LONG.months.toLong())
    private val maxDate: LocalDate = dateManager.today()

    /**
     * Rebuilds every section from the current working filter; sections hidden outside advanced
     * search or for single-account users come back null rather than empty.
     */
    private suspend fun loadData(): TransactionFilterState.Data {
        val accountTypes = loadAccountTypes()
        val operationTypeData = buildOperationTypeData()
        val transactionTypes = loadTransactionTypes()
        val periodData = buildPeriodData()
        val flags = Flag.entries.map { flag ->
            flag to (flag == filter.flag)
        }
        // With 15 suggestions and showAllTags false, only the first 10 are listed.
        val tags = if (showAllTags) suggestedTags else suggestedTags.take(MAX_SHOWN_TAGS)
        return TransactionFilterState.Data(
            accountTypes = accountTypes,
            operationType = operationTypeData,
            transactionTypes = transactionTypes,
            period = periodData,
            flags = flags,
            tags = tags.map { it to filter.tags.contains(it) },
            shouldSuggestMoreTags = !showAllTags
        )
    }

    private fun buildOperationTypeData(): OperationTypeData {
        // Both branches list every operation type with its selection, but only advanced search
        // exposes the filter's amounts; otherwise an empty OperationAmounts is shown whatever the
        // filter holds.
        return if (filterParameters.isAdvancedSearch) {
            val types = OperationType.entries.map { it to (it == filter.operation.type) }
            OperationTypeData(
                operationTypes = types,
                amounts = filter.operation.amounts,
                isAmountVisible = true,
                isAmountInputVisible = filter.hasOperationType()
            )
        } else {
            val types = OperationType.entries.map { it to (it == filter.operation.type) }
            OperationTypeData(
                operationTypes = types,
                amounts = OperationAmounts(),
                isAmountVisible = false,
                isAmountInputVisible = false
            )
        }
    }

    /**
     * Null hides the period section; the selected bounds may each be null, meaning open-ended.
     */
    private fun buildPeriodData(): PeriodData? {
        return if (filterParameters.isAdvancedSearch) {
            PeriodData(
                dateMin = minDate,
                dateMax = maxDate,
                dateFrom = filter.dateRange.first,
                dateTo = filter.dateRange.second,
            )
        } else {
            null
        }
    }

    /**
     * The conditions short-circuit, so the synthesis is awaited only for advanced, multi-account
     * searches.
     */
    private suspend fun loadAccountTypes(): List<Pair<AccountType, Boolean>>? =
        if (
            filterParameters.isMultipleAccount
            && filterParameters.isAdvancedSearch
            && synthesisHelper.refreshSynthesis(forceRefresh = false).await().hasPrivateAndProAccounts
        ) {
            AccountType.entries.map { type -> type to (type == filter.accountType) }
        } else {
            null
        }

    /**
     * Each TransactionType entry triggers its own synthesis await in isTransactionTypeAvailable.
     */
    private suspend fun loadTransactionTypes() =
        TransactionType.entries
            .filter { type -> isTransactionTypeAvailable(type) }
            .map { type -> type to filter.transactionTypes.contains(type) }

    /**
     * Any failure from the tag repository yields an empty list, and null tags are dropped.
     */
    private suspend fun loadSuggestedTags(): List<String> = try {
        if (filterParameters.shouldSuggestTags) {
            tagRepository.getPopularTags().filterNotNull()
        } else {
            emptyList()
        }
    } catch (_: Exception) {
        emptyList()
    }

    // LCR is only offered to pro accounts or to multi-account users holding a V account
    private suspend fun isTransactionTypeAvailable(type: TransactionType): Boolean {
        // Awaited even for non-LCR types, which pass regardless of the result.
        val accounts = synthesisHelper.refreshSynthesis(forceRefresh = false).await()
        return filterParameters.isProAccount
                || (accounts.hasProAccount && filterParameters.isMultipleAccount)
                || type != TransactionType.LCR
    }

    /**
     * The analytics tag is sent immediately, before the commit inside action runs.
     */
    fun applyFilters() {
        if (filterParameters.isMultipleAccount) {
            tagManager.tag("comptes_application_Clickevent_mescomptes-filtragerechercheavancee")
        } else {
            tagManager.tag("comptes_application_Clickevent_mescomptes-rechercheavancee")
        }
        action {
            // Compares the committed filter with the working copy before overwriting it, so the
            // effect reports whether anything differed.
            val hasChanged = useCase.getFilter() != filter
            useCase.setFilter(filter)
            sendEffect(TransactionFilterCloseEffect(hasChanged))
        }
    }

    /**
     * Emits no new state; the screen's selection is refreshed only at the next loadData.
     */
    fun changeAccountType(accountType: AccountType) {
        filter = filter.copy(accountType = accountType)
    }

    /**
     * An empty input is stored as null, clearing the lower bound; the text is stored as typed,
     * with no numeric check here.
     */
    fun changeAmountFrom(amount: String) {
        action {
            filter = filter.copy(
                operation = filter.operation.copy(
                    amounts = filter.operation.amounts.copy(min = amount.ifEmpty { null })
                )
            )
            setState(loadData())
        }
    }

    fun changeAmountTo(amount: String) {
        action {
            filter = filter.copy(
                operation = filter.operation.copy(
                    amounts = filter.operation.amounts.copy(max = amount.ifEmpty { null })
                )
            )
            setState(loadData())
        }
    }

    fun changeDateFrom(date: LocalDate) {
        action {
            // The start is clamped to the chosen end, or to today when there is none, so picking a
            // start after the end stores the end date instead.
            filter = filter.copy(
                dateRange = date.coerceAtMost(filter.dateRange.second ?: maxDate) to filter.dateRange.second
            )
            setState(loadData())
        }
    }

    fun changeDateTo(date: LocalDate) {
        action {
            filter = filter.copy(
                dateRange = filter.dateRange.first to date.coerceAtLeast(filter.dateRange.first ?: minDate)
            )
            setState(loadData())
        }
    }

    fun changeFlag(flag: Flag) {
        filter = filter.copy(flag = flag)
    }

    fun changeOperationType(operationType: OperationType) {
        action {
            // Switching operation type clears both amounts so bounds entered for the previous type
            // are not carried over.
            filter = filter.copy(
                operation = filter.operation.copy(
                    type = operationType,
                    amounts = OperationAmounts()
                )
            )
            setState(loadData())
        }
    }

    fun suggestMoreTags() {
        showAllTags = true
        action {
            setState(loadData())
        }
    }

    /**
     * Removing filters out every occurrence of the tag; adding appends it.
     */
    fun toggleTag(tag: String) {
        val tags = if (filter.tags.contains(tag)) {
            filter.tags.filter { it != tag }
        } else {
            filter.tags + tag
        }
        filter = filter.copy(tags = tags)

    }

    fun toggleTransactionType(transactionType: TransactionType) {
        val types = if (filter.transactionTypes.contains(transactionType)) {
            filter.transactionTypes.filter { it != transactionType }
        } else {
            filter.transactionTypes + transactionType
        }
        filter = filter.copy(transactionTypes = types)
    }

    fun reset() {
        // Commits an empty filter immediately; hasChanged is false only if the committed filter
        // already equalled TransactionFilter().
        filter = TransactionFilter()
        applyFilters()
    }

    fun start() {
        action {
            suggestedTags = loadSuggestedTags()
            // Starts expanded unless there are more than 10 suggestions and every selected tag
            // sits in the first 10; e.g. a selected tag at index 11 of 12 expands the list. A
            // selected tag missing from the suggestions gives indexOf -1, which counts as visible.
            showAllTags =
                !(suggestedTags.size > MAX_SHOWN_TAGS && filter.tags.all { tag ->
                    suggestedTags.indexOf(tag) < MAX_SHOWN_TAGS
                })
            setState(loadData())
        }
    }

    companion object {
        /**
         * Size of the collapsed tag list.
         */
        private const val MAX_SHOWN_TAGS = 10
    }
}
