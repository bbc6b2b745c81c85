/*
 * Fetches digital parameters for the current user and bank from the API, sending a terminal-id
 * header, and passes each request through the cache manager under a key built from the same
 * identity. getAllDigitalParams also stores successful responses in the persistent cache and
 * records the user type. On errors other than lost connectivity, it falls back to that stored
 * copy; getDigitalParams has no such fallback. Identity comes from the configuration when an
 * identification is set, otherwise from the last login stored in the DAO. getParamsFromCache reads
 * the key getAllDigitalParams writes, since both use the default application name and category
 * ALL.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.CharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.services.digitalparameters.DigitalParameterApi
import fr.lantabex.pulsar.comm.bapi.services.digitalparameters.DigitalParameterKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.errors.NoConnectivityException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.cache.PersistentCache
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * DigitalParam Repository
 *
 * @property api DigitalParameterApi
 * @property configuration PulsarConfiguration
 * @property informationProvider InformationProvider
 * @property cache PersistentCache
 * @property cacheManager CacheManager
 * @property digitalParameterApplicationName String
 * @property userParameterDao UserParameterDao
 * @property platform String
 * @constructor
 */
class DigitalParameterRepository(
    private val api: DigitalParameterApi,
    private val cache: PersistentCache,
    private val cacheManager: CacheManager,
    private val configuration: PulsarConfiguration,
    private val informationProvider: InformationProvider,
    private val digitalParameterApplicationName: String,
    private val userParameterDao: UserParameterDao,
    private val platform: String,
    private val terminalIdProvider: TerminalIdProvider,
    private val brandType: String
) {

    /**
     * Builds the cache and request key from the resolved service type and bank code. A null bank
     * code becomes an empty bankId, and expires is 30 days in milliseconds (2,592,000,000).
     */
    private fun createKey(appName: String, categoryType: CategoryType = CategoryType.ALL): DigitalParameterKey {
        val (serviceType, bankCode) = getServiceAndBankPair()
        Timber.d("DigitalParam|getParam|BankCode=$bankCode|SubscribeType=$serviceType")
        // key is the same during 30 days
        return DigitalParameterKey(
            appName = appName,
            expires = TimeUnit.DAYS.toMillis(30),
            categoryCode = categoryType.id,
            bankId = bankCode.orEmpty(),
            subscribeType = serviceType
        )
    }

    /**
     * A null result from the DAO becomes a pair of nulls, so callers get null service and bank
     * values instead of a missing pair.
     */
    private fun getFallbackPair(): Pair<Int?, String?> = userParameterDao.getLastLoginInfo() ?: Pair(null, null)

    /**
     * Picks the identity source. If identification is null, the last login info is used; otherwise
     * the configured service type and bank code are used.
     */
    private fun getServiceAndBankPair(): Pair<Int?, String?> =
        if (configuration.userParameters.identification == null) {
            // Without identification, fetch the last user parameters from DB instead of the ones set in pulsar config.
            getFallbackPair()
        } else {
            // The first element is the service type's digitalParametersId, which ends up as the
            // key's subscribeType.
            Pair(
                configuration.userParameters.serviceType.digitalParametersId,
                configuration.userParameters.bankCode
            )
        }

    /**
     * The only header sent with every parameter request is the terminal id.
     */
    private fun buildHeaders(): List<Pair<String, String>> = listOf(
        "X-Id-Terminal" to terminalIdProvider.terminalId
    )

    /**
     * Get default Acs digital params
     *
     * @return Single<DigitalParameterBapi>
     */
    fun getAllDigitalParams(): Single<DigitalParameterBapi> {
        // The key uses the default application name and category ALL, matching the categoryCode
        // sent in the payload below.
        val key = createKey(digitalParameterApplicationName)
        // Reading bankId and subscribeType from the key keeps the request payload and cache key in
        // agreement. A null subscribeType is sent as an empty string, and a blank envVariant is
        // sent as null.
        val dtoIn = with(key) {
            CharacteristicsBapi(
                characteristics = CharacteristicBapi(
                    applicationVersion = informationProvider.providerId,
                    applicationName = digitalParameterApplicationName,
                    applicationOS = platform,
                    categoryCode = CategoryType.ALL.id,
                    bankId = bankId,
                    subscribeType = subscribeType?.toString() ?: "",
                    envVariant = configuration.environment.envVariant.takeIf { it.isNotBlank() },
                    brandType = ShortTypologyBapi(brandType.toUpperFrench(), null)
                )
            )
        }
        // The success hook stores the response under the key and saves the subscribe type and bank
        // id to the DAO, before handleCache receives the value.
        val parameters = api.getParameters(dtoIn, buildHeaders())
            .doOnSuccess {
                cache.putToCache(key, it)
                userParameterDao.setUserType(key.subscribeType, key.bankId)
            }
            .onErrorResumeNext { error ->
                if (error is NoConnectivityException) {
                    // Connectivity errors are passed on unchanged, with no cache fallback.
                    Single.error(error)
                } else {
                    // Any other error falls back to the persisted copy for the same key. If
                    // reading that copy also fails, its error is the one emitted.
                    cache.getFromCache(
                        key,
                        object : TypeReference<DigitalParameterBapi>() {}
                    ).onErrorResumeNext { Single.error(it) }
                }
            }

        // The result is handed to handleCache with the same key used for the persistent cache.
        return cacheManager.handleCache(key, parameters)
    }

    /**
     * Get Acs digital params for the specified category
     *
     * @param appName for the requested Digital Params
     * @param categoryType to get for the requested Digital Params
     * @return Single<DigitalParameterBapi>
     */
    fun getDigitalParams(
        appName: String,
        categoryType: CategoryType = CategoryType.ALL
    ): Single<DigitalParameterBapi> {
        // The key carries the caller's category, so the requested categoryCode and the key agree.
        val key = createKey(appName, categoryType)

        with(key) {
            val dtoIn = CharacteristicsBapi(
                characteristics = CharacteristicBapi(
                    applicationVersion = informationProvider.providerId,
                    applicationName = appName,
                    applicationOS = platform,
                    categoryCode = categoryType.id,
                    bankId = bankId,
                    subscribeType = subscribeType?.toString() ?: "",
                    envVariant = configuration.environment.envVariant.takeIf { it.isNotBlank() },
                    brandType = ShortTypologyBapi(brandType.toUpperFrench(), null)
                )
            )
            // Unlike getAllDigitalParams, nothing is written to the persistent cache or DAO here,
            // and API errors are not replaced by cached data.
            val parameters = api.getParameters(dtoIn, buildHeaders())
            return cacheManager.handleCache(key, parameters)
        }
    }

    /**
     * This only finds data if the resolved identity matches the one used when getAllDigitalParams
     * last stored a response.
     */
    fun getParamsFromCache(): Single<DigitalParameterBapi> {
        return cache.getFromCache(
            createKey(digitalParameterApplicationName),
            object : TypeReference<DigitalParameterBapi>() {}
        )
    }
}
