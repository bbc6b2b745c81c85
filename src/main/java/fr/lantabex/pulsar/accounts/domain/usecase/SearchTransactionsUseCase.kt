/*
 * Turns a transaction search input into repository calls, both for the suggestions offered while
 * typing and for the paged results of a chosen suggestion. search and searchTransactions branch on
 * the same five SearchTransactionInput cases to pick the pfm id, instruction id and granularity
 * codes. In the global card payment case the card is fetched first to obtain its pfmId. Each
 * results page is zipped with the synthesis so its transactions can carry product names.
 * flagTransaction keeps only the outcome of the repository update.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import fr.lantabex.pulsar.comm.extension.kotlin.orThrow
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPages
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SearchTransactionsUseCase(
    private val transactionRepository: TransactionRepository,
    private val synthesisRepository: SynthesisBapiRepository,
) {

    fun search(
        query: String,
        input: SearchTransactionInput,
    ): Single<List<TransactionSuggestion>> {
        // The when has no else branch, so a new SearchTransactionInput subtype will not compile
        // until it gets a branch here and in searchTransactions.
        return when (input) {
            is SearchTransactionInput.Account -> {
                val pfmId = input.pfmId
                val granularities = accountGranularityCodes
                // Accounts are searched with the ST and IN codes, while cards use only XT.
                transactionRepository.getSuggestions(query, pfmId, null, granularities)
            }

            is SearchTransactionInput.Card -> {
                val pfmId = input.pfmId
                val granularities = cardGranularityCodes
                transactionRepository.getSuggestions(query, pfmId, null, granularities)
            }

            is SearchTransactionInput.GlobalCardPayment ->
                synthesisRepository.getCard(input.cardId).flatMap {
                    // This search depends on getCard, so a failed card lookup fails the whole
                    // suggestion Single.
                    transactionRepository.getSuggestions(
                        query, it.pfmId, input.instructionId, cardGranularityCodes,
                    )
                }

            is SearchTransactionInput.GlobalCardRemittance -> {
                transactionRepository.getSuggestions(
                    query, input.pfmId, input.instructionId, cardGranularityCodes,
                )
            }

            // The synthesis search is not narrowed to one product, so it uses the two-argument
            // overload with no pfm id.
            SearchTransactionInput.Synthesis ->
                transactionRepository.getSuggestions(query, null)
        }
    }

    /**
     * fetchPages starts from pageToLoad, seeded with a zero total and an empty list, and each page
     * is a Pair of a nullable total and its transactions.
     */
    fun searchTransactions(
        suggestion: TransactionSuggestion,
        input: SearchTransactionInput,
        pageToLoad: Int,
    ) =
        fetchPages<Int?, TransactionWithProductName>(pageToLoad, true, Pair(0, emptyList())) { page ->
            // Each page is completed with the product names taken from the accounts
            Single.zip(
                when (input) {
                    is SearchTransactionInput.Account ->
                        searchTransactionsWith(
                            suggestion, input.pfmId.orThrow(), page, null, accountGranularityCodes,
                        )

                    is SearchTransactionInput.Card ->
                        searchTransactionsWith(suggestion, input.pfmId.orThrow(), page, null, cardGranularityCodes)

                    is SearchTransactionInput.GlobalCardPayment ->
                        synthesisRepository.getCard(input.cardId).flatMap {
                            // As in search, the card's pfmId is only known once getCard emits.
                            searchTransactionsWith(
                                suggestion, it.pfmId, page, input.instructionId, cardGranularityCodes,
                            )
                        }

                    is SearchTransactionInput.GlobalCardRemittance ->
                        searchTransactionsWith(
                            suggestion, input.pfmId, page, input.instructionId, cardGranularityCodes,
                        )

                    // The instruction id and granularity codes fall back to the null defaults of
                    // searchTransactionsWith.
                    SearchTransactionInput.Synthesis ->
                        searchTransactionsWith(suggestion, null, page)
                },
                synthesisRepository.fetchSynthesis(),
            ) { (total, transactions), accounts ->
                Pair<Int?, List<TransactionWithProductName>>(total, transactions.addProductNames(accounts))
            }
        }

    /**
     * ignoreElement drops the repository's emitted value and keeps only completion or error.
     */
    fun flagTransaction(transactionId: Int, isFlagged: Boolean): Completable {
        return transactionRepository.updateTransactionFlag(transactionId, isFlagged)
            .ignoreElement()
    }

    /**
     * Passes every argument by name, so reordering the repository's parameters cannot silently
     * swap the two nullable strings.
     */
    private fun searchTransactionsWith(
        suggestion: TransactionSuggestion,
        pfmId: String?,
        page: Int,
        instructionId: String? = null,
        granularityCodes: List<String>? = null,
    ) =
        transactionRepository.searchTransactions(
            suggestion = suggestion,
            pfmId = pfmId,
            page = page,
            instructionId = instructionId,
            granularityCodes = granularityCodes,
        )

    internal companion object {
        // The enum values are mapped to their code strings because the repository takes
        // granularity codes as a List of String.
        val accountGranularityCodes = listOf(GranularityCode.ST, GranularityCode.IN).map { it.code }
        val cardGranularityCodes = listOf(GranularityCode.XT).map { it.code }
    }
}
