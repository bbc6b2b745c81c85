/*
 * Registers or removes cards with the PAYLIB mobile payment provider through MobPayRepository and
 * reports each outcome on actionSubject as a RegisterMobilePayment, ResetMobilePayment or
 * RemoveMobilePayment action marked SUCCEEDED or FAILED. On success the returned digital cards are
 * pushed into CardDataProvider so the current card data reflects the change. Invalid input emits
 * FAILED and completes normally, while repository errors emit FAILED and still propagate to the
 * subscriber. Because actionSubject is a PublishSubject, observers see only the actions emitted
 * after they subscribe.
 */
package fr.lantabex.pulsar.cards.domain.usecase.mobpay

import fr.lantabex.pulsar.cards.datasource.NfcState
import fr.lantabex.pulsar.cards.domain.repository.mobpay.MobPayRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.manage.ActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageActionWithState
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayProviders
import fr.lantabex.pulsar.sdk.domain.repository.person.PersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class MobPayUseCase(
    private val mobPayRepository: MobPayRepository,
    private val userBapiRepository: UserBapiRepository,
    internal val personBapiRepository: PersonBapiRepository,
    private val cardDataProvider: CardDataProvider,
    private val nfcState: NfcState
) {

    val actionSubject: PublishSubject<CardManageActionWithState> = PublishSubject.create()

    /**
     * enroll a card
     */
    fun registerMobilePayment(cardIds: List<String>): Completable {
        // An empty list falls back to the current card, so an empty input registers only
        // currentCard.cardId.
        val cardToRegister = cardIds.ifEmpty {
            listOf(cardDataProvider.currentCard.cardId)
        }
        // A single empty id in the list fails the whole request without calling the repository.
        return if (cardToRegister.any { !it.isNotEmpty() }) {
            actionSubject.onNext(
                CardManageActionWithState.RegisterMobilePayment(ActionWithState.FAILED)
            )
            Completable.complete()
        } else {
            mobPayRepository.registerCards(
                cardToRegister,
                MobPayProviders.PAYLIB.code
            )
                .doOnSuccess { digitalCards ->
                    cardDataProvider.updatePaylibDigitalCards(digitalCards)
                    actionSubject.onNext(
                        CardManageActionWithState.RegisterMobilePayment(ActionWithState.SUCCEEDED)
                    )
                }
                .ignoreElement()
                .doOnError {
                    // Placed after ignoreElement, so it fires for repository errors and also for
                    // exceptions thrown inside doOnSuccess.
                    actionSubject.onNext(
                        CardManageActionWithState.RegisterMobilePayment(ActionWithState.FAILED)
                    )
                }
        }
    }

    /**
     * remove or reset a card from Mobile Payment
     */
    fun updateMobilePayment(isReset: Boolean): Completable {
        // isReset only chooses which action type is reported; the same removeCard call is made in
        // both cases.
        val (successAction, errorAction) = if (isReset) {
            CardManageActionWithState.ResetMobilePayment(ActionWithState.SUCCEEDED) to
                CardManageActionWithState.ResetMobilePayment(ActionWithState.FAILED)
        } else {
            CardManageActionWithState.RemoveMobilePayment(ActionWithState.SUCCEEDED) to
                CardManageActionWithState.RemoveMobilePayment(ActionWithState.FAILED)
        }
        return if (cardDataProvider.currentCard.cardId.isNotEmpty()) {
            mobPayRepository.removeCard(
                cardDataProvider.currentCard.cardId,
                cardDataProvider.currentCard.mobPayDigitalCard.digitalCardId,
                MobPayProviders.PAYLIB.code
            ).doOnSuccess {
                cardDataProvider.updatePaylibDigitalCards(listOf(it))
                actionSubject.onNext(successAction)
            }
                .ignoreElement()
                .doOnError {
                    actionSubject.onNext(errorAction)
                }
        } else {
            // An empty current card id emits the error action and completes without an error.
            actionSubject.onNext(errorAction)
            Completable.complete()
        }
    }
}
