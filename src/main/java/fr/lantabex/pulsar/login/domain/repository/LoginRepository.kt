/*
 * Groups two login-time server calls that return Rx types without subscribing, so no request runs
 * until the caller subscribes.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.ria.services.NotMyNumberRiaApi
import fr.lantabex.pulsar.login.domain.repository.model.NotMyNumberEntity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LoginRepository(
    private val userApi: AuthenticatedUserApi,
    private val notMyNumberRiaApi: NotMyNumberRiaApi,
    private val configuration: PulsarConfiguration,
) {

    fun getNotMyNumberInfo(): Single<NotMyNumberEntity> {
        // The bank code is read from the user parameters in the configuration each time this is
        // called, and the single response is wrapped in a NotMyNumberEntity.
        return notMyNumberRiaApi.getNotMyNumberInfo(configuration.userParameters.bankCode)
            .map { NotMyNumberEntity(it) }
    }

    /**
     * Records the last connection on the server side.
     */
    fun sendLastConnection(): Completable {
        return userApi.updateLastConnect()
    }

}
