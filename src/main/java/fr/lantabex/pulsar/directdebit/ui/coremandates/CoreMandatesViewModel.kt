/*
 * Drives the core mandates screen for one account by fetching mandates from DirectDebitUseCase and
 * publishing a CoreMandateState.ShowContent built by buildEntries. onStart, refresh and
 * retrieveNextPage all follow this path. A failure tags an error event and shows a single Error
 * entry. The firstLoad flag is shared by onStart and loadCoreMandates, so the account is
 * registered with the use case only before the first fetch.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.domain.model.buildSectionedEntries
import fr.lantabex.pulsar.directdebit.domain.model.sortedLastCollected
import fr.lantabex.pulsar.directdebit.domain.model.sortedLatest
import fr.lantabex.pulsar.directdebit.domain.model.sortedWithoutActivities
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * ViewModel of the Core Mandates screen.
 *
 * @param dispatcherProvider DispatcherProvider
 * @param directDebitUseCase DirectDebitUseCase
 * @param tagManager TagManager
 * @param accountId Selected account ID
 */
class CoreMandatesViewModel(
    dispatcherProvider: DispatcherProvider,
    val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val accountId: String
) : BaseViewModel(
    dispatcherProvider,
    initialState = CoreMandateState.Loading
) {

    /**
     * Cleared inside the load block before the fetch runs, so it becomes false even when the first
     * fetch fails, and a later onStart then skips registering the account.
     */
    private var firstLoad = true

    fun onStart() {
        // Runs only while firstLoad is true, so the account is added before the first fetch and
        // not on later starts.
        if (firstLoad) directDebitUseCase.addSelectedCoreAccount(accountId)
        loadCoreMandates()
    }

    fun refresh() {
        loadCoreMandates()
    }

    /**
     * Load Core Mandates.
     */
    private fun loadCoreMandates() {
        // The success path calls sendLoadTag only after the content state is set, so the page-load
        // tag follows the displayed list.
        launchAction(
            block = {
                // Show the loading state only on a reload
                if (!firstLoad && directDebitUseCase.isAlreadyLoaded()) {
                    // Emits an empty content list with the toaster flag on while the new fetch
                    // runs. This is skipped on the first load or when isAlreadyLoaded is false,
                    // which leaves the initial Loading state in place.
                    setState(CoreMandateState.ShowContent(emptyList(), false, shouldDisplayToaster = true))
                }
                firstLoad = false

                val coreMandates = directDebitUseCase.getCoreMandates()
                val latestDebits = coreMandates.sortedLatest()
                setState(CoreMandateState.ShowContent(
                    buildEntries(latestDebits, coreMandates),
                    shouldShowNextPage = false,
                    shouldDisplayToaster = false))

                sendLoadTag()
            },
            onError = {
                tagManager.tag("servicemomentanementindisponible_application_Pageload_moyensdepaiement_prelevements_erreur")
                setState(CoreMandateState.ShowContent(listOf(CoreMandatesEntry.Error), false, false))
            }
        )
    }

    private fun sendLoadTag() {
        action {
            // Counts new operations from getFilteredCoreMandates, a call separate from the list
            // just displayed, and sends the count as text: three latest debits give "3".
            val coreMandates = directDebitUseCase.getFilteredCoreMandates()
            val latestDebits = coreMandates.sortedLatest()

            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_creanciers",
                "nouvelleOpeDispo" to latestDebits.size.toString()
            )
        }
    }

    /**
     * Retrieve the next page of core mandates.
     */
    fun retrieveNextPage() {
        // Set before launching so the following getCoreMandates call can see it. Unlike
        // loadCoreMandates, the resulting state asks to show the next page, and no load tag is
        // sent.
        directDebitUseCase.needsFetch = true
        launchAction(
            block = {
                setState(CoreMandateState.ShowContent(emptyList(), false, shouldDisplayToaster = true))
                val coreMandates = directDebitUseCase.getCoreMandates()
                val latestDebits = coreMandates.sortedLatest()
                setState(CoreMandateState.ShowContent(
                    buildEntries(latestDebits, coreMandates),
                    shouldShowNextPage = true,
                    shouldDisplayToaster = false))
            },
            onError = {
                tagManager.tag("servicemomentanementindisponible_application_Pageload_moyensdepaiement_prelevements_erreur")
                setState(CoreMandateState.ShowContent(listOf(CoreMandatesEntry.Error), false, false))
            }
        )
    }


    /**
     * Builds a list of CoreMandatesEntry.
     *
     * @param latestCoreMandate Latest debits
     * @param coreMandate List of mandates
     */
    private fun buildEntries(
        latestCoreMandate: List<CoreMandatesItem>,
        coreMandate: List<CoreMandatesItem>
    ): List<CoreMandatesEntry> {
        // An empty mandate list yields only the search entry, with a badge when a status filter is
        // active, and the empty message. DisplayMore is not added here even when hasNextPage is
        // true.
        return if (coreMandate.isEmpty()) {
            listOf(
                CoreMandatesEntry.SearchAndFilter(shouldDisplayBadge = directDebitUseCase.isStatusFilterActive()),
                CoreMandatesEntry.EmptyList(R.string.direct_debit_empty_list)
            )
        } else {
            val entries = mutableListOf<CoreMandatesEntry>().apply {
                val displaySpace = directDebitUseCase.isStatusFilterActive()
                this += CoreMandatesEntry.SearchAndFilter(displaySpace, true)

                // Sections keep a fixed order: latest, last collected, then without activity. This
                // first one uses the list already sorted by sortedLatest, while the other two sort
                // the full list themselves.
                this += latestCoreMandate.buildSectionedEntries(fromResources(R.string.direct_debit_latest_section_title))

                val lastCollected = coreMandate.sortedLastCollected()
                this += lastCollected.buildSectionedEntries(
                    fromResources(R.string.direct_debit_last_collected_title),
                    fromResources(R.string.direct_debit_last_collected_subtitle)
                )

                val withoutActivities = coreMandate.sortedWithoutActivities()
                this += withoutActivities.buildSectionedEntries(
                    fromResources(R.string.direct_debit_without_activity_title),
                    fromResources(R.string.direct_debit_without_activity_subtitle)
                )

                val displayMore = directDebitUseCase.hasNextPage
                // Appended after every section, and only when the use case reports another page.
                if (displayMore) this += CoreMandatesEntry.DisplayMore(fromResources(R.string.direct_debit_display_more))
            }

            return entries
        }
    }
}
