/*
 * Drives the direct-debit transaction list: it loads entries through the use case, turns them into
 * list states, tags page loads for analytics, and sends effects for clicks. The selected type
 * lives in the use case, and both the list load and the analytics load read it back from there.
 * Failed list loads tag the error message and show an error row under the header rows.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitEntry
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Lists with this many entries or fewer show the fixed header rows plus a no-transaction row
 * instead of the loaded entries.
 */
private const val MAX_ENTRIES_WITHOUT_SEARCH_BAR = 3

internal class DirectDebitTransactionsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val accountId: String
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * A null exception message is tagged as an empty string.
     */
    private suspend fun showLoadError(exception: Exception, directDebitType: DirectDebitTypeEnum) {
        tagManager.tag(
            tagKey = "servicemomentanementindisponible_application_Pageload_moyensdepaiement_prelevements_erreur",
            "typeErreur" to (exception.message ?: "")
        )
        setState(buildContentOf(directDebitType, DirectDebitEntry.Error))
    }

    /**
     * refresh and onTypeSelected use the empty default here, while reload passes the account id
     * given at construction.
     */
    private fun loadDirectDebitEntries(accountId: String = "") {
        launchAction(
            block = {
                setState(DirectDebitTransactionsState.Loading)
                val directDebits = directDebitUseCase.loadDirectDebits(
                    directDebitType = directDebitUseCase.getDirectDebitType(),
                    accountId = accountId
                )
                val state = when {
                    // For example, 3 loaded debits give the header, search and no-transaction
                    // rows, while 4 debits are shown as loaded.
                    directDebits.size <= MAX_ENTRIES_WITHOUT_SEARCH_BAR -> buildContentOf(
                        directDebitUseCase.getDirectDebitType(),
                        DirectDebitEntry.NoTransaction
                    )
                    else -> DirectDebitTransactionsState.ShowContent(directDebits)
                }
                setState(state)
            },
            onError = {
                showLoadError(it, directDebitUseCase.getDirectDebitType())
            }
        )
    }

    /**
     * The type row's flag reads the use case's cached debits, so it reflects the most recent load.
     * The search row takes the account filter state with a fixed false.
     */
    private fun buildContentOf(
        directDebitTypeEnum: DirectDebitTypeEnum,
        directDebitSpecificCase: DirectDebitEntry
    ): DirectDebitTransactionsState.ShowContent {
        return DirectDebitTransactionsState.ShowContent(
            arrayListOf(
                DirectDebitEntry.Type(
                    directDebitTypeEnum, directDebitUseCase.directDebits.isNotEmpty()
                ),
                DirectDebitEntry.SearchAndFilter(directDebitUseCase.isAccountFilterActive(), false),
                directDebitSpecificCase
            )
        )
    }

    fun trackPageLoad() {
        // Runs beside the list's own load, which shows the loading state itself: a loading state set
        // here could land after that load's content and leave the list hidden.
        action {
            // Loads again so the counts below use fresh cached debits for this account.
            directDebitUseCase.loadDirectDebits(
                directDebitType = directDebitUseCase.getDirectDebitType(),
                accountId = accountId
            )
            when (directDebitUseCase.getDirectDebitType()) {
                // The two counts are tagged only when some debit is imputed or upcoming. For
                // example, 5 debits with 2 first-time and 1 needing mandate action tag "2" and
                // "1".
                DirectDebitTypeEnum.HISTORY ->
                    if (directDebitUseCase.directDebits.any { it.isImputedOrUpcoming() }) {
                        val newOperations =
                            directDebitUseCase.directDebits.count { it.firstDirectDebitIndicator == true }
                        val validationOperations =
                            directDebitUseCase.directDebits
                                .count { directDebit -> directDebit.actionMandateInformation?.isActionRequired.orFalse() }
                        tagManager.tag(
                            tagKey = "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_accueil",
                            "nouvelleOpeDispo" to newOperations.toString(),
                            "opeValidation" to validationOperations.toString()
                        )
                    } else {
                        tagManager.tag(
                            tagKey = "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_aucunprelevement"
                        )
                    }
                // Tags how many cached debits are canceled or refused.
                DirectDebitTypeEnum.REJECTED ->
                    tagManager.tag(
                        tagKey = "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_operationsrejetees",
                        "opeRejetee" to directDebitUseCase.directDebits
                            .count { directDebit -> directDebit.isCanceledOrRefused() }.toString()
                    )
            }
        }
    }

    fun onSearchClicked() {
        action {
            sendEffect(DirectDebitTransactionsEffect.OnClickSearch())
        }
    }

    fun onFilterClicked() {
        action {
            sendEffect(DirectDebitTransactionsEffect.OnClickFilter)
        }
    }

    fun onTransactionClicked(directDebitUIModel: DirectDebitUIModel) {
        action {
            // Stores the selection in the use case before the click effect is sent.
            directDebitUseCase.selectTransaction(directDebitUIModel)
            sendEffect(DirectDebitTransactionsEffect.OnClickTransaction(directDebitUIModel))
        }
    }

    fun onTypeSelected(directDebitType: DirectDebitTypeEnum) {
        // Must come first, since both loads below read the type from the use case.
        directDebitUseCase.setDirectDebitType(directDebitType)
        trackPageLoad();
        loadDirectDebitEntries()
    }

    /**
     * Loads entries for the account id this view model was built with.
     */
    fun reload() {
        loadDirectDebitEntries(accountId)
    }

    fun refresh() {
        loadDirectDebitEntries()
    }
}
