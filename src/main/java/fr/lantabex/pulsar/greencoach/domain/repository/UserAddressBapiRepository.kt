/*
 * Loads a user's postal addresses from the person API by bank code and person id, and wraps each
 * one in a PostalAddressEntity. A null postalAddress list fails the Single.
 */
package fr.lantabex.pulsar.greencoach.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.greencoach.domain.model.PostalAddressEntity
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import io.reactivex.rxjava3.core.Single

internal class UserAddressBapiRepository(private val personApi: PersonApi) {

    fun getUserPostalAddresses(user: UserInfo): Single<List<PostalAddressEntity>> {
        return personApi.getPersonPostalAddress(user.bankCode, user.personId)
            .map { it.postalAddress!!.map { address -> PostalAddressEntity(address) } }
    }
}
