/*
 * Runs a Samsung deep-link enrollment. A base64 JSON payload is decoded into a deep link, and the
 * card whose masked PAN ends in the deep link's last four digits is picked from the user's cards.
 * The matched card and the deep link are kept in fields that enrollCard later reads to call the
 * token repository, so matchCardFromPayload must succeed first. Screen steps are announced on
 * their own by pushing SamsungAction values onto actionSubject.
 */
package fr.lantabex.pulsar.cards.domain.usecase.samsung

import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.samsung.SamsungAction
import fr.lantabex.pulsar.cards.domain.model.samsung.SamsungDeepLinkEntity
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.mobpay.MobPayRepository
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.text.Charsets

internal class CardSamsungEnrollmentUseCase(
    private val cardRepository: CardRepository,
    private val mobPayRepository: MobPayRepository,
    private val objectMapper: ObjectMapperWrapper,
    private val base64Encoder: Base64Encoder
) {

    /**
     * A PublishSubject delivers only items emitted after an observer subscribes, so screens must
     * subscribe before any emit method is called.
     */
    val actionSubject: PublishSubject<Any> = PublishSubject.create()
    private var card: CardEntity? = null
    private var deepLink: SamsungDeepLinkEntity? = null

    /**
     * activationDate is passed on only in the on-validation branch; the other branch emits the
     * plain disclaimer object.
     */
    fun emitEnrollmentAction(isEnrolledOnValidation: Boolean, activationDate: String = "") {
        actionSubject.onNext(
            if (isEnrolledOnValidation) SamsungAction.SecurPassDisclaimerOnValidation(activationDate)
            else SamsungAction.SecurPassDisclaimer
        )
    }

    /**
     * The id comes from the matched card and both token values come from the parsed deep link.
     * Once deleteToken completes, the Single emits the matched card as a UI model.
     */
    fun enrollCard(): Single<CardUiModel> {
        val cardId = card?.cardId
        val tokenReferenceID = deepLink?.tokenReferenceID
        val tokenRequestorID = deepLink?.tokenRequestorID?.toLong()
        return if (cardId != null && tokenReferenceID != null && tokenRequestorID != null) {
            mobPayRepository.deleteToken(cardId, tokenReferenceID, tokenRequestorID)
                .toSingleDefault(card!!.toCardUi())
        } else {
            // The missing-state case is returned as an error Single rather than thrown, so
            // subscribers get it through onError.
            Single.error(IllegalStateException("Missing cardId and tokens to enroll card"))
        }
    }

    /**
     * deepLink is replaced as soon as this method is called, before subscription and even if no
     * card then matches.
     */
    fun matchCardFromPayload(encodedPayload: String): Single<CardUiModel> {
        // Decode the payload based on base64
        val encrypt = base64Encoder.decode(encodedPayload)

        // Convert to a json String
        val json = String(encrypt, Charsets.UTF_8) // Convert byte array to String

        // Then, we need to convert it to an instance of SamsungDeepLinkEntity
        deepLink = objectMapper.readFromStringAs(
            content = json,
            valueType = SamsungDeepLinkEntity::class.java
        )

        // Here, the only we can match with is the last 4 digits of the pan
        return cardRepository.getCards().map { cards ->
            val matchingCard = cards.single {
                // single fails the returned Single when no card, or more than one card, ends in
                // the same four digits, and card then keeps its previous value.
                it.maskedPan.takeLast(4) == deepLink?.panLast4
            }
            // Set only on a successful match, during subscription, which is what enrollCard
            // depends on.
            card = matchingCard
            card!!.toCardUi()
        }
    }

    fun confirm() {
        actionSubject.onNext(SamsungAction.Confirmation)
    }

    fun showResult() {
        actionSubject.onNext(SamsungAction.Result)
    }
}
