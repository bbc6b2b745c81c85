/*
 * Fetches the medias of the person named by a UserInfo's bank code and person id and maps each one
 * to its domain form; a missing media list becomes an empty list.
 */
package fr.lantabex.pulsar.sdk.domain.repository.person

import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.person.toDomain

class PersonBapiRepository internal constructor(private val personApi: PersonApi) {

    fun getPersonMedia(userInfo: UserInfo) = personApi
            .getPersonMedias(bankCode = userInfo.bankCode, personId = userInfo.personId)
            .map {
                it.medias?.map { bapi -> bapi.toDomain() } ?: emptyList()
            }
}
