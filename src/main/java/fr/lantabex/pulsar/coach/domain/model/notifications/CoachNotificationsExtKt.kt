/*
 * Converts card notification responses and user event subscription responses into the coach
 * notification domain models. Missing strings become empty and missing flags become false, except
 * the card visual and status, which stay null. The three public functions are the entry points;
 * each hands every element to the private mappers below. Event children are mapped only one level
 * deep, so deeper nesting is never read.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.ReadCardNotificationForNonEuroInEEEResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.UpdateCardNotificationForNonEuroInEEEResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEViewBapi
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventTypeSubscriptionDetailMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventTypeSubscriptionMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventTypeSubscriptionSettingsMeniga
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventsSubscriptionMeniga
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Both notificationIndicator and notificationIndicatorOriginalValue read the same field, so a
 * freshly mapped card always has them equal. A view with no identity still maps, with empty
 * strings, false indicators, and a null visual and status.
 */
private fun CardNotificationForNonEuroInEEEViewBapi.toCardForNonEuroInEEE() = CardForNonEuroInEEE(
    cardId = this
        .cardNotificationForNonEuroInEEEViewIdentification
        ?.cardId
        .orEmpty(),
    primaryAccountNumberMask = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.primaryAccountNumberMask
        .orEmpty(),
    productLabel = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.productLabel
        .orEmpty(),
    visualId = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.visualId
        ?.toCardForNonEuroInEEEVisual(),
    cardHolderName = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.cardHolderName
        .orEmpty(),
    cardStatus = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.cardStatusType
        ?.toCardForNonEuroInEEEStatus(),
    notificationIndicator = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.notificationForNonEuroInEEEIndicator
        .orFalse(),
    notificationIndicatorOriginalValue = this
        .cardNotificationForNonEuroInEEEViewIdentity
        ?.characteristics
        ?.notificationForNonEuroInEEEIndicator
        .orFalse()
)

/**
 * A null code or label becomes an empty string; this runs only when cardStatusType is present,
 * otherwise cardStatus stays null.
 */
private fun ShortTypologyBapi.toCardForNonEuroInEEEStatus() = CardForNonEuroInEEEStatus(
    code = this.code.orEmpty(),
    label = this.label.orEmpty()
)

/**
 * An item without characteristics still maps, with an empty cardId and a false indicator; a
 * missing per-item response code or label becomes an empty string.
 */
private fun CardNotificationForNonEuroInEEEUpdateBapi.toCardForNonEuroInEEEUpdate() = CardForNonEuroInEEEUpdate(
    cardId = this.characteristics?.cardId.orEmpty(),
    notificationIndicator = this.characteristics?.notificationForNonEuroInEEEIndicator.orFalse(),
    responseCode = this.response?.code.orEmpty(),
    responseLabel = this.response?.label.orEmpty()
)

/**
 * A null batch or a missing item list yields an empty cardUpdateList and an empty response code
 * and label, so the result is never null. Item order is kept.
 */
fun UpdateCardNotificationForNonEuroInEEEResponseBapi.toCardForNonEuroInEEEUpdateBatch(): CardForNonEuroInEEEUpdateBatch = CardForNonEuroInEEEUpdateBatch(
    cardUpdateList = this.notificationForNonEuroInEEEUpdateBatch?.characteristics?.notificationForNonEuroInEEEUpdateItems.orEmpty().map(
        CardNotificationForNonEuroInEEEUpdateBapi::toCardForNonEuroInEEEUpdate
    ),
    responseCode = this.notificationForNonEuroInEEEUpdateBatch?.response?.code.orEmpty(),
    responseLabel = this.notificationForNonEuroInEEEUpdateBatch?.response?.label.orEmpty()
)

/**
 * Used only for the card visual; a null entityCode or id becomes an empty string.
 */
private fun IdBapi.toCardForNonEuroInEEEVisual() = CardForNonEuroInEEEVisual(
    entityCode = this.entityCode.orEmpty(),
    id = this.id.orEmpty()
)

/**
 * Children whose identifier is null or empty are dropped, and each kept child gets an empty
 * children list, so grandchildren are ignored. Subscriptions and settings become empty lists when
 * absent.
 */
private fun UserEventTypeSubscriptionMeniga.toCoachNotifications() = CoachNotifications(
    id = this.userEventTypeIdentifier.orEmpty(),
    subscriptions = this.subscriptions?.toCoachNotificationsSubscriptionsList().orEmpty(),
    childrenCoachNotifications = this
        .children
        ?.filter { !it.userEventTypeIdentifier.isNullOrEmpty() }
        ?.map { subEvent ->
            CoachNotifications(
                id = subEvent.userEventTypeIdentifier.orEmpty(),
                subscriptions = subEvent.subscriptions?.toCoachNotificationsSubscriptionsList().orEmpty(),
                childrenCoachNotifications = emptyList(),
                settings = subEvent.settings?.toCoachNotificationsSettingsList().orEmpty()
            )
        }
        .orEmpty(),
    settings = this.settings?.toCoachNotificationsSettingsList().orEmpty()
)

/**
 * A null items list gives an empty list; otherwise each view maps to one card, in order.
 */
fun ReadCardNotificationForNonEuroInEEEResponseBapi.toCardForNonEuroInEEEList() = this.items?.map {
    it.toCardForNonEuroInEEE()
} ?: emptyList()

/**
 * Drops top-level events with a null identifier only, so an event with an empty identifier passes
 * here, unlike in the child filter, and keeps an empty id.
 */
fun UserEventsSubscriptionMeniga.toCoachNotificationsList() = this.data
    .filter { it.userEventTypeIdentifier != null }
    .map { it.toCoachNotifications() }

/**
 * Keeps every entry; a null identifier or value becomes an empty string, so identifier null with
 * value "on" maps to ("", "on").
 */
private fun List<UserEventTypeSubscriptionSettingsMeniga>.toCoachNotificationsSettingsList() = map {
    CoachNotificationsSettings(
        identifier = it.identifier.orEmpty(),
        value = it.value.orEmpty()
    )
}

/**
 * Entries missing either flag or a channel name are dropped rather than defaulted, unlike
 * settings, where every entry is kept.
 */
private fun List<UserEventTypeSubscriptionDetailMeniga>.toCoachNotificationsSubscriptionsList() = filter {
    it.isSubscribed != null && it.canUpdateSubscription != null && !it.channelName.isNullOrEmpty()
}.map {
    CoachNotificationsSubscriptions(
        channel = it.channelName.orEmpty(),
        isSubscribed = it.isSubscribed.orFalse(),
        canUpdateSubscription = it.canUpdateSubscription.orFalse()
    )
}
