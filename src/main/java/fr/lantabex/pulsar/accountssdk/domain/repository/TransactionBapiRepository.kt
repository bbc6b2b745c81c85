/*
 * Fetches transactions for accounts and cards one page at a time, turns the API items into
 * TransactionLight, and reports whether another page exists. Paging works by cursor: each
 * response's "next" link carries a recovery key, which is stored under (id, page + 1) and sent
 * with the request for that page. Pages must therefore be loaded in order, because a page can only
 * reuse a key stored by the page before it. The class also resolves the download URL for a
 * transaction export.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.comm.bapi.services.transaction.TransactionApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import io.reactivex.rxjava3.core.Single

private const val QUERY_RECOVERY_KEY = "recoveryKey"

class TransactionBapiRepository internal constructor(
    configuration: PulsarConfiguration,
    private val transactionApi: TransactionApi,
    private val urlParser: UrlParser
) {

    /**
     * Page size comes from the technical configuration and falls back to 25 when the value is not
     * set.
     */
    private val pageSize: Int = configuration.getTechnicalInt(AccountsSdkParams.CLASSIC_PAGINATION_SIZE, 25)

    /* Pair accountId/pageNumber */
    private val recoveryKeysByAccount = mutableMapOf<Pair<String, Int>, String>()

    /* Pair cardId/pageNumber */
    private val recoveryKeysByCard = mutableMapOf<Pair<String, Int>, String>()

    /**
     * The Single fails with IllegalStateException when any link in the prepareDownload →
     * characteristics → downloadURI → href chain is null.
     */
    fun getTransactionDownloadUrl(entityCode: String, pfmId: String, isPro: Boolean): Single<String> =
        transactionApi.prepareTransactionDownload(entityCode, pfmId, isPro)
            .map { response ->
                response.prepareDownload?.characteristics?.downloadURI?.href ?: throw IllegalStateException("Missing URL")
            }

    fun getTransactionsForAccount(
        accountId: String,
        page: Int
    ): Single<Pair<Boolean, List<TransactionLight>>> =
        transactionApi.getTransactionsForAccount(accountId, recoveryKeysByAccount[accountId to page], pageSize)
            .map { transactionsBapi ->
                val transactions = transactionsBapi.items.orEmpty()
                    .map { TransactionLight(it) }

                val nextLink = transactionsBapi.getLinkOrNull("next")

                if (nextLink != null) {
                    // If the next link has no recovery key parameter, an empty string is stored,
                    // and that string is sent as the key for the following page.
                    val recoveryKey = urlParser.getQueryParam(nextLink, QUERY_RECOVERY_KEY).orEmpty()
                    // For example, loading page 2 of account "A" stores the key under ("A", 3),
                    // ready for the next call.
                    recoveryKeysByAccount[accountId to page + 1] = recoveryKey
                }

                (nextLink != null) to transactions
            }

    fun getTransactionsForCard(
        cardId: String,
        incurPeriodCode: String,
        page: Int
    ): Single<Pair<Boolean, List<TransactionLight>>> =
        transactionApi.getTransactionsForCard(cardId, incurPeriodCode, recoveryKeysByCard[cardId to page], pageSize)
            .map { transactionsBapi ->
                val transactions = transactionsBapi.items.orEmpty()
                    .map { TransactionLight(it) }
                    .sortedByDescending { it.tradeDate }

                val nextLink = transactionsBapi.getLinkOrNull("next")

                if (nextLink != null) {
                    val recoveryKey = urlParser.getQueryParam(nextLink, QUERY_RECOVERY_KEY).orEmpty()
                    recoveryKeysByCard[cardId to page + 1] = recoveryKey
                }

                (!nextLink.isNullOrEmpty()) to transactions
            }

    companion object
}
