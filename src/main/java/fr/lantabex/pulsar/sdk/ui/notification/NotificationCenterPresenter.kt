/*
 * Drives the notification center screen: it loads pages of notifications from the use case, turns
 * each entity into a UI model whose type and subtype come from its title, and sends page-load and
 * click analytics tags. lastItems is the shared state here: toUiModels replaces it on every build,
 * and both the status label and updateMessageState read it. The read-all rebuild turns those
 * stored items into READ copies. Clicking a message first asks for all messages to become SEEN,
 * then marks that message as read, then navigates according to its type.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterUseCase
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState.NOT_SEEN
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState.READ
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState.SEEN
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.pagination.AbstractPaginationPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class NotificationCenterPresenter(
    scheduler: SchedulerProvider,
    private val notificationCenterUseCase: NotificationCenterUseCase,
    private val tagManager: TagManager,
    private val pulsarConfiguration: PulsarConfiguration,
    private val dateManager: DateManager,
    private val origin: String,
    pageSize: Int
) : AbstractPaginationPresenter<NotificationCenterContract.View, NotificationMessageEntity, Boolean>(
    scheduler,
    pageSize
),
    NotificationCenterContract.Presenter {

    // The next page is only loaded when the page metadata flag is true
    private val shouldLoadNextPage: (Boolean?, Int, Int, Int) -> Boolean = { update, _, _, _ ->
        update == true
    }

    /**
     * The lambda ignores its three Int arguments. Only a metadata value of exactly true allows
     * another page, so null or false stops loading.
     */
    override fun loadCondition(): (Boolean?, Int, Int, Int) -> Boolean = shouldLoadNextPage

    /**
     * Holds the entities of the most recent toUiModels call and is replaced on each call, not
     * accumulated. The status label and the read-all rebuild therefore see only the last built
     * list.
     */
    private var lastItems: List<NotificationMessageEntity> = emptyList()

    private fun getNotificationStatusLabel(): String {
        // At least one NOT_SEEN item gives the "new" label. An empty list, or one holding only
        // SEEN and READ items, gives the "none" label.
        return if (lastItems.any { it.notificationMessageState == NOT_SEEN }) {
            "nouvelle notification"
        } else {
            "aucune nouvelle notification"
        }
    }

    private fun getUserParameters(): UserParameters = pulsarConfiguration.userParameters

    private fun trackReadClick(notificationMessageState: NotificationMessageState) {
        // Only READ sends this tag. onMessageClicked passes SEEN, so a message click never
        // triggers it.
        if (notificationMessageState == READ) {
            tagManager.tag("fildenotifications_application_Clickevent_fildenotifications_fildenotifications_action")
        }
    }

    override fun onBeforeLoad() {
        // Nothing failed yet: no error is shown before a page loads.
    }

    /**
     * metadata plays no part in building the models here. Every page built through this path has
     * tracking on.
     */
    override fun buildUiModels(
        items: List<NotificationMessageEntity>,
        metadata: Boolean?
    ): List<Any> = toUiModels(items, true)

    fun toUiModels(
        items: List<NotificationMessageEntity>,
        callTracking: Boolean
    ) = items.also {
        // Assigned before mapping so that the status label, which is computed in apply below,
        // describes these same items.
        this.lastItems = it
    }
        .map {
            // A title matching no subtype falls back to WAITING_SIMULATION, and that subtype maps
            // to the SIMULATIONS type.
            val subType = NotificationSubType.fromTitle(it.title)
            // The displayed title keeps only the text before the first "/", so
            // "Dossier/enAttenteDocument" shows "Dossier". A title without "/" stays whole, and a
            // null title stays null.
            NotificationCenterMessageUiModel(
                title = it.title?.split("/")?.first(),
                message = it.label,
                id = it.id,
                dateInformation = dateManager.relativeDateLabel(it.notificationDate),
                myRequestID = it.myRequestID,
                notificationMessageState = it.notificationMessageState,
                notificationType = NotificationType.fromSubType(subType),
                notificationSubType = subType
            )
        }
        .apply {
            // Sent only when callTracking is true, so not on the rebuild after marking all as read.
            if (callTracking) {
                // nombreNotification is the number of items in this build, not a running total
                // across pages.
                tagManager.tag(
                    "fildenotifications_application_Pageload_fildenotifications_fildenotifications",
                    "nombreNotification" to size.toString(),
                    "statutNotification" to getNotificationStatusLabel(),
                    "provenance" to origin
                )
            }
        }

    override fun createRequest(): Single<Pair<Boolean, List<NotificationMessageEntity>>> {
        // Asks for pageSize items at the base class's current pageIndex. The Boolean half of the
        // pair has the type of the page metadata.
        return notificationCenterUseCase.getNotifications(pageIndex, pageSize)
    }

    override fun updateMessageState(notificationMessageState: NotificationMessageState) {
        trackReadClick(notificationMessageState)

        // Items are rewritten locally only when the result equals READ.code. Otherwise the shown
        // list stays as it is.
        notificationCenterUseCase.setStateForAllNotifications(notificationMessageState).handleSubscription(
            onSuccess = {
                if (it == READ.code) {
                    // Each copy keeps every field but forces the state to READ. Passing the copies
                    // to toUiModels with tracking off replaces lastItems and pushes the whole list
                    // to the view again.
                    lastItems.map { item ->
                        NotificationMessageEntity(
                            item.id,
                            item.title,
                            item.label,
                            item.notificationDate,
                            item.myRequestID,
                            READ
                        )
                    }.also { itemList -> view.showPaginationItems(toUiModels(itemList, false)) }
                }
            },
            onError = {
                Timber.e(it, "Erreur notifications marquées toutes lues")
                view.showGenericError(it)
            }
        )
    }

    override fun onMessageClicked(notificationCenterMessageUiModel: NotificationCenterMessageUiModel) {
        // The two state calls are only started here. Navigation below runs straight away and does
        // not depend on their results.
        updateMessageState(SEEN)
        // A null id becomes an empty string, which is still sent to markAsRead.
        updateNotificationState(notificationCenterMessageUiModel.id.orEmpty())
        if (notificationCenterMessageUiModel.notificationType == NotificationType.SIMULATIONS) {
            view.navigateToInsurances()
        } else {
            // The request key is the bank code and myRequestID joined by a dash, for example bank
            // code "12345" and request "REQ9" give "12345-REQ9".
            view.navigateToMyRequests(getUserParameters().bankCode + "-" + notificationCenterMessageUiModel.myRequestID)
        }
        tagManager.tag(
            "fildenotifications_application_Clickevent_fildenotificationsconsultationnotifications_fildenotificationsclicnotification",
            "objetNotification" to notificationCenterMessageUiModel.notificationSubType.label
        )
    }

    private fun updateNotificationState(notificationMessageId: String) {
        // Only failures get a handler: they are logged, and nothing is shown to the user.
        notificationCenterUseCase.markAsRead(notificationMessageId).handleSubscription(
            onError = {
                Timber.e(it, "Erreur notification marquée comme lue")
            }
        )
    }

    override fun refreshMessages() {
        // A refresh goes through the same page load as the first display.
        loadPage()
    }
}
