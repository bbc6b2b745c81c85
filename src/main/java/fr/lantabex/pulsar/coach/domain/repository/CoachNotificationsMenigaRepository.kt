/*
 * Reads the user's notification subscriptions and changes them per channel through the user events
 * API. Both calls convert the response into a list of CoachNotifications.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.toCoachNotificationsList
import fr.lantabex.pulsar.coach.domain.model.notifications.toUserEventsSubscriptionUpdate
import fr.lantabex.pulsar.comm.meniga.services.UserEventsApi

import io.reactivex.rxjava3.core.Single

class CoachNotificationsMenigaRepository(
    private val userEventsApi: UserEventsApi
) {
    fun getNotificationsSubscriptions(): Single<List<CoachNotifications>> {
        return userEventsApi
            .getNotificationsSubscriptions()
            .map{
                it.toCoachNotificationsList()
            }
    }

    /**
     * The update is converted to the API's subscription format. The call returns the list built
     * from the update response, so no second read is needed afterwards.
     */
    fun updateChannelNotificationsSubscriptionsV2(notificationUpdate : CoachNotificationUpdate): Single<List<CoachNotifications>> {
        return userEventsApi
            .updateChannelNotificationsSubscriptionsV2(notificationUpdate.toUserEventsSubscriptionUpdate())
            .map {
                it.toCoachNotificationsList()
            }
    }

}
