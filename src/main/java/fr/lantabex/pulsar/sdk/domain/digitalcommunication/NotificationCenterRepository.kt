/*
 * Adapts the digital communication API for the notification center: it marks one message read,
 * counts new messages, loads pages of messages as entities and sets one state on all messages.
 * Each method returns the API's Rx stream with its raw response mapped to a plain value.
 */
package fr.lantabex.pulsar.sdk.domain.digitalcommunication

import fr.lantabex.pulsar.comm.bapi.services.digitalcommunication.DigitalCommunicationApi
import fr.lantabex.pulsar.sdk.ui.notification.NotificationMessageEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class NotificationCenterRepository(
    private val api: DigitalCommunicationApi
) {
    /**
     * Acknowledges the single message by id, always sending the code and label of the READ state.
     */
    fun markAsRead(id: String): Completable =
        api.acknowledgeBatch(id, NotificationMessageState.READ.code, NotificationMessageState.READ.label)

    /**
     * A null at any level of the nested response yields null, which is then passed to orZero.
     */
    fun getNewNotificationCount(forceLoadCheckNotification: Boolean) = api.getCurrentUserCheckNew(forceLoadCheckNotification)
        .map { checkNew ->
            checkNew.currentUserCheckNew?.currentUserCharacteristicsBapi?.numberOfNew.orZero()
        }

    // Link to the next page, keyed by the number of that page
    private val nextPageLinks: MutableMap<Int, String> = mutableMapOf()

    /**
     * The Boolean is true only when the response carries a "next" link; for example, page 2 with
     * such a link stores it under key 3.
     */
    fun getNotifications(pageToLoad: Int, pageSize: Int): Single<Pair<Boolean, List<NotificationMessageEntity>>> =
        api.getNotifications(
            pageToLoad = pageToLoad,
            pageSize = pageSize
        ).map { notificationMessages ->
            val items = notificationMessages.items.map(NotificationMessageMapper::toEntity)
            val nextPageLink = notificationMessages.getLinkOrNull("next")
            val hasNext = nextPageLink != null
            nextPageLink?.let {
                nextPageLinks[pageToLoad + 1] = it
            }

            Pair(hasNext, ArrayList(items))
        }

    /**
     * Returns the code of the acknowledgement type the server reports, or an empty string when any
     * level of that chain is null.
     */
    fun setStateForAllNotifications(state: NotificationMessageState): Single<String> =
        api.currentUserAcknowledgementAll(
            state.code,
            state.label
        ).map { acknowledgementAllBapi ->
            acknowledgementAllBapi
                .notificationMessageCurrentUserAcknowledgementAllBapi
                ?.acknowledgementType
                ?.acknowledgementType
                ?.code.orEmpty()
        }

    companion object
}
