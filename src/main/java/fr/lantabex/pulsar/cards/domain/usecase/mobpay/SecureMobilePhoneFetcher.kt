/*
 * Loads a user's person media through the use case's personBapiRepository and maps the list to a
 * secure mobile phone with FindSecureMobilePhone, exposed as an RxJava Function for flatMap
 * chaining; useCase is lateinit and must be set before apply.
 */
package fr.lantabex.pulsar.cards.domain.usecase.mobpay

import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.ui.person.PersonSecurePhone

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class SecureMobilePhoneFetcher : Function<UserInfo, SingleSource<PersonSecurePhone>> {

    lateinit var useCase: MobPayUseCase

    fun fetchSecurePhone(user: UserInfo): SingleSource<PersonSecurePhone> {
        return useCase.personBapiRepository
            .getPersonMedia(user)
            .map(FindSecureMobilePhone)
    }

    override fun apply(user: UserInfo): SingleSource<PersonSecurePhone> {
        return fetchSecurePhone(user)
    }
}
