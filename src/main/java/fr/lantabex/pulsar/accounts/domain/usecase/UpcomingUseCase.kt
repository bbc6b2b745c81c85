/*
 * Produces upcoming transactions for an account as a pair of an Int and a list of
 * ValidUpcomingTransaction, from two sources: scheduled debitings from DebitingRepository and
 * paged upcoming transactions from UpcomingMenigaRepository. Both debiting paths go through a
 * shared extension, so they return the same shape. The synthesis account translates the given
 * account id into the unique id needed for debitings or into the pfm id needed for upcoming
 * transactions.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.UpcomingMenigaRepository
import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebiting
import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.accountssdk.domain.repository.DebitingRepository
import fr.lantabex.pulsar.sdk.utils.date.orTodayIfNull
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import io.reactivex.rxjava3.core.Single

internal class UpcomingUseCase(
    private val upcomingRepository: UpcomingMenigaRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val debitingRepository: DebitingRepository,
    private val configuration: PulsarConfiguration
) {

    companion object

    /**
     * Debitings have no transaction id, so -1 is used. A missing amount falls back to zero and a
     * missing due date to today, and the Int in the pair is always 0.
     */
    private fun Single<List<IncomeDebiting>>.toValidUpcomingTransactions() =
        map { debitings ->
            0 to debitings.map { debiting ->
                ValidUpcomingTransaction(
                    id = -1,
                    label = debiting.label,
                    amount = debiting.amount ?: Amount(),
                    date = debiting.dueDate?.parseDate(DateFormatter.isoDateOnly).orTodayIfNull(),
                    category = null,
                )
            }
        }

    fun getUpcomingDebitings(
        accountId: String
    ): Single<Pair<Int, List<ValidUpcomingTransaction>>> {
        // The feature flag picks the path. When it is enabled, debitings are queried straight by
        // the given account id. Otherwise the account is first loaded from synthesis and its
        // uniqueId is used, which adds a request and makes the result fail if that load fails.
        return if (
            configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_UPCOMING_WITHOUT_SYNTHESIS)
        ) {
            debitingRepository.getIncomeDebitingsByAccount(
                accountId,
                IncomeDebitingStatusType.UPCOMING
            ).toValidUpcomingTransactions()
        } else {
            synthesisRepository.getAccount(accountId)
                .flatMap { accountLight ->
                    debitingRepository.getIncomeDebitings(
                        accountLight.uniqueId,
                        IncomeDebitingStatusType.UPCOMING
                    ).toValidUpcomingTransactions()
                }
        }
    }

    fun getUpcomingTransactions(
        accountId: String,
        page: Int
    ) = synthesisRepository.getAccount(accountId).flatMap { account ->
        val pfmId = account.pfmId
        // Upcoming transactions are requested only when the account has both an upcoming amount
        // and a pfm id. If either is null, the result is 0 with an empty list and the upcoming
        // repository is never called.
        if (account.upcomingAmount != null && pfmId != null)
            upcomingRepository.getUpcomingTransactions(pfmId, page).map { pair ->
                pair.first to
                        pair.second.map {
                            ValidUpcomingTransaction(it)
                        }
            }
        else
            Single.just(0 to emptyList())
    }
}
