/*
 * Converts a domain notification update into the user-events subscription update request type. The
 * notification ids are copied as they are, while channel changes and settings are mapped item by
 * item.
 */
@file:JvmName("CoachNotificationUpdateKt")

package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionDetailUpdateMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionSettingsMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionUpdateV2Meniga

internal fun CoachNotificationUpdate.toUserEventsSubscriptionUpdate(): UserEventsSubscriptionUpdateV2Meniga =
    UserEventsSubscriptionUpdateV2Meniga(
        userEventTypeIdentifiers = notificationIds,
        subscriptions = subscriptions?.takeIf { it.isNotEmpty() }?.map {
            // A null or empty subscriptions list both give null, so an empty list is never sent.
            // Each entry keeps its channel name and flag.
            UserEventsSubscriptionDetailUpdateMeniga(
                channelName = it.channel,
                isSubscribed = it.isSubscribed
            )
        },
        subscriptionSettings = settings.map { UserEventsSubscriptionSettingsMeniga(identifier = it.identifier, value = it.value) }
    )
