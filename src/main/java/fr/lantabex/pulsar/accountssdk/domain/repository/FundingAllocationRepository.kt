/*
 * Reads the funding allocations from the API and turns the first one into a FundingInfo. Any
 * failure falls back to an empty FundingInfo, so callers never see an error from this Single.
 * clearCache is separate and only drops the cache entries stored under the funding-allocations
 * key.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingAllocationStatus
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingAllocationUsedStatus
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.comm.bapi.services.fundingallocation.FundingAllocationApi
import fr.lantabex.pulsar.comm.bapi.services.fundingallocation.FundingAllocationKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

class FundingAllocationRepository(
    private val fundingAllocationApi: FundingAllocationApi,
    private val cacheManager: CacheManager
) {

    fun getFundingAllocationInfo(): Single<FundingInfo> {
        return fundingAllocationApi.getFundingAllocations()
            .map {
                // Only the first allocation is used; an empty list makes first() throw
                // NoSuchElementException, which the onErrorReturn below absorbs.
                it.first()
            }
            .map {
                FundingInfo(
                    status = FundingAllocationStatus.fromCode(it.status?.code),
                    endDate = LocalDate.parse(
                        it.endDate.requireNonNullField("endDate"),
                        DateFormatter.isoDate
                    ),
                    amount = Amount.fromDto(it.residualAmount),
                    usedStatus = FundingAllocationUsedStatus.fromCode(it.usedStatus?.code),
                )
            }
            .onErrorReturn {
                // Also catches API errors and a missing or unparseable endDate, returning
                // FundingInfo with its default values.
                FundingInfo()
            }
    }

    fun clearCache() {
        cacheManager.removeResources(FundingAllocationKey.FUNDING_ALLOCATIONS)
    }
}
