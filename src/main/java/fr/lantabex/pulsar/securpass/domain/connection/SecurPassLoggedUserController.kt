/*
 * Switches the configured user to the one matched by a keyring id. updateKeyring builds the
 * candidate list, lets the dao pick a match, falls back to the current user on error, then logs
 * out a different authenticated user before writing the chosen user into the shared configuration.
 */
package fr.lantabex.pulsar.securpass.domain.connection

import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SecurPassLoggedUserController internal constructor(
    private val sessionManager: SessionManager,
    private val securPassDao: SecurPassDao,
    private val userParameterDao: UserParameterDao,
    private val pulsarConfiguration: PulsarConfiguration
) {
    /**
     * Logs out only when the incoming id differs and the current user is authenticated; e.g.
     * current A authenticated, incoming B gives a logout, incoming A does not.
     */
    private fun logoutPreviousUser(user: UserParameters): Completable =
        if (pulsarConfiguration.userParameters.userId != user.userId
            && pulsarConfiguration.userParameters.authenticated
        ) {
            sessionManager.logout()
        } else {
            Completable.complete()
        }

    /**
     * Keeps the configuration's own object when ids match, so its state, such as authenticated, is
     * not swapped for the stored copy.
     */
    private fun resolveUser(it: UserParameters): UserParameters =
        if (it.userId == pulsarConfiguration.userParameters.userId) {
            pulsarConfiguration.userParameters
        } else {
            it
        }

    /**
     * Deferred in fromAction so the configuration changes only after any logout completes.
     */
    private fun buildSaveUserCompletable(user: UserParameters): Completable =
        Completable.fromAction {
            pulsarConfiguration.userParameters = user
        }

    fun updateKeyring(keyringId: String): Completable {
        return userParameterDao.getAllUsers()
            .toMutableSet()
            .apply { add(pulsarConfiguration.userParameters) }
            .toList()
            .let { securPassDao.findFirstMatchingUser(keyringId, it) }
            .map { resolveUser(it) }
            .onErrorResumeNext { Single.just(pulsarConfiguration.userParameters) }
            .flatMapCompletable { user ->
                logoutPreviousUser(user).andThen(buildSaveUserCompletable(user))
            }
    }
}
