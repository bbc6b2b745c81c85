/*
 * Reads balances for a batch of accounts and pages through an account's transactions. Paging is
 * cursor-based: each response's next link carries a recoveryKey that is stored in this instance's
 * map under (accountId, page + 1). Page n + 1 therefore continues the cursor only after page n has
 * been fetched through the same instance.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.comm.bapi.model.transactionprd.TransactionPrdsSearchByAccountBapi
import fr.lantabex.pulsar.comm.bapi.services.accountprd.AccountPrdApi
import fr.lantabex.pulsar.comm.bapi.services.accountprd.AccountPrdResourceKey
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.TransactionPrdApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import io.reactivex.rxjava3.core.Single

internal class CurrencyAccountBapiRepository(
    configuration: PulsarConfiguration,
    private val accountsPrdApi: AccountPrdApi,
    private val transactionsPrdApi: TransactionPrdApi,
    private val urlParser: UrlParser,
) {
    /**
     * 25 is handed to getTechnicalInt as the fallback when the configuration has no value.
     */
    private val pageSize: Int = configuration.getTechnicalInt(AccountsSdkParams.CLASSIC_PAGINATION_SIZE, 25)

    // Recovery key of each page, by account id and page index
    private val recoveryKeys = mutableMapOf<Pair<String, Int>, String>()

    /**
     * Items without an id are keyed under the empty string, and when ids repeat, associate keeps
     * the last item; a missing chain yields an empty map.
     */
    fun getCurrencyAccountsBalance(ids: List<Pair<String, String>>): Single<Map<String, Amount?>> =
        accountsPrdApi.postSearchBalanceBatch(ids).map { searchBalanceBatchBapi ->
            searchBalanceBatchBapi.searchBalanceBatch?.characteristics?.searchBalanceItems?.associate {
                val characteristics = it.characteristics
                val id = characteristics?.accountPrdId?.id ?: ""
                id to Amount.fromDtoOrNull(characteristics?.balance)
            } ?: emptyMap()
        }

    /**
     * A page with no stored key, such as the first, is requested with a null recovery key; the
     * Boolean in the result tells whether a next page exists.
     */
    fun getTransactions(
        accountId: String,
        page: Int
    ): Single<Pair<Boolean, List<TransactionLight>>> = transactionsPrdApi
            .getTransactions(accountId, recoveryKeys[accountId to page], pageSize)
            .map { transactionsBapi: TransactionPrdsSearchByAccountBapi ->
                val transactionLights = transactionsBapi.operationIdResponseItem.orEmpty()
                        .map { TransactionLight(it) }
                val nextLink = transactionsBapi.getLinkOrNull("next")
                nextLink?.let {
                    // Fetching page 0 with a next link stores its recoveryKey for page 1, and a
                    // link without that parameter stores an empty string.
                    recoveryKeys[accountId to page + 1] =
                            urlParser.getQueryParam(nextLink, "recoveryKey") ?: ""
                }
                Pair(nextLink.isNullOrEmpty().not(), transactionLights)
            }

    /**
     * Only cached entries whose key is an AccountPrdResourceKey are dropped, and stored recovery
     * keys are left as they are.
     */
    fun invalidateBalanceCache() {
        accountsPrdApi.invalidateCache {
            it is AccountPrdResourceKey
        }
    }
}
