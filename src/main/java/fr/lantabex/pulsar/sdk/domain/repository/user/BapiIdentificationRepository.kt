/*
 * Resolves a user's identification, preferring the copy stored by the DAO and otherwise calling
 * the anonymous user API's identification resource. getIdentification does not store what it
 * fetches; only saveIdentification writes to the DAO.
 */
package fr.lantabex.pulsar.sdk.domain.repository.user

import fr.lantabex.pulsar.comm.bapi.services.user.AnonymousUserApi
import fr.lantabex.pulsar.sdk.domain.dao.UserIdentificationDao
import fr.lantabex.pulsar.sdk.domain.model.BpceCode
import fr.lantabex.pulsar.sdk.domain.model.UserIdentification
import io.reactivex.rxjava3.core.Single

class BapiIdentificationRepository(
        private val userApi: AnonymousUserApi,
        private val userIdentificationDao: UserIdentificationDao
) {

    private fun emptyIdentification(): Single<UserIdentification> {
        return Single.just(UserIdentification())
    }

    private fun postIdentificationResource(
            brand: String,
            userId: String,
            bankCode: String
    ): Single<UserIdentification> {
        return userApi.postIdentResource(
                bankCode = bankCode,
                userId = userId,
                brand = brand
        ).map { UserIdentification(it) }
    }

    fun getIdentification(
            brand: String,
            userId: String,
            bankCode: String,
            stepUp: Boolean
    ): Single<UserIdentification> {

        // A step-up request skips both the DAO and the API and yields an empty UserIdentification.
        return if (stepUp) {
            emptyIdentification()
        } else {
            // Deferred so the DAO is read at subscription time, not when the Single is built.
            Single.defer {
                val identification =
                        userIdentificationDao.getUserIdentification(
                                userId = userId,
                                bankCode = bankCode
                        )

                // Professional and legal person subscriptions always go through the remote identification
                if (identification == null || identification.subscribeItems?.any { it.bpceCode == BpceCode.Professional || it.bpceCode == BpceCode.LegalPerson } == true) {
                    // Example: a stored identification whose subscribe items include a
                    // Professional code is fetched again, while one with only other codes, or null
                    // items, is returned as is.
                    postIdentificationResource(
                            brand = brand,
                            userId = userId,
                            bankCode = bankCode
                    )
                } else {
                    Single.just(identification)
                }
            }
        }
    }

    fun saveIdentification(
            userId: String,
            bankCode: String,
            identification: UserIdentification
    ) {
        userIdentificationDao.saveUserIdentification(
                userId = userId,
                bankCode = bankCode,
                identification = identification
        )
    }

}
