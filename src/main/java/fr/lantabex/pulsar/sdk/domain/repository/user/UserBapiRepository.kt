/*
 * Wraps the authenticated user API and the event API as RxJava streams and maps their payloads
 * into domain models. Reads return Single; writes and the connection report return Completable.
 * Only loadUserData sends arguments, which are the configured user parameters hashed through
 * hashComputer. Functional preferences travel both ways: loaded preference items become
 * UserFunctionalPreferences, and updates are turned back into preference items keyed by type code.
 */
package fr.lantabex.pulsar.sdk.domain.repository.user

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.user.PreferencesTypeItemBapi
import fr.lantabex.pulsar.comm.bapi.model.user.UsersByUserIdPreferencesBapi
import fr.lantabex.pulsar.comm.bapi.services.event.EventApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferenceType
import fr.lantabex.pulsar.sdk.domain.model.UserFunctionalPreferences
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.login.UserCapacitiesInfo
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UserBapiRepository(
    private val userApi: AuthenticatedUserApi,
    private val eventApi: EventApi,
    private val configuration: PulsarConfiguration,
    private val hashComputer: HashComputer
) {

    fun loadUserCapacities(): Single<UserCapacitiesInfo> = userApi .loadUserCapacities() .map { UserCapacitiesInfo(it) }

    fun loadUserData(): Single<UserInfo> = userApi .loadUserData(configuration.userParameters.toHashUserDataAuthenticated(hashComputer)) .map { UserInfo(it) }

    fun loadUserFunctionalPreferences(): Single<List<UserFunctionalPreferences>> = userApi
        .loadUserFunctionalPreferences()
        .map { preferencesBapi ->
            preferencesBapi.preferencesTypes!!.mapNotNull<PreferencesTypeItemBapi, UserFunctionalPreferences> {
                // Items whose preference type fromDto cannot resolve are dropped rather than
                // failing the whole list.
                val type = UserFunctionalPreferenceType.fromDto(it.preferenceType) ?: return@mapNotNull null
                UserFunctionalPreferences(type, it.preferenceValue.orTrue())
            }
        }

    /**
     * A null connectionId is replaced by an empty string, so the user report is still sent.
     */
    fun closeConnection(): Completable = eventApi.sendUserReport(configuration.userParameters.connectionId ?: "")

    /**
     * The first argument of the payload is always null; each preference is sent as its type code
     * plus its enabled flag, in list order.
     */
    fun updateFunctionalPreferences(preferences: List<UserFunctionalPreferences>): Completable = userApi.saveFunctionalPreferences(
        UsersByUserIdPreferencesBapi(
            null,
            preferencesTypes = preferences.map { preference ->
                PreferencesTypeItemBapi(
                    preferenceType = ShortTypologyBapi(code = preference.preferenceType.code),
                    preferenceValue = preference.enabled
                )
            }
        )
    )

}
