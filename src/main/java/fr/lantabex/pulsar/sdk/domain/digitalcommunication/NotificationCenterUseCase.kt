/*
 * Lets callers reach the notification repository, mostly by passing calls straight through. It
 * adds paging by page index and turns the new-message count into a yes/no flag.
 */
package fr.lantabex.pulsar.sdk.domain.digitalcommunication

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isZeroOrNull
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class NotificationCenterUseCase(private val repository: NotificationCenterRepository) {

    fun markAsRead(id: String): Completable = repository.markAsRead(id)

    /**
     * fetchPagesByIndex gets the first page to load and a loader that fetches any page number with
     * the same fixed pageSize.
     */
    fun getNotifications(
        pageToLoad: Int,
        pageSize: Int,
    ) = fetchPagesByIndex(
        pageToLoad = pageToLoad,
    ) { pageNumber ->
        repository.getNotifications(
            pageToLoad = pageNumber,
            pageSize = pageSize
        )
    }

    /**
     * The count is passed through isZeroOrNull and negated, so an absent or zero count gives
     * false.
     */
    fun hasNewNotification(forceLoadCheckNotification: Boolean = false): Single<Boolean> =
        repository.getNewNotificationCount(forceLoadCheckNotification).map { it.isZeroOrNull().not() }

    fun setStateForAllNotifications(state: NotificationMessageState): Single<String> = repository.setStateForAllNotifications(state)
}
