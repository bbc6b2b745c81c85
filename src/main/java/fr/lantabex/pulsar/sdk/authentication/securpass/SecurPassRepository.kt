/*
 * Exposes SecurPass inband, full and re-enrolment statuses, each read through its own throttled
 * memory cache built from the state provider's sources. A failed load is logged and replaced by a
 * fallback value, so reading a cache gives a value rather than a load error. The inband status is
 * read from its cache only while the OAuth token is valid and no forced check is required;
 * otherwise the algorithm is asked directly.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

import fr.lantabex.pulsar.sdk.authentication.datasource.OAuthManager
import fr.lantabex.pulsar.sdk.authentication.securpass.cache.SecurPassCacheFactory
import fr.lantabex.pulsar.sdk.authentication.securpass.cache.SecurPassMemoryCache
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class SecurPassRepository(
    schedulerProvider: SchedulerProvider,
    securPassStateProvider: SecurPassStateProvider,
    securPassCacheFactory: SecurPassCacheFactory,
    private val oAuthManager: OAuthManager,
    private val isInbandAlgorithm: SecurPassIsInbandAlgorithm,
    throttleDurationInSecond: Long = 2 * 60,
) {

    /**
     * All three caches reload on the IO scheduler with the same throttle window, 120 s by default;
     * a failed inband load is stored as OTHER.
     */
    private val isInbandCache: SecurPassMemoryCache<SecurPassInbandStatus> =
        securPassCacheFactory.createCache(
            scheduler = schedulerProvider.ioScheduler(),
            stateProvider = securPassStateProvider.getInbandStatusSource(),
            errorValue = { SecurPassInbandStatus.OTHER },
            errorMessage = "SecurPass is Inband Error",
            throttleDurationInSecond = throttleDurationInSecond
        )

    private val fullStatusCache: SecurPassMemoryCache<SecurPassEnrolmentStatus> =
        securPassCacheFactory.createCache(
            scheduler = schedulerProvider.ioScheduler(),
            stateProvider = securPassStateProvider.getFullStatusSource(),
            errorValue = { SecurPassEnrolmentStatus.Unknown },
            errorMessage = "SecurPass Full Status" + "Error",
            throttleDurationInSecond = throttleDurationInSecond
        )

    private val reEnrolmentStatusCache: SecurPassMemoryCache<SecurPassReEnrolmentStatus> =
        securPassCacheFactory.createCache(
            scheduler = schedulerProvider.ioScheduler(),
            stateProvider = securPassStateProvider.getReEnrolmentStatusSource(),
            errorValue = { SecurPassReEnrolmentStatus.NOT_AVAILABLE },
            errorMessage = "SecurPass ReEnrolment Status" + "Error",
            throttleDurationInSecond = throttleDurationInSecond
        )

    private fun selectStatusSource(): Single<SecurPassInbandStatus> {
        // Example: a valid token with no forced check reads the cache, while a token that is not
        // valid and no forced check calls isInband(false), bypassing the cache.
        return if (oAuthManager.hasValidToken() && !isInbandAlgorithm.isForceCheckRequired()) {
            isInbandCache.getValue()
        } else {
            checkInbandStatus()
        }
    }

    private fun checkInbandStatus(): Single<SecurPassInbandStatus> {
        // The flag is true only when a forced check is required; this path is also taken without
        // one when the token is not valid.
        return isInbandAlgorithm.isInband(
            forceCheckStatus = isInbandAlgorithm.isForceCheckRequired()
        )
    }

    /**
     * Values are dropped at once; each cache reloads on its next read.
     */
    fun clearCaches() {
        isInbandCache.reset()
        fullStatusCache.reset()
        reEnrolmentStatusCache.reset()
    }

    /**
     * A failed load yields NOT_AVAILABLE rather than an error.
     */
    fun getReEnrolmentStatus() = reEnrolmentStatusCache.getValue()

    fun getFullStatus() = fullStatusCache.getValue()

    /**
     * Deferred so the token and force-check tests run at each subscription, and a Single kept by
     * the caller picks its source anew every time.
     */
    fun getStatus() = Single.defer(::selectStatusSource)
}
