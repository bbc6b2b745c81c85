/*
 * Drives the settings screen for one balance-amount notification. It loads the user's notification
 * subscriptions and accounts together, picks the account-balance notification, and seeds the
 * settings use case with the entry at indexNotification, or with a fresh settings object when that
 * index has no entry. Edits to amount, type and accounts go into notificationsSettingsUseCase,
 * which holds the working state, and the view is redrawn from it. Saving or deleting builds an
 * update from that state plus the loaded notifications and sends it through saveNotifications.
 * Later calls rely on notifications and selectedAccountIds, which are filled only once the load
 * started in start succeeds.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountamount

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsAccountAmountSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.findByCode
import fr.lantabex.pulsar.coach.domain.model.notifications.parseAccountAmountSettings
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountAmountSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

internal class CoachNotificationsAccountAmountSettingsPresenter(
    scheduler: SchedulerProvider,
    private val notificationsUseCase: CoachNotificationsUseCase,
    private val notificationsSettingsUseCase: CoachNotificationsAccountAmountSettingsUseCase,
    private val notificationsAccountsChoiceUseCase: CoachNotificationsAccountsChoiceUseCase,
    private val objectMapper: ObjectMapperWrapper,
    private val tagManager: TagManager,
    private val indexNotification: Int
) :
    AbstractPresenter<CoachNotificationsAccountAmountSettingsContract.View>(scheduler),
    CoachNotificationsAccountAmountSettingsContract.Presenter {

    /**
     * Set when the load finishes, and null if the load fails or the account-balance notification
     * is absent. It is passed as-is into every save and delete update.
     */
    private var notifications: CoachNotifications? = null
    /**
     * String ids of the accounts eligible for this notification. Its size is the total shown in
     * the selection count, and stored account ids missing from it are dropped on load.
     */
    private var selectedAccountIds = emptyList<String>()

    override fun start() {
        loadNotificationAndAccounts()
        // Runs right after the load is subscribed, so save stays disabled until an edit makes
        // refreshSelectionState enable it.
        view.enableSaveButton(false)
        // An index of -1 means a new entry with nothing to delete, so delete is offered only when
        // editing an existing entry.
        view.setDeleteVisible(indexNotification != -1)
    }

    override fun onSaveRequested() {
        // Tracked before the request, so the event is sent even if the save then fails.
        trackSaveSettingsEvent()
        // Disabled for the duration of the request and re-enabled only in the error callback.
        view.enableSaveButton(false)
        view.showUpdateMessage(R.string.m)
        notificationsUseCase.saveNotifications(
                createNotificationUpdate()
            ).handleSubscription({
                view.hideLoaderUpdateSettingsSuccess()
                notificationsSettingsUseCase.settings = notificationsSettingsUseCase.settings
            }, { _ ->
                view.showUpdateError(R.string.n)
                view.enableSaveButton(isEnabled = true)
            }
        )
    }

    /**
     * Unlike onSaveRequested, this sends no analytics event and leaves the save button alone.
     */
    override fun onDeleteRequested() {
        view.showUpdateMessage(R.string.p1)
        notificationsUseCase.saveNotifications(
                createNotificationUpdate(true)
            ).handleSubscription({
                view.hideLoaderUpdateSettingsSuccess()
            }, {
                view.showUpdateError(R.string.o1)
            }
        )
    }

    override fun setAmount(amount: String) {
        // Input that is not numeric becomes null, so "150" gives 150 while "12a" or "" gives null.
        notificationsSettingsUseCase.updateAmount(amount.toIntOrNull())
        // Only the save button is recomputed here; the amount field is not redrawn.
        refreshSelectionState()
    }

    override fun selectType(type: CoachNotificationAccountAmountTypeEnum) {
        notificationsSettingsUseCase.updateType(type)
        refreshSelectionState()
    }

    override fun openAccountDetail() {
        // The current selection is published as strings to notificationsUseCase.idList before the
        // picker opens, so the picker can start from it.
        updateSelectedAccounts()
        view.openAccountPicker()
    }

    override fun onChoiceConfirmed() {
        // If the picker sections were never built, the stored selection is kept. Otherwise ids
        // that do not parse as Int are dropped, so ["12", "x"] gives [12].
        if (notificationsAccountsChoiceUseCase.isSectionsBuilt) {
            notificationsSettingsUseCase.updateAccountIds(notificationsAccountsChoiceUseCase.getSelectedAccountIds().mapNotNull { it.toIntOrNull() })
        }
        // Redraws type, amount and count only; the save button state is not recomputed here.
        refreshViewState()
    }

    private fun loadNotificationAndAccounts() {
        view.showLoader()
        // Both sources must succeed, and an error from either one shows the error state.
        getNotificationsSubscriptionsAndAccounts().handleSubscription(
            { (subscriptionsResult, accounts) ->
                notifications =
                    findByCode(CoachNotificationIdEnum.ACCOUNT_BALANCE.code, subscriptionsResult)
                // A missing account-balance notification is handled the same way as a failed load.
                if (notifications == null) {
                    view.hideLoaderWithError()
                } else {
                    view.hideLoader()
                    selectedAccountIds = notificationsUseCase.getEligibleItems(accounts).filterNotNull()
                    // Must run after selectedAccountIds is set, because the filter inside reads
                    // it.
                    filterAndSaveSettings()
                }
            },
            { view.hideLoaderWithError() }
        )
    }

    /**
     * Single.zip waits for both sources and pairs their results.
     */
    private fun getNotificationsSubscriptionsAndAccounts() = Single.zip(
        notificationsUseCase.notifications,
        notificationsUseCase.accounts
    ) { subscriptionsResult, accountResult ->
        subscriptionsResult to accountResult
    }

    private fun refreshViewState() {
        view.showTypes(
            notificationsSettingsUseCase.settings.type,
            CoachNotificationAccountAmountTypeEnum.entries
        )
        view.showAmount(notificationsSettingsUseCase.settings.amount)
        updateSelectedCountText()
    }

    private fun updateSelectedCountText() {
        // Counts the stored ids. For example, 2 chosen out of 5 eligible gives quantity 2 with the
        // arguments "2" and "5".
        val accountCount = notificationsSettingsUseCase.settings.accountList.size
        view.showChoiceAccountDetail(
            fromQuantityResources(
                R.plurals.c,
                accountCount,
                accountCount.toString(),
                selectedAccountIds.size.toString()
            )
        )
    }

    private fun refreshSelectionState() {
        // The second argument is true when the settings are incomplete.
        view.enableSaveButton(notificationsSettingsUseCase.isModifiedAndComplete(), !notificationsSettingsUseCase.isComplete())
    }

    private fun updateSelectedAccounts() {
        notificationsUseCase.idList = notificationsSettingsUseCase.settings.accountList.map { it.toString() }
    }

    private fun filterAndSaveSettings() {
        // An index with no entry, such as -1, makes elementAtOrNull return null, so default
        // settings are used.
        val settings = notifications
            ?.parseAccountAmountSettings(objectMapper)
            ?.elementAtOrNull(indexNotification) ?: CoachNotificationsAccountAmountSettings()

        // Keep only the accounts that are still eligible
        settings.accountList = settings.accountList.filter {
            selectedAccountIds.contains(it.toString())
        }.toMutableList()
        // Replaces the working settings that every other method reads.
        notificationsSettingsUseCase.settings = settings
        refreshViewState()
    }

    private fun trackSaveSettingsEvent() {
        val amount = notificationsSettingsUseCase.settings.amount
        // A null type is tagged as an empty string.
        val type = notificationsSettingsUseCase.settings.type?.code.orEmpty()
        tagManager.tag(
            "comptes_application_Clickevent_alertesursolde_configuration_enregistrer",
            "criteres" to type,
            "montantNotification" to amount.toString()
        )
    }

    /**
     * The notification ids are resolved from notificationsUseCase.notificationId on every call.
     */
    private fun createNotificationUpdate(isDeletion: Boolean = false) =
        notificationsSettingsUseCase.buildNotificationUpdate(
            objectMapper = objectMapper,
            notificationIds = CoachNotificationIdEnum.fromCode(notificationsUseCase.notificationId),
            coachNotification = notifications,
            currentIndex = indexNotification,
            isDeletion = isDeletion
        )
}
