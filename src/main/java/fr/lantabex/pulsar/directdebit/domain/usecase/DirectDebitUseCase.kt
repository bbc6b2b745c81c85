/*
 * Holds the selection and paging state behind the direct debit screens and turns repository data
 * into display lists. Income debitings are fetched fresh on each request, filtered by type,
 * selected accounts and an optional search query, then grouped into section, date-title and
 * transaction entries. Core mandates are fetched page by page into a local cache and filtered in
 * memory by status and account. Company mandates are filtered by status and by pending accounts.
 * The lookup helpers for pending and core accounts only find accounts after getDirectDebitAccounts
 * (or getDirectDebitsEntries) has filled directDebitAccounts, and resetPagination sets the
 * configured page size and activity status for core mandate paging.
 */
package fr.lantabex.pulsar.directdebit.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.SynthesisAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitParams
import fr.lantabex.pulsar.directdebit.configuration.directDebitConfiguration
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateCreate
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateActivityStatusEnum
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateObject
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebit
import fr.lantabex.pulsar.directdebit.domain.model.OppositionMandateType
import fr.lantabex.pulsar.directdebit.domain.repository.DebitingRepository
import fr.lantabex.pulsar.directdebit.domain.repository.MandateRepository
import fr.lantabex.pulsar.directdebit.domain.repository.model.MandatePagination
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailUIModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateOperationUiModel
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitEntry
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.directdebit.ui.main.model.fromAccount
import fr.lantabex.pulsar.directdebit.ui.main.model.fromDebitingView
import fr.lantabex.pulsar.directdebit.ui.main.model.toDisplayLabel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitTypeEnum
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.toUiModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatCompact
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.date.formatMonthYear
import fr.lantabex.pulsar.sdk.utils.date.formatWeekday
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

import io.reactivex.rxjava3.core.Completable

import kotlinx.coroutines.rx3.await

import java.time.LocalDate

