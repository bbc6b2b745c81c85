/*
 * Adapts CardFraudAlertUseCase.updateFromFraudAlert into an RxJava Consumer; useCase is lateinit
 * and must be assigned before accept or applyFraudAlert runs, otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package fr.lantabex.pulsar.cards.domain.usecase.fraudalert

import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudAlertEntity

import io.reactivex.rxjava3.functions.Consumer

internal class LoadOldestFraudAlertConsumer : Consumer<CardFraudAlertEntity> {

    override fun accept(t: CardFraudAlertEntity) {
        useCase.updateFromFraudAlert(t)
    }

    lateinit var useCase: CardFraudAlertUseCase

    fun applyFraudAlert(entity: CardFraudAlertEntity) {
        useCase.updateFromFraudAlert(entity)
    }

}
