/*
 * Holds whether discreet mode is allowed for the user, starting at true. getUserPreference
 * refreshes it from the user's functional preferences, or forces false when the DISCREET_MODE
 * feature is off. savePreference writes the preference and, once the update completes, clears the
 * cached preferences and publishes the new value.
 */
package fr.lantabex.pulsar.sdk.utils.discreetmode

import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferenceType
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferences
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Loads and saves the user's discreet mode preference */
class DiscreetModeUseCase(
    private val configuration: PulsarConfiguration,
    private val userBapiRepository: UserBapiRepository,
    private val cacheManager: CacheManager
) : AuthenticationCallback {

    /**
     * Reloads the preference when the session ends, keeping only completion or error and
     * discarding the value.
     */
    override fun onSessionEnd(): Completable =
        getUserPreference().ignoreElement()

    private val activationSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(true)

    /** @return discreet mode activation [Observable] */
    fun getActivationObservable(): Observable<Boolean> = activationSubject

    /**
     * @return user functional preference regarding discreet mode
     * */
    fun getUserPreference() =
        if (configuration.isFeatureEnabled(GeneralFeatures.DISCREET_MODE)) {
            // A missing DISCREET_MODE entry or a null enabled flag counts as true. On a load error
            // the Single yields true but the subject is left unchanged, since onErrorReturn comes
            // after doOnSuccess.
            userBapiRepository.loadUserFunctionalPreferences()
                .map { user ->
                    user.firstOrNull { it.preferenceType == UserFunctionalPreferenceType.DISCREET_MODE }?.enabled.orTrue()
                }
                .doOnSuccess(activationSubject::onNext)
                .onErrorReturn(::fallbackToEnabled)
        } else {
            // Runs when getUserPreference is called, not when the returned Single is subscribed.
            activationSubject.onNext(false)
            Single.just(false)
        }

    // region discreet mode

    /**
     * @param isActivated is discreet mode activated
     * @return completion of the preference update
     * */
    fun savePreference(isActivated: Boolean) =
        userBapiRepository.updateFunctionalPreferences(
            listOf(UserFunctionalPreferences(
                preferenceType = UserFunctionalPreferenceType.DISCREET_MODE,
                enabled = isActivated
            ))
        ).doOnComplete { applyPreference(isActivated) }

    private fun applyPreference(isActivated: Boolean) {
        // Reached only after the server update completes; a failed update leaves both the cache
        // and the subject as they were.
        cacheManager.removeResources(AuthenticatedUserResourceKey.FUNCTIONAL_PREFERENCES)
        activationSubject.onNext(isActivated)
    }

    private fun fallbackToEnabled(it: Throwable) = true

    // endregion
}