/**
 * All filter selections live in public mutable properties, so every caller holding this instance
 * reads and changes the same selections. Account sources switch on the IS_PRO_APP feature
 * throughout.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class DirectDebitUseCase internal constructor(
    private val debitingRepository: DebitingRepository,
    private val mandateRepository: MandateRepository,
    private val synthesisRepository: SynthesisAccountBapiRepository,
    private val contractSynthesisRepository: ContractSynthesisBapiRepository,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
) {

    /**
     * Unfiltered result of the last income debiting fetch. It is used to tell whether any debit
     * exists at all, whatever the filters.
     */
    var directDebits: List<DirectDebit> = emptyList()
        private set

    /**
     * The transaction chosen through selectTransaction. It is returned by getDirectDebitUiModel
     * when the id is not found, and its accountId is used to find the selected debit's account.
     */
    var directDebitUiModel: DirectDebitUIModel = DirectDebitUIModel()

    /**
     * Reference list for account lookups by id. It is also the total that the isXxxFilterActive
     * checks compare against, so choosing every account counts as no filter. When empty,
     * getDirectDebitsEntries reloads it.
     */
    var directDebitAccounts = listOf<DirectDebitAccountUIModel>()

    /**
     * Remembered type, used as the default debitType of getDirectDebitsEntries.
     */
    var selectedType: DirectDebitTypeEnum = DirectDebitTypeEnum.HISTORY

    var selectedAccounts = listOf<DirectDebitAccountUIModel>()

    var pendingAccounts = listOf<DirectDebitAccountUIModel>()

    /**
     * Null means no status filter on company mandates.
     */
    var companyMandateStatus: CompanyMandateStatusEnum? = null

    /**
     * Empty means core mandates from every account match; the same holds for
     * selectedMandateStatuses and statuses.
     */
    var selectedCoreAccounts = listOf<DirectDebitAccountUIModel>()

    var selectedMandateStatuses = listOf<CoreMandateStatusType>()

    /**
     * Describes the next page to request. updatePagination advances it after each fetch that
     * reports more pages.
     */
    private var mandatePagination = MandatePagination()

    var coreMandateDetail = CoreMandateDetailUIModel()

    /**
     * Accumulates core mandates across all fetched pages. Filters are applied on read and never
     * remove items from here; only resetPagination clears it.
     */
    private var coreMandatesItems: MutableList<CoreMandatesItem> = arrayListOf()

    companion object {
        // Used when the page-size parameter is absent or not an integer.
        private const val DEFAULT_PAGE_SIZE = 200
    }

    /**
     * Fetches every time and overwrites directDebits. HISTORY keeps imputed or upcoming debits,
     * and REJECTED keeps canceled or refused ones. The when must cover every DirectDebitTypeEnum
     * value.
     */
    private suspend fun getDirectDebits(type: DirectDebitTypeEnum): List<DirectDebit> {
        selectedType = type
        directDebits = debitingRepository.getIncomeDebitings().await()

        return when (type) {
            DirectDebitTypeEnum.HISTORY -> directDebits.filter { it.isImputedOrUpcoming() }
            DirectDebitTypeEnum.REJECTED -> directDebits.filter { it.isCanceledOrRefused() }
        }
    }

    /**
     * A null query means list mode, with header entries. A non-null query yields only grouped
     * search results.
     */
    suspend fun getDirectDebitsEntries(
        query: String? = null,
        debitType: DirectDebitTypeEnum = selectedType,
        accountId: String = ""
    ): List<DirectDebitEntry> {
        // Accounts must be loaded first, or the accountId lookup below finds nothing.
        if (directDebitAccounts.isEmpty()) {
            getDirectDebitAccounts()
        }
        var filteredDebits = getDirectDebits(debitType)
        // A given accountId adds its account to selectedAccounts permanently, so later calls stay
        // filtered until the selection is reset. Unknown ids are ignored, and nothing is added
        // when no debit of this type exists.
        if (accountId.isNotEmpty() && filteredDebits.isNotEmpty()) {
            val model = directDebitAccounts.firstOrNull {
                it.accountId.equals(accountId, ignoreCase = true)
            }
            if (model != null && !selectedAccounts.contains(model)) {
                 selectedAccounts = selectedAccounts + model
            }
        }

        // A debit is kept when some selected account's id contains the debit's accountId as text.
        if (selectedAccounts.isNotEmpty()) {
            filteredDebits = filteredDebits.filter { debit ->
                selectedAccounts.any { model ->
                    model.id.contains(debit.accountId.toString())
                }
            }
        }

        // A debit matches on creditor label (case-insensitive), on amount, or on one of its
        // formatted due dates.
        if (query != null) {
            filteredDebits = filteredDebits.filter { debit ->
                debit.creditor?.creditorLabel.orEmpty().contains(query, ignoreCase = true) ||
                    matchesAmount(query, debit.amount ?: "") ||
                    matchesDate(query, debit.dueDate)
            }
        }

        val directDebitEntries = mutableListOf<DirectDebitEntry>()
        if (query == null) {
            // The flag uses the unfiltered directDebits, so it reports whether any debit exists
            // before type, account or query filtering.
            directDebitEntries.add(DirectDebitEntry.Type(debitType, directDebits.isNotEmpty()))
            // The account manager is shown only when some, but not all, accounts are selected.
            val shouldDisplayAccountManager = isAccountFilterActive()

            directDebitEntries.add(
                DirectDebitEntry.SearchAndFilter(
                    shouldDisplayAccountManager,
                    filteredDebits.isNotEmpty()
                )
            )

            // A placeholder is added so the list is not blank when filters remove every debit.
            if (filteredDebits.isEmpty()) {
                directDebitEntries.add(DirectDebitEntry.NoTransaction)
            }
        }
        return filteredDebits.toUIModel(directDebitEntries)
    }

    /**
     * Sorting by status ordinal groups debits of the same status together. sortedBy is stable, so
     * the repository order is kept within a status, and a null status sorts first. Upcoming debits
     * get one shared section header. Imputed debits get one section header plus a date title per
     * due date, and other statuses get only date titles. For example, two imputed debits due the
     * same day give Section, Title, Transaction, Transaction.
     */
    private fun List<DirectDebit>.toUIModel(
        directDebitEntries: MutableList<DirectDebitEntry>
    ): List<DirectDebitEntry> {
        sortedBy { it.statusType?.ordinal }.forEach { debit ->
            if (debit.statusType == IncomeDebitingStatusType.UPCOMING) {
                addUnique(
                    directDebitEntries,
                    DirectDebitEntry.Section(fromResources(R.string.t2))
                )
            } else {
                if (debit.statusType == IncomeDebitingStatusType.IMPUTED) {
                    addUnique(
                        directDebitEntries,
                        DirectDebitEntry.Section(fromResources(R.string.s2))
                    )
                }
                debit.dueDate?.let {
                    // addUnique stops a date title from repeating. Because the sort is not by
                    // date, a date seen earlier is not titled again even if other dates come
                    // between.
                    addUnique(directDebitEntries, DirectDebitEntry.Title(transactionDateLabel(dateManager, it)))
                }
            }

            // The flag is read once per debit; it decides whether the transaction model allows
            // validation.
            val allowValidation = configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION
            )
            directDebitEntries.add(DirectDebitEntry.Transaction(debit.toUiModel(allowValidation)))
        }
        return directDebitEntries
    }

    /**
     * Deduplicates by the entries' equals with a linear scan of the whole list.
     */
    private fun addUnique(list: MutableList<DirectDebitEntry>, entry: DirectDebitEntry) {
        if (!list.contains(entry)) {
            list.add(entry)
        }
    }

    // The query matches when it equals one of the supported date formats
    private fun matchesDate(query: String, date: LocalDate?): Boolean {
        // With a null date every candidate is empty, so only an empty query matches.
        val candidates = listOf(
            date?.formatCompact().orEmpty(),
            date?.formatMonth().orEmpty(),
            date?.formatWeekday().orEmpty(),
            date?.formatMonthYear().orEmpty()
        )
        return candidates.any { it.equals(query, ignoreCase = true) }
    }

    /**
     * Tries the amount as stored and with dots swapped for commas. For example, the amount "12.50"
     * matches the query "12,5" through the second form.
     */
    private fun matchesAmount(query: String, amount: String) =
        amount.contains(query) || amount.replace(".", ",").contains(query)

    /**
     * An empty filter list matches everything. The account is compared against the model's id, not
     * its accountId, ignoring case.
     */
    private fun isMandateMatchingFilters(coreMandate: CoreMandatesItem): Boolean {
        val matchesStatus = selectedMandateStatuses.isEmpty() ||
            selectedMandateStatuses.contains(coreMandate.status)
        val matchesAccount = selectedCoreAccounts.isEmpty() ||
            selectedCoreAccounts.any { coreMandate.accountId.equals(it.id, ignoreCase = true) }

        return matchesStatus && matchesAccount
    }

    /**
     * Picks the first account whose id contains the selected debit's accountId as a substring, or
     * null.
     */
    private suspend fun getAccountByCurrentDirectDebitSelected() = getAllFamilyAccounts()
        .find { it.id.contains(directDebitUiModel.accountId) }

    /**
     * For non-pro apps this uses synthesisAccounts, unlike getDirectDebitAccounts, which uses
     * accountsList. Pro apps use accountsForDebitingView in both.
     */
    private suspend fun getAllFamilyAccounts() =
        if (!configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
            synthesisRepository.synthesisAccounts.await().map { it.fromAccount() }
        } else {
            synthesisRepository.accountsForDebitingView.await()
                .map { it.fromDebitingView() }
        }

    /**
     * Stores the result in directDebitAccounts as well as returning it. Repository errors
     * propagate from await.
     */
    suspend fun getDirectDebitAccounts(): List<DirectDebitAccountUIModel> {
        directDebitAccounts = if (!configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
            synthesisRepository.accountsList.await()
                .map { account -> account.fromAccount() }
        } else {
            synthesisRepository.accountsForDebitingView.await()
                .map { account -> account.fromDebitingView() }
        }
        return directDebitAccounts
    }

    /**
     * An empty id, an id with no loaded account, or an account already pending leaves
     * pendingAccounts unchanged.
     */
    fun addPendingAccount(accountId: String) {
        if (accountId.isNotEmpty()) {
            val model = directDebitAccounts.firstOrNull {
                it.accountId.equals(accountId, ignoreCase = true)
            }
            if (model != null && !pendingAccounts.contains(model)) {
                pendingAccounts = pendingAccounts + model
            }
        }
    }

    /**
     * Same rules as addPendingAccount, applied to the core mandate account filter.
     */
    fun addSelectedCoreAccount(accountId: String) {
        if (accountId.isNotEmpty()) {
            val model = directDebitAccounts.find {
                it.accountId.equals(
                    accountId,
                    ignoreCase = true
                )
            }
            if (model != null && !selectedCoreAccounts.contains(model)) {
                selectedCoreAccounts = selectedCoreAccounts + model
            }
        }
    }

    /**
     * Clearing needsFetch makes the next getCoreMandates call serve the cache. hasNextPage is
     * computed before the page number moves. With page 1 of 3, it is true and the next page
     * becomes 2. With page 3 of 3, it is false and the page stays 3. A null totalPages counts as
     * 0, so there is no next page.
     */
    private fun updatePagination(coreMandateObject: CoreMandateObject) {
        needsFetch = false
        hasNextPage = mandatePagination.pageNumber < coreMandateObject.totalPages.orZero()
        totalItemCount = coreMandateObject.totalElements.orZero()
        if (hasNextPage) {
            mandatePagination = mandatePagination.copy(pageNumber = mandatePagination.pageNumber + 1)
        }
    }

    /**
     * The cache grows and pagination advances only when the returned stream runs. The result
     * filters the whole cache, so it includes earlier pages, not just the new one.
     */
    private fun fetchCoreMandates() = mandateRepository.getCoreMandates(mandatePagination)
        .map { coreMandateObject ->
            coreMandatesItems.addAll(coreMandateObject.coreMandatesItems)
            val filteredItems = coreMandatesItems.filter { isMandateMatchingFilters(it) }
            updatePagination(coreMandateObject)
            filteredItems
        }

    /**
     * Both mandate operation queries wrap each repository item in CoreMandateOperationUiModel;
     * they differ only in the repository call.
     */
    suspend fun getDebitingMandate(mandateId: String): List<CoreMandateOperationUiModel> =
        debitingRepository.getDirectDebitsOfMandate(mandateId).await()
            .map { CoreMandateOperationUiModel(it) }

    suspend fun getDebitingMandateHistory(mandateId: String): List<CoreMandateOperationUiModel> =
        debitingRepository.getDirectDebitsByMandateId(mandateId).await()
            .map { CoreMandateOperationUiModel(it) }

    /**
     * Re-fetches all income debitings to find the id. If it is not found, the last selected
     * transaction is returned.
     */
    suspend fun getDirectDebitUiModel(directDebitId: String): DirectDebitUIModel {
        val directDebit = debitingRepository.getIncomeDebitings().await()
            .firstOrNull { it.directDebitId == directDebitId }
        return directDebit?.toUiModel(
            configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION
            )
        ) ?: directDebitUiModel
    }

    suspend fun getMandate(mandateId: String) = mandateRepository.getMandate(mandateId).await()

    fun getAccountRibIban(accountSynthesisViewId: String) =
        contractSynthesisRepository.getAccountRibIban(accountSynthesisViewId)

    /**
     * True until a fetch completes. Because the property is settable from outside, setting it true
     * makes the next getCoreMandates call fetch the page held in mandatePagination.
     */
    var needsFetch: Boolean = true

    var hasNextPage: Boolean = true
        private set

    /**
     * Clears the cache and restarts at page 1. The activity status depends on a feature flag, and
     * the page size comes from the technical parameter or falls back to DEFAULT_PAGE_SIZE.
     */
    fun resetPagination() {
        needsFetch = true
        hasNextPage = true
        coreMandatesItems = arrayListOf()
        mandatePagination = MandatePagination(
            activityStatus = if (configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CALL_MANDATE_STATUS_TYPE_WITHOUT_ACTIVITIES
                )
            ) {
                CoreMandateActivityStatusEnum.ACTIVE_MANDATES_ONLY
            } else {
                CoreMandateActivityStatusEnum.WITH_ALL_ACTIVITIES
            }.code,
            pageNumber = 1,
            pageSize = configuration.directDebitConfiguration
                .formatTechnicalParam(DirectDebitParams.DIRECT_DEBIT_CORE_MANDATE_PAGE_SIZE)
                ?.toIntOrNull() ?: DEFAULT_PAGE_SIZE
        )
    }

    /**
     * Clearing directDebitAccounts forces the next getDirectDebitsEntries call to reload accounts.
     * The status selections (selectedMandateStatuses and companyMandateStatus) are kept.
     */
    fun resetFilters() {
        selectedAccounts = emptyList()
        pendingAccounts = emptyList()
        selectedCoreAccounts = emptyList()
        directDebitAccounts = listOf()
        selectedType = DirectDebitTypeEnum.HISTORY
        resetPagination()
    }

    /**
     * Selecting every loaded account counts as inactive. With 3 accounts loaded, 3 pending gives
     * false and 2 pending gives true.
     */
    fun isMandateFilterActive(): Boolean = companyMandateStatus != null ||
        (pendingAccounts.isNotEmpty() && pendingAccounts.size != directDebitAccounts.size)

    fun isStatusFilterActive(): Boolean = selectedMandateStatuses.isNotEmpty() ||
        (selectedCoreAccounts.isNotEmpty() && selectedCoreAccounts.size != directDebitAccounts.size)

    fun isAccountFilterActive(): Boolean = selectedAccounts.isNotEmpty() &&
        selectedAccounts.size != directDebitAccounts.size

    /**
     * False when no account matches the selected debit.
     */
    suspend fun isDirectDebitSelectedOnAProAccount() =
        getAccountByCurrentDirectDebitSelected()?.relationContext == AccountRelationContext.PRO

    fun updateOpposition(
        companyMandateId: CoreId,
        oppositionMandateType: OppositionMandateType
    ): Completable = mandateRepository.updateOpposition(companyMandateId, oppositionMandateType)

    fun updateConsentment(
        companyMandateId: CoreId,
        consentmentMandateType: ConsentmentMandateType
    ): Completable =
        mandateRepository.updateConsentment(companyMandateId, consentmentMandateType)

    fun createMandate(companyMandateCreate: CompanyMandateCreate) =
        mandateRepository.createMandate(companyMandateCreate)

    suspend fun getAccountLabel() = getAccountByCurrentDirectDebitSelected()?.toDisplayLabel(configuration)

    suspend fun getAccountsPro() = getAllFamilyAccounts()
        .filter { it.relationContext == AccountRelationContext.PRO }

    fun getCompanyMandate(companyMandateId: String) =
        mandateRepository.getCompanyMandate(companyMandateId)

    /**
     * The pair's first element passes through unchanged, and only the second, the list, is
     * filtered. The filter values are read when the mapping runs, not when this method is called.
     * Pro apps match the full debtor account number ignoring case. Otherwise the debtor number,
     * with whitespace removed, must contain the account reference.
     */
    fun getFilteredCompanyMandates() = mandateRepository.getCompanyMandates().map {
        var companyMandates = it.second
        companyMandateStatus?.also { status ->
            companyMandates = companyMandates
                .filter { item -> status == CompanyMandateStatusEnum.findByCode(item.status?.code.orEmpty()) }
        }
        if (pendingAccounts.isNotEmpty()) {
            companyMandates = companyMandates
                .filter { item ->
                    pendingAccounts.any { model ->
                        if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
                            item.debtorAccountNumber?.equals(
                                model.accountNumber,
                                ignoreCase = true
                            ) == true
                        } else {
                            item.debtorAccountNumber?.removeWhitespaces()?.contains(model.reference) == true
                        }
                    }
                }
        }
        it.first to companyMandates
    }

    /**
     * Errors are turned into an empty list here, and the result is not stored in
     * directDebitAccounts.
     */
    suspend fun getCoreMandateAccounts(): List<DirectDebitAccountUIModel> =
        if (!configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
            synthesisRepository
                .accountsList
                .onErrorReturnItem(listOf())
                .await()
                .map { account -> account.fromAccount() }
        } else {
            synthesisRepository
                .accountsForDebitingView
                .onErrorReturnItem(listOf())
                .await()
                .map { account -> account.fromDebitingView() }
        }

    /**
     * Fetches the next page only when needsFetch is set; otherwise it refilters the cache with the
     * current filters.
     */
    suspend fun getCoreMandates(): List<CoreMandatesItem> = if (needsFetch) {
        fetchCoreMandates().await()
    } else {
        getFilteredCoreMandates()
    }

    fun getFilteredCoreMandates() =
        coreMandatesItems.filter { isMandateMatchingFilters(it) }

    /**
     * Uses the page number already advanced by updatePagination. After fetching page 1 with more
     * pages and a size of 200, the page number is 2, giving 200. The page size is read again from
     * configuration rather than from mandatePagination.
     */
    fun computePageOffset(): Int {
        val pageNumber = mandatePagination.pageNumber - 1
        val pageSize = configuration.directDebitConfiguration
            .formatTechnicalParam(DirectDebitParams.DIRECT_DEBIT_CORE_MANDATE_PAGE_SIZE)
            ?.toIntOrNull() ?: DEFAULT_PAGE_SIZE

        return pageNumber * pageSize
    }

    fun currentPageNumber(): Int = mandatePagination.pageNumber

    /**
     * True once at least one page of core mandates is held in the cache.
     */
    fun isAlreadyLoaded(): Boolean = coreMandatesItems.isNotEmpty()

    /**
     * Number of core mandates the server reports across all pages, as of the last page fetched.
     */
    private var totalItemCount = 0

    fun totalItemCount(): Int = totalItemCount

    fun getDirectDebitType(): DirectDebitTypeEnum = selectedType

    /**
     * Only records the type; the list is not reloaded until getDirectDebitsEntries runs.
     */
    fun setDirectDebitType(directDebitType: DirectDebitTypeEnum) {
        selectedType = directDebitType
    }

    /**
     * Runs in list mode, with header entries, and adds accountId's account to selectedAccounts.
     */
    suspend fun loadDirectDebits(directDebitType: DirectDebitTypeEnum, accountId: String): List<DirectDebitEntry> =
        getDirectDebitsEntries(debitType = directDebitType, accountId = accountId)

    fun selectTransaction(directDebitUIModel: DirectDebitUIModel) {
        directDebitUiModel = directDebitUIModel
    }

    fun getSelectedAccountsFilter(): List<DirectDebitAccountUIModel> = selectedAccounts

    /**
     * Replaces the whole selection, unlike the add-one path in getDirectDebitsEntries.
     */
    fun setSelectedAccountsFilter(accounts: List<DirectDebitAccountUIModel>) {
        selectedAccounts = accounts
    }

    /**
     * The property selectedAccounts already generates getSelectedAccounts on the JVM, so this
     * function needs another JVM name. Despite its Kotlin name, it returns the core mandate
     * accounts.
     */
    @JvmName("getSelectedCoreAccountsFilter")
    fun getSelectedAccounts(): List<DirectDebitAccountUIModel> = selectedCoreAccounts

    /**
     * Renamed for the same clash, with the property's setter; it replaces the core mandate account
     * filter.
     */
    @JvmName("setSelectedCoreAccountsFilter")
    fun setSelectedAccounts(accounts: List<DirectDebitAccountUIModel>) {
        selectedCoreAccounts = accounts
    }

    fun getSelectedStatuses(): List<CoreMandateStatusType> = selectedMandateStatuses

    fun setSelectedStatuses(statuses: List<CoreMandateStatusType>) {
        selectedMandateStatuses = statuses
    }

    fun getCompanyMandatesAccountsFilter(): List<DirectDebitAccountUIModel> = pendingAccounts

    /**
     * Replaces the account filter used by getFilteredCompanyMandates and isMandateFilterActive.
     */
    fun setCompanyMandatesAccountsFilter(accounts: List<DirectDebitAccountUIModel>) {
        pendingAccounts = accounts
    }

    fun getCompanyMandatesStatusFilter(): CompanyMandateStatusEnum? = companyMandateStatus

    /**
     * Null removes the status filter on company mandates.
     */
    fun setCompanyMandatesStatusFilter(status: CompanyMandateStatusEnum?) {
        companyMandateStatus = status
    }
}
