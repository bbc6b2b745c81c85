/*
 * Loads account synthesis views for the coach, narrows them by filters, fetches a balance history
 * per account, and switches accounts between disabled and enabled. Both view loaders ask the
 * contract API for raw accounts with the configured advanced-banking flag, filter the items and
 * pass a copy of the response to the helper for conversion. The history lookup is a suspend
 * function: it reads the account's pro flag first, then requests the history, then parses the
 * result into a map keyed by date. Disabling an account updates the remote state first, then the
 * local cache.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.comm.meniga.services.AccountsApi
import fr.lantabex.pulsar.comm.meniga.services.IntervalGrouping
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.shouldLoadAdvancedBanking
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.date.lastDayOfMonth
import fr.lantabex.pulsar.sdk.utils.date.lastDayOfYear

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.await

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

class CoachAccountsMenigaRepository(
    private val contractApi: ContractApi,
    private val accountsApi: AccountsApi,
    private val synthesisBapiRepository: SynthesisBapiRepository,
    private val synthesisRepositoryHelper: SynthesisRepositoryHelper,
    private val pulsarConfiguration: PulsarConfiguration
) {
    /**
     * Parses timestamps that have seconds and then an optional fraction of zero to nine digits
     * after a decimal point. Only the date part is kept once the result is parsed into a
     * LocalDate.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendFraction(ChronoField.MILLI_OF_SECOND, 0, 9, true)
        .toFormatter()

    // Euro account with a PFM id, held in a private relation and flagged as internal
    private fun AugmentedSynthesisViewBapi.isInternalEuroView() =
        identity?.balance?.currencyCode == CurrencySymbol.EUROS.code &&
                identification?.contractPfmId != null &&
                isPrivateRelation() &&
                identity?.internalIndicator == true

    /**
     * A missing identity or relation context reaches fromCode as null, and the check is true only
     * when fromCode returns PRIVATE.
     */
    private fun AugmentedSynthesisViewBapi.isPrivateRelation() =
        AccountRelationContext.fromCode(identity?.relationContext?.code) ==
                AccountRelationContext.PRIVATE

    /**
     * Keeps only items that meet all four conditions of isInternalEuroView. If the response has no
     * items, the null list is kept and passed on as it is.
     */
    fun getEligibleSynthesisViews() =
        contractApi.getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = pulsarConfiguration.shouldLoadAdvancedBanking()
        )
            .map { dto ->
                val accounts = dto.items
                    ?.filter { it.isInternalEuroView() }

                synthesisRepositoryHelper.toAccounts(dto.copy(items = accounts))
            }

    suspend fun getHistory(
        accountId: String,
        date: LocalDate,
        granularity: PeriodGranularity,
        moreMonthsOfHistory: Boolean
    ): Map<LocalDate, Float?> {
        // The range always starts at the given date, not at the start of the period. For a
        // mid-month date with MONTH, it runs to that month's last day in daily points. With YEAR,
        // it runs to the year's last day in monthly points.
        val (endDate, grouping) = when (granularity) {
            PeriodGranularity.MONTH -> date.lastDayOfMonth() to IntervalGrouping.DAILY
            PeriodGranularity.YEAR -> date.lastDayOfYear() to IntervalGrouping.MONTHLY
        }

        // The history call needs the account's pro flag, so the flag is fetched first. A failure
        // there skips the history request.
        return synthesisBapiRepository.isProAccount(accountId)
            .flatMap {
                accountsApi.getHistory(
                    accountId,
                    date.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    endDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    grouping,
                    it,
                    moreMonthsOfHistory
                )
            }
            .map { res -> res.data.associate {
                // The associate call keeps the last entry when two entries parse to the same date.
                // A null balance stays in the map as a null value.
                val balanceDate : String? = it.balanceDate
                val balance : Float? = it.balance?.toFloat()
                LocalDate.parse(balanceDate, dateTimeFormatter) to balance
            } }
            .await()
    }

    /**
     * Unlike getEligibleSynthesisViews, this keeps accounts of any currency and relation, and only
     * requires a contractPfmId.
     */
    fun getContractSynthesisViews() =
        contractApi.getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = pulsarConfiguration.shouldLoadAdvancedBanking()
        )
            .map { dto ->
                val accounts: List<AugmentedSynthesisViewBapi>? = dto.items
                    ?.filter { view -> view.identification?.contractPfmId != null }

                synthesisRepositoryHelper.toAccounts(dto.copy(items = accounts))
            }

    /**
     * The cache update is subscribed only after the remote call completes. If the remote call
     * fails, the cache is left unchanged.
     */
    fun setAccountsDisabled(accountIds: List<String>, areDisabled: Boolean): Completable =
        accountsApi.setAccountsDisabled(accountIds, areDisabled)
            .andThen(contractApi.updateCacheForPfmExclusion(accountIds, areDisabled))
}
