/*
 * Fetches a person from the API with the id formatted by the given UserInfo and converts the reply
 * to a domain Person with the mapper.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.contact.domain.mapper.PersonMapper
import fr.lantabex.pulsar.contact.domain.model.person.Person
import fr.lantabex.pulsar.sdk.domain.model.UserInfo

import io.reactivex.rxjava3.core.Single

internal class ContactPersonRepository(
    private val apiFacade: PersonApi,
    private val personMapper: PersonMapper
) {
    fun getPerson(userInfo: UserInfo): Single<Person> = apiFacade.getPerson(userInfo.formatId())
        .map { personMapper.mapPerson(it) }
}
