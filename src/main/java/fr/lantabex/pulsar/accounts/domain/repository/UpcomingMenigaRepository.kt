/*
 * Loads one page of upcoming transactions for an account and converts them into
 * UpcomingTransaction models with their category attached. The account's pro status is resolved
 * first through the synthesis repository, because both the upcoming call and the category call
 * take it. The two calls then run together with zip, and the result is a pair of total count and
 * the page's items.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.domain.model.UpcomingTransaction
import fr.lantabex.pulsar.accountssdk.domain.repository.CategoryMenigaRepository
import fr.lantabex.pulsar.accountssdk.utils.extension.findCategoryById
import fr.lantabex.pulsar.comm.meniga.services.UpcomingApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

import io.reactivex.rxjava3.core.Single

class UpcomingMenigaRepository(
    configuration: PulsarConfiguration,
    private val apiFacade: UpcomingApi,
    private val categoryRepository: CategoryMenigaRepository,
    private val synthesisRepository: SynthesisBapiRepository
) {
    /**
     * Read once at construction from the technical parameters, falling back to 25, and sent with
     * every request; the offset comes from the caller.
     */
    private val pageSize: Int = configuration
        .getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25)

    /**
     * If either zipped call fails, the whole Single fails; a failed pro check does not, since
     * isProAccount maps errors to false and the requests then proceed as non-pro.
     */
    fun getUpcomingTransactions(accountId: String, offset: Int) = synthesisRepository
        .isProAccount(accountId)
        .flatMap { isPro ->
            Single.zip(
                apiFacade.getUpcomingTransactions(accountId, offset, pageSize, isPro),
                categoryRepository.getCategories(isPro)
            ) { upcomingsMeniga, categoriesMeniga ->
                val totalCount = upcomingsMeniga.meta.totalCount.orZero()
                // Each item's category is looked up by id in the category list fetched for the
                // same pro status; the date is parsed with the ISO date-time format only when
                // present, otherwise it stays null.
                upcomingsMeniga.data.map { upcomingMeniga ->
                    UpcomingTransaction(
                        id = upcomingMeniga.id,
                        label = upcomingMeniga.text,
                        amount = Amount.fromDoubleOrNull(
                            upcomingMeniga.amount,
                            upcomingMeniga.currencyCode
                        ),
                        date = upcomingMeniga.date?.parseDate(DateFormatter.isoDateTime),
                        category = categoriesMeniga.findCategoryById(upcomingMeniga.categoryId)
                    )
                }.run { Pair(totalCount, this) }
            }
        }
}
