/*
 * Drives the screen that lists bank connections for account aggregation. On resume, unless the use
 * case reports aggregation as configured, it loads aggregated accounts and aggregation status
 * together. It groups the accounts by realm into connection rows, each with a formatted last-sync
 * time and a status message, sorts the rows by bank name and, when the add-bank option is on,
 * appends an entry-point row. The rows are stored in items and rendered as either the empty state
 * or the list, while connectionCount from the same load decides what the entry point opens. Other
 * handlers tag page loads and download the terms PDF to show it.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isAggregationAddBankEnabled
import fr.lantabex.pulsar.accounts.domain.model.AggregationRealmSynchronizationStatus
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationConfigurationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters.AggregationConfigurationRow
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.TimeFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.comparator.StringFactoryComparator
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.time.LocalDateTime

internal class AggregationConfigurationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AggregationConfigurationUseCase,
    private val stringFactoryComparator: StringFactoryComparator,
    private val tagManager: TagManager,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val fileDownloader: FileDownloader
) : AbstractPresenter<AggregationConfigurationContract.View>(scheduler),
    AggregationConfigurationContract.Presenter {

    /**
     * Assigned only in a successful load, and read only by renderItems, which runs right after
     * that assignment.
     */
    private lateinit var items: List<AggregationConfigurationRow>
    /**
     * Stays 0 until a load succeeds, so onEntryPointClicked opens the tutorial (no connection)
     * before then.
     */
    private var connectionCount: Int = 0


    /*
     * Messages for connections
     */

    /**
     * Return the correct status message with the corresponding message.
     */
    private fun buildStatusMessage(syncStatus: AggregationRealmSynchronizationStatus?) =
        when {
            // A finished sync yields its recorded error text, which is null when syncError is
            // null.
            syncStatus?.isSyncDone == true -> {
                syncStatus.syncError?.error
            }
            // An unfinished sync reporting NONE is shown as UNKNOWN_ERROR. A null status fails
            // this check (null is not NONE) and also falls through to the else branch, which gives
            // UNKNOWN_ERROR.
            syncStatus?.syncError == AggregationErrorCode.NONE -> {
                AggregationErrorCode.UNKNOWN_ERROR.error
            }
            else -> syncStatus?.syncError?.error ?: AggregationErrorCode.UNKNOWN_ERROR.error
        }


    /**
     * Build sync time message depending on if it is today or not.
     */
    private fun buildSyncTimeMessage(time: LocalDateTime): StringFactory {
        // The date part alone decides the branch: today shows only the colon-formatted time, and
        // any other day adds the short month date before it.
        val date = time.toLocalDate()
        return when {
            // today
            dateManager.isToday(date) -> fromResources(
                R.string.sync_time_today,
                time.format(TimeFormatter.colonFormatter)
            )
            // another day
            else -> fromResources(
                R.string.sync_time_other_day,
                time.format(DateFormatter.shortMonthDate),
                time.format(TimeFormatter.colonFormatter)
            )
        }
    }


    /*
     * Display items
     */

    private fun renderItems() {
        when {
            // The list is empty when no account has a realm id and the add-bank entry is disabled.
            items.isEmpty() -> view.showEmpty()
            else -> view.showItems(items)
        }
    }

    override fun onEntryPointClicked() {
        // Worked cases: 0 opens the tutorial, 3 opens the bank list, and 10 or more shows the
        // single-button dialog. The value is a list size, so it is never negative.
        when (connectionCount) {
            0 -> view.openTutorial()
            in 1..9 -> view.openBankList()
            else -> view.showSingleButtonDialog()
        }
    }


    /*
     * Download terms
     */

    override fun onTermOfUseClicked() {
        // The terms URL comes from the accounts module's technical parameters rather than from a
        // constant.
        val url = configuration.findAccountsModuleConfiguration()
            .formatTechnicalParam(AccountsParams.AGGREGATION_TERMS_URL_KEY)
        // The file is written to the same relative path each time and overwritten, so every click
        // replaces the previous copy. A failure only triggers the generic showMessage.
        fileDownloader.downloadFile(
            url = url,
            fileName = "documents/aggregation_terms.pdf",
            overrideFileIfPresent = true
        )
            .handleSubscription(
                onSuccess = { file ->
                    view.showFile(file)
                },
                onError = {
                    view.showMessage()
                }
            )
    }


    /*
     * On item click
     */

    override fun trackPageLoad(name: String) {
        // Forwards the page name unchanged to the tag manager.
        tagManager.tag(name)
    }


    /*
     * Load items
     */

    override fun onViewResumed() {
        // When configured, the empty state is shown without loading, so items and connectionCount
        // keep their earlier values.
        if (useCase.isAggregationConfigured()) {
            view.showEmpty()
        } else {
            view.showLoading()
            // Both sources must succeed. If either fails, showError is called and items keep
            // their previous value.
            Single.zip(
                useCase.getAggregatedAccounts(),
                useCase.getAggregationStatus(),
                BiFunction { accounts, status ->
                    accounts to status
                }
            )
                .handleSubscription(
                    onSuccess = { (accounts, status) ->
                        // Number of distinct realms among aggregated accounts
                        connectionCount = accounts
                            .filter { it.isAggregated }
                            .distinctBy { it.aggregationRealmId }
                            .size
                        // List of bank connections
                        val bankConnections = accounts
                            .groupBy { it.aggregationRealmId }
                            .mapNotNull { (realmId, accountsForRealm) ->
                                if (realmId != null) {
                                    // A row is built for every non-null realm id, even when none
                                    // of that realm's accounts are aggregated, so the row count
                                    // can exceed connectionCount. The status is matched on
                                    // realmCredentialsId; if nothing matches, the row has no last
                                    // sync and shows UNKNOWN_ERROR.
                                    val realmStatus =
                                        status.realms.find { it.realmCredentialsId == realmId }
                                    // LocalDateTime.parse expects ISO local date-time text of the
                                    // form yyyy-MM-ddTHH:mm:ss, and text in another form throws
                                    // DateTimeParseException.
                                    val lastSyncTime =
                                        realmStatus?.lastSyncTime?.let { LocalDateTime.parse(it) }

                                    // first() cannot fail here because groupBy never produces an
                                    // empty group. Its bank name stands for the whole realm.
                                    AggregationConfigurationRow.BankConnection(
                                        bankName = accountsForRealm.first().bankName,
                                        aggregationRealmId = realmId,
                                        accounts = accountsForRealm,
                                        lastSync = lastSyncTime?.let { buildSyncTimeMessage(it) },
                                        syncError = buildStatusMessage(
                                            syncStatus = realmStatus
                                        )
                                    )
                                } else null
                            }
                            .sortedWith(
                                comparator = compareBy(stringFactoryComparator) {
                                    // Rows are ordered by the comparator applied to each row's
                                    // bankName. The EntryPoint row is appended after sorting, so
                                    // when enabled it is always last.
                                    it.bankName
                                }
                            )
                            .mapIf(configuration.isAggregationAddBankEnabled) { rows: List<AggregationConfigurationRow> ->
                                rows + AggregationConfigurationRow.EntryPoint
                            }
                        items = bankConnections
                        renderItems()
                    },
                    onError = {
                        view.showError()
                    }
                )
        }
    }


}
