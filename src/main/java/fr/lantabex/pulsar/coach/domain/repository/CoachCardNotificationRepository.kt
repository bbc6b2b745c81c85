/*
 * Reads and updates card notification settings for non-euro payments in the EEE through the card
 * API, and maps the responses into domain models. A successful update clears the cached card
 * notifications, so the next read goes back to the API.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE
import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEEUpdateBatch
import fr.lantabex.pulsar.coach.domain.model.notifications.toCardForNonEuroInEEEList
import fr.lantabex.pulsar.coach.domain.model.notifications.toCardForNonEuroInEEEUpdateBatch
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateBapi
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.bapi.services.card.CardResourceKey

import io.reactivex.rxjava3.core.Single

class CoachCardNotificationRepository(private val cardApi: CardApi) {

    fun getCardNotificationForNonEuroInEEE(): Single<List<CardForNonEuroInEEE>> {
        return cardApi
            .getNonEuroNotificationViews()
            .map { it.toCardForNonEuroInEEEList() }
    }

    /**
     * The pairs are passed to the API unchanged.
     */
    fun updateCardNotificationForNonEuroInEEE(cardNotificationStatusList: List<Pair<String, Boolean>>)
            : Single<CardForNonEuroInEEEUpdateBatch> {
        return cardApi
            .updateNonEuroNotifications(cardNotificationStatusList)
            .map { it.toCardForNonEuroInEEEUpdateBatch() }
            .doOnSuccess { cardApi.invalidateCache(CardResourceKey.CARD_NOTIFICATIONS) }
    }
}
