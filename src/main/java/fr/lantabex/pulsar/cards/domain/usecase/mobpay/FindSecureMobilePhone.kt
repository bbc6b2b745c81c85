/*
 * Picks the first media that is a mobile phone, enabled for online secured operations and with a
 * non-empty reference, and converts it to a PersonSecurePhone; as an RxJava Function it can be
 * passed straight to map.
 */
package fr.lantabex.pulsar.cards.domain.usecase.mobpay

import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.sdk.domain.model.person.PersonMediaEntity
import fr.lantabex.pulsar.sdk.ui.person.PersonSecurePhone
import fr.lantabex.pulsar.sdk.ui.person.toPersonSecurePhone

import io.reactivex.rxjava3.functions.Function

internal object FindSecureMobilePhone : Function<List<PersonMediaEntity>, PersonSecurePhone> {

    fun findSecureMobilePhone(medias: List<PersonMediaEntity>): PersonSecurePhone {
        // With no match, a default PersonSecurePhone() is returned rather than null or an error.
        return medias.firstOrNull { media ->
            media.type == MediaType.MOBILE_PHONE &&
                media.onLineSecuredOperations &&
                media.reference.isNotEmpty()
        }?.toPersonSecurePhone() ?: PersonSecurePhone()
    }

    override fun apply(medias: List<PersonMediaEntity>): PersonSecurePhone {
        return findSecureMobilePhone(medias)
    }
}
