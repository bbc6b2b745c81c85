/*
 * Turns a list of accounts into foreign-currency balance states and header balances, using a
 * balance repository. getCurrencyAccountState emits only Disabled when the feature flag is off or
 * no foreign-currency account exists. Otherwise it emits Loading, then one Result, and falls back
 * to Disabled on error. getCurrencyAccountBalance reads that stream, skips Loading and turns the
 * first remaining state into a HeaderBalance for one account id.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.repository.CurrencyAccountBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class CurrencyAccountHelper(
    private val currencyAccountBapiRepository: CurrencyAccountBapiRepository,
    private val configuration: PulsarConfiguration,
) {

    /**
     * firstOrError takes the first state that is not Loading, so the Single succeeds on the first
     * settled state; every fallback path returns defaultHeaderBalance.
     */
    fun getCurrencyAccountBalance(accounts: List<Account>, accountId: String): Single<HeaderBalance> {
        return getCurrencyAccountState(accounts)
            .filter { it != CurrencyAccountState.Loading } // An amount cannot be Loading
            .map {
                when (it) {
                    is CurrencyAccountState.Disabled -> defaultHeaderBalance()
                    is CurrencyAccountState.Result -> when (val financialAmount = it.amounts[accountId]) {
                        // Both an id missing from the map and an id mapped to null reach this
                        // branch.
                        null -> defaultHeaderBalance()
                        else -> Amount.fromDouble(financialAmount.amount, financialAmount.currency)
                            .amountToHeaderBalance() ?: defaultHeaderBalance()
                    }
                    is CurrencyAccountState.Loading -> error("Loading is filtered!")
                }
            }
            .firstOrError()
    }

    fun getCurrencyAccountState(accounts: List<Account>): Observable<CurrencyAccountState> {
        // Builds (entityCode, id) pairs for foreign-currency accounts only, in input order.
        val currencyAccountsIds = accounts.filter { it.isForeignCurrency }
            .map { it.entityCode to it.id }

        // An empty id list skips the repository call entirely.
        return if (configuration.isFeatureEnabled(AccountsFeatures.FOREIGN_CURRENCY_AMOUNT) && currencyAccountsIds.isNotEmpty()) {
            // onErrorReturnItem wraps the whole concat, so a repository failure after Loading ends
            // the stream with Disabled instead of an error.
            Observable.concat(
                Observable.just(CurrencyAccountState.Loading),
                currencyAccountBapiRepository.getCurrencyAccountsBalance(currencyAccountsIds)
                    .map { CurrencyAccountState.Result(it) }
                    .toObservable()
            ).onErrorReturnItem(CurrencyAccountState.Disabled)
        } else {
            // Emits Disabled alone, with no Loading first.
            Observable.just(CurrencyAccountState.Disabled)
        }
    }

    /**
     * The helper keeps no state, so clearing the repository cache is all it does.
     */
    fun clearCache() {
        currencyAccountBapiRepository.invalidateBalanceCache()
    }

}
