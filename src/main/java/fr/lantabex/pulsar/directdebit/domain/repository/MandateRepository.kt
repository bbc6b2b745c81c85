/*
 * Wraps MandateApi calls for consents, core mandates and oppositions, turning the responses into
 * domain models or Completables. Core mandates are fetched page by page. determineCoreMandatesEnum
 * classifies each one, using isRecentDate and the injected DateManager for today's date. The same
 * DateManager supplies the date posted when a mandate is blocked.
 */
package fr.lantabex.pulsar.directdebit.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews.MandateActivityViewsItem
import fr.lantabex.pulsar.comm.bapi.services.mandate.MandateApi
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateCreate
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateObject
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.domain.model.Mandate
import fr.lantabex.pulsar.directdebit.domain.model.OppositionMandateType
import fr.lantabex.pulsar.directdebit.domain.repository.model.MandatePagination
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MandateRepository internal constructor(
    private val apiFacade: MandateApi,
    private val dateManager: DateManager
) {
    /**
     * True only for a non-empty ISO date strictly after today minus INCOME_DEBITING_DURATION
     * months. With 13, a date exactly 13 months back is not recent, but the day after it is. The
     * emptiness check runs first, so a missing date is never parsed.
     */
    private fun isRecentDate(coreMandateDate: String): Boolean =
        coreMandateDate.isNotEmpty() && coreMandateDate.parseDate(DateFormatter.isoDate).isAfter(dateManager.today().minusMonths(INCOME_DEBITING_DURATION.toLong())
        )

    /**
     * Order matters: a set new-mandate flag wins even when the debiting date is also recent. A
     * null flag and a missing date both fall through to CoreMandatesWithoutActivities.
     */
    private fun determineCoreMandatesEnum(coreMandate: MandateActivityViewsItem): CoreMandatesEnum =
        when {
            coreMandate.identity?.activity?.newMandateIndicator.orFalse() -> CoreMandatesEnum.LatestCoreMandate
            isRecentDate(coreMandate.identity?.activity?.incomeDebitingDate.orEmpty()) -> CoreMandatesEnum.LastCoreMandatesCollected
            else -> CoreMandatesEnum.CoreMandatesWithoutActivities
        }

    /**
     * Both branches drop the API response value and only signal completion or error.
     */
    fun updateConsentment(companyMandateId: CoreId, consentmentMandateType: ConsentmentMandateType): Completable =
        when (consentmentMandateType) {
            ConsentmentMandateType.VALIDATE -> Completable.fromSingle(apiFacade.postConsentmentValidate(companyMandateId))
            ConsentmentMandateType.REVOCATE -> Completable.fromSingle(apiFacade.postConsentmentRevocate(companyMandateId))
        }

    /**
     * Converts the create model into the request body, then builds the Mandate from the initiate
     * characteristics, which may be null.
     */
    fun createMandate(companyMandateCreate: CompanyMandateCreate): Single<Mandate> {
        return apiFacade.postConsentmentCreate(companyMandateCreate.toConsentmentInitiate())
            .map { Mandate(it.initiate?.characteristics) }
    }

    fun getCompanyMandate(companyMandateId: String): Single<CompanyMandate> {
        return apiFacade.getConsentmentDetail(companyMandateId)
            .map { CompanyMandate(it) }
    }

    /**
     * The first element is true when the server reports more mandates than API_MANDATES_PAGE_SIZE.
     * For example, 201 in total gives true and 200 gives false. A missing page block counts as
     * zero.
     */
    fun getCompanyMandates(): Single<Pair<Boolean, List<CompanyMandate>>> =
        apiFacade.getConsentments().map { mandates ->
            Pair(
                mandates.page?.totalElement.orZero() > API_MANDATES_PAGE_SIZE,
                mandates.items.map { CompanyMandate(it) })
        }

    /**
     * Page number and size are sent as strings. Each item is tagged with its CoreMandatesEnum, and
     * the total pages and total elements stay null when the page block is missing.
     */
    fun getCoreMandates(mandatePagination: MandatePagination): Single<CoreMandateObject> =
        apiFacade.getCoreMandate(
            mandatePagination.activityStatus,
            mandatePagination.pageNumber.toString(),
            mandatePagination.pageSize.toString()
        ).map { coreMandatesResponse ->

            val totalPages = coreMandatesResponse.page?.totalPages
            val coreMandates = coreMandatesResponse.items?.map {
                CoreMandatesItem(it, determineCoreMandatesEnum(it))
            }.orEmpty()
            CoreMandateObject(
                totalPages, coreMandates, coreMandatesResponse.page?.totalElement
            )
        }

    fun getMandate(mandateId: String): Single<Mandate> = apiFacade.getMandate(mandateId)
        .map { Mandate(it.item) }

    /**
     * BLOCKED posts an opposition stamped with today's ISO date from dateManager, while
     * REACTIVATED posts a revocation with no date.
     */
    fun updateOpposition(
        companyMandateId: CoreId,
        oppositionMandateType: OppositionMandateType
    ): Completable =
        when (oppositionMandateType) {
            OppositionMandateType.BLOCKED -> {
                val date = dateManager.today().format(DateFormatter.isoDate)
                Completable.fromSingle(apiFacade.postOpposition(companyMandateId, date))
            }

            OppositionMandateType.REACTIVATED -> Completable.fromSingle(
                apiFacade.postRevocateOpposition(
                    companyMandateId
                )
            )
        }
}
