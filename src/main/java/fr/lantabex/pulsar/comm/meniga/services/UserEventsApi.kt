/*
 * Reads and updates the user's notification channel subscriptions. Both calls use the
 * COACH_NOTIFICATIONS_SUBSCRIPTIONS cache key, so the subscriptions returned by the update are
 * stored where the read looks for them.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.CoachCollectionKey
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionUpdateV2Meniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single

class UserEventsApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MenigaDataSource
) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Always requests the user profile, never the business one.
     */
    fun getNotificationsSubscriptions(): Single<UserEventsSubscriptionMeniga> {
        return getResource<UserEventsSubscriptionMeniga>(
            MenigaRoutes.USER_EVENTS_NOTIFICATIONS_SUBSCRIPTIONS_DETAILS,
            queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(CoachCollectionKey.COACH_NOTIFICATIONS_SUBSCRIPTIONS)
    }

    /**
     * Unlike the read, this call sends no profile query parameter.
     */
    fun updateChannelNotificationsSubscriptionsV2(userEventSubscription: UserEventsSubscriptionUpdateV2Meniga): Single<UserEventsSubscriptionMeniga> {

        // Must match the key used in getNotificationsSubscriptions, or the updated value would be
        // cached where no read finds it.
        val key = CoachCollectionKey.COACH_NOTIFICATIONS_SUBSCRIPTIONS

        // The update result replaces the cached subscriptions
        return putResourceWithResult<UserEventsSubscriptionMeniga>(
            userEventSubscription,
            MenigaRoutes.USER_EVENTS_NOTIFICATIONS_SUBSCRIPTIONS_DETAILS
        ).andCache(key, true)
    }

}
