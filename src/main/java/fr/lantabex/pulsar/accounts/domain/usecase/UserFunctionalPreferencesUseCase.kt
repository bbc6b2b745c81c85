/*
 * Reads and writes the user's boolean functional preferences through UserBapiRepository, and keeps
 * the cache and a locally stored show-map flag in step with them. Each reader loads the full
 * preference list, takes the first entry of the wanted type and falls back to a default when that
 * entry is absent. Each writer sends a list holding one entry and, only once the update completes,
 * removes the cached FUNCTIONAL_PREFERENCES resource. The show-map flag is stored in
 * AccountUserPreferences, so isShowMapEnabled reflects the server value only after
 * syncShowMapPreference or setShowMap has written it.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.invalidateAccountCache
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalBoolean
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferenceType
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferences
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UserFunctionalPreferencesUseCase(
    private val userBapiRepository: UserBapiRepository,
    private val configuration: PulsarConfiguration,
    private val userSharedPreferences: AccountUserPreferences,
    private val cacheManager: CacheManager
) {

    /**
     * A missing entry and a null enabled both give defaultValue, and onErrorReturnItem turns a
     * failed load into defaultValue as well, so callers never receive the error; with defaultValue
     * true and a list holding DEFER_PAYMENT enabled=false, it emits false.
     */
    private fun getPreference(preferenceType: UserFunctionalPreferenceType, defaultValue: Boolean): Single<Boolean> {
        return userBapiRepository.loadUserFunctionalPreferences()
            .flatMap { userPreferences ->
                val preference = userPreferences.firstOrNull { it.preferenceType == preferenceType }
                Single.just(preference?.enabled ?: defaultValue)
            }
            .onErrorReturnItem(defaultValue)
    }

    /**
     * Has no error fallback, unlike getPreference, so a failed load reaches the subscriber; a
     * missing ADVANCED_BANKING entry leaves a null that is passed through orTrue.
     */
    fun getAdvancedBankingActivationPreference(): Single<Boolean> =
        userBapiRepository.loadUserFunctionalPreferences()
            .flatMap { userPreferences ->
                val pref = userPreferences.firstOrNull {
                    it.preferenceType == UserFunctionalPreferenceType.ADVANCED_BANKING
                }
                Single.just(pref?.enabled.orTrue())
            }

    fun getDeferPaymentPreference(): Single<Boolean> =
        getPreference(UserFunctionalPreferenceType.DEFER_PAYMENT, true)

    fun getDisplayEerdPreference(): Single<Boolean> =
        getPreference(UserFunctionalPreferenceType.DISPLAY_EERD, true)

    /**
     * The configured default is read even when isAggregated is true, but in that case the result
     * is a constant false and no load is made; otherwise IS_SORTING_BY_ACCOUNTING_DATE, with false
     * passed as its fallback, becomes the default for getPreference.
     */
    fun getTransactionsOrderingPreference(isAggregated: Boolean = false): Single<Boolean> {
        val defaultOrdering: Boolean = configuration.findAccountsModuleConfiguration()
            .getTechnicalBoolean(AccountsParams.IS_SORTING_BY_ACCOUNTING_DATE, false)
        return if (isAggregated) {
            Single.just(false)
        } else {
            getPreference(UserFunctionalPreferenceType.TRANSACTIONS_ORDERING, defaultOrdering)
        }
    }

    /**
     * Emits the loaded list unchanged; doOnSuccess writes the SHOW_MAP value locally before
     * downstream subscribers receive it, and a failed load skips that write and propagates the
     * error.
     */
    fun syncShowMapPreference(): Single<List<UserFunctionalPreferences>> {
        return userBapiRepository.loadUserFunctionalPreferences()
            .doOnSuccess { preferences ->
                val shouldShowMap = preferences
                    .firstOrNull { it.preferenceType == UserFunctionalPreferenceType.SHOW_MAP }
                    ?.enabled.orTrue()
                userSharedPreferences.setShouldShowMap(shouldShowMap)
            }
    }

    /**
     * The account cache is invalidated only after the update succeeds and after savePreference has
     * already removed the functional preferences cache, because the outer doOnComplete runs after
     * the inner one.
     */
    fun setAdvancedBankingActivation(activated: Boolean): Completable {
        return savePreference(UserFunctionalPreferenceType.ADVANCED_BANKING, activated)
            .doOnComplete {
                cacheManager.invalidateAccountCache()
            }
    }
    fun setTransactionsOrdering(isSortedByAccounting: Boolean): Completable =
        savePreference(UserFunctionalPreferenceType.TRANSACTIONS_ORDERING, isSortedByAccounting)

    fun setShowMap(shouldShowMap: Boolean): Completable {
        // Bypasses savePreference but still removes the cached functional preferences; the local
        // flag changes only once the update completes.
        return userBapiRepository
            .updateFunctionalPreferences(
                listOf(
                    UserFunctionalPreferences(
                        preferenceType = UserFunctionalPreferenceType.SHOW_MAP,
                        enabled = shouldShowMap
                    )
                )
            )
            .doOnComplete {
                cacheManager.removeResources(
                    AuthenticatedUserResourceKey.FUNCTIONAL_PREFERENCES
                )
                userSharedPreferences.setShouldShowMap(shouldShowMap)
            }
    }

    /**
     * Synchronous local read with no network call, so it returns whatever was last written to
     * AccountUserPreferences.
     */
    fun isShowMapEnabled(): Boolean = userSharedPreferences.shouldShowMap()

    /**
     * No method in this class sets DISPLAY_EERD back to true.
     */
    fun disableDisplayEerd(): Completable =
        savePreference(UserFunctionalPreferenceType.DISPLAY_EERD, false)

    fun setDeferPayment(enabled: Boolean): Completable =
        savePreference(UserFunctionalPreferenceType.DEFER_PAYMENT, enabled)

    /**
     * If the update fails, the Completable errors and the cached resource is left in place.
     */
    private fun savePreference(preferenceType: UserFunctionalPreferenceType, enabled: Boolean): Completable =
        userBapiRepository
            .updateFunctionalPreferences(
                listOf(
                    UserFunctionalPreferences(
                        preferenceType = preferenceType,
                        enabled = enabled
                    )
                )
            )
            .doOnComplete {
                cacheManager.removeResources(
                    AuthenticatedUserResourceKey.FUNCTIONAL_PREFERENCES
                )
            }
}
