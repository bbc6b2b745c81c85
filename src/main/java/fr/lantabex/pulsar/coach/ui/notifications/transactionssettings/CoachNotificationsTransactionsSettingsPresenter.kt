/*
 * Edits one transactions alert, which is the entry at indexNotification in the settings list
 * parsed from the TRANSACTIONS notification. start() loads the notifications and then seeds
 * notificationsSettingsUseCase with the selected entry, or with defaults when there is none. Each
 * view callback edits the use case's copy and refreshes the save button. Save and delete build an
 * update from that copy plus the loaded notifications. Edits only reach a seeded use case after
 * loading succeeds.
 */
package fr.lantabex.pulsar.coach.ui.notifications.transactionssettings

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsTransactionsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.findByCode
import fr.lantabex.pulsar.coach.domain.model.notifications.parseTransactionsSettings
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsTransactionsSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CoachNotificationsTransactionsSettingsPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val notificationsUseCase: CoachNotificationsUseCase,
    private val notificationsSettingsUseCase: CoachNotificationsTransactionsSettingsUseCase,
    private val objectMapper: ObjectMapperWrapper,
    private val indexNotification: Int
) : AbstractPresenter<CoachNotificationsTransactionsSettingsContract.View>(
    scheduler
), CoachNotificationsTransactionsSettingsContract.Presenter {

    /**
     * Stays null until the load succeeds, and also when no TRANSACTIONS entry is found.
     */
    private var notifications: CoachNotifications? = null

    /**
     * Parsed again on every read. An index of -1, or one past the end of the list, makes getOrNull
     * return null.
     */
    private val settings: CoachNotificationsTransactionsSettings?
        get() = notifications?.let {
            it.parseTransactionsSettings(objectMapper)?.getOrNull(indexNotification)
        }

    override fun start() {
        loadNotifications()
        view.enableSaveButton(false)
        // An index of -1 means a new alert, so there is nothing to delete.
        view.setDeleteButtonVisible(indexNotification != -1)
    }

    private fun displaySettings() {
        // With no stored entry, for example at index -1, a default settings object is edited. Its
        // null name makes the title fall back to the string resource.
        val settings = settings ?: CoachNotificationsTransactionsSettings()
        notificationsSettingsUseCase.settings = settings
        with(view) {
            showTitle(settings.name?.fromText() ?: R.string.n1.fromResources())
            showName(settings.name ?: "", settings.name.isNullOrEmpty())
            showAmount(settings.amount)
            showIncomes(settings.income, CoachNotificationTransactionsIncomeEnum.entries)
            showTypes(settings.typeList, CoachNotificationTransactionsTypeEnum.entries)
        }
    }

    override fun onAmountChanged(amount: String) {
        // Input that isn't a whole number, such as "12a" or "", makes toIntOrNull return null, and
        // orZero supplies the fallback.
        notificationsSettingsUseCase.setAmount(amount.toIntOrNull().orZero())
        updateView()
    }

    override fun onIncomeSelected(income: CoachNotificationTransactionsIncomeEnum) {
        notificationsSettingsUseCase.setIncome(income)
        updateView()
    }

    override fun onTypeSelected(type: CoachNotificationTransactionsTypeEnum) {
        notificationsSettingsUseCase.toggleType(type)
        updateView()
    }

    override fun onDelete() {
        view.showLoaderMessage(R.string.p1)
        // Uses the same update path as saving, but passes isDeleted = true so the entry at
        // indexNotification is marked for removal.
        notificationsUseCase.saveNotifications(getUpdate(true)).handleSubscription(
                                { view.onUpdateSuccess() },
                                { view.showUpdateMessage(R.string.o1) })
    }

    /**
     * Combines the edited copy held by the use case with the loaded notifications, which may be
     * null, and the list index.
     */
    private fun getUpdate(isDeleted: Boolean): CoachNotificationUpdate {
        return notificationsSettingsUseCase.buildNotificationUpdate(objectMapper,
                                                                  CoachNotificationIdEnum.fromId(notificationsUseCase.notificationId),
                                                                  notifications,
                                                                  indexNotification,
                                                                  isDeleted)
    }

    override fun onNameChanged(title: String) {
        notificationsSettingsUseCase.setTitle(title)
        updateView()
    }

    override fun onSave() {
        // The button stays disabled while the request runs. Only the error branch enables it
        // again, so a failed save can be retried.
        view.enableSaveButton(false)
        // Tags the values as they are before the request, whether or not the save later succeeds.
        tagWithSettings()
        view.showLoaderMessage(R.string.m)
        notificationsUseCase.saveNotifications(getUpdate(false)).handleSubscription({
            view.onUpdateSuccess()
            notificationsSettingsUseCase.settings = notificationsSettingsUseCase.settings
        }, {
            view.showUpdateMessage(R.string.n)
            view.enableSaveButton(true)
        })
    }

    private fun tagWithSettings() {
        val currentSettings = notificationsSettingsUseCase.settings
        val amount = currentSettings.amount.toString()
        // With no income and two types, the criteria value reads " | a,b", where a and b stand for
        // the types' tagValue.
        val incomes = currentSettings.income?.tagValue ?: ""
        val types = currentSettings.typeList.joinToString(",") { it.tagValue }
        tagManager.tag("comptes_application_Clickevent_alertepersonnalisee_configuration",
                       *arrayOf("montantNotification" to amount, "criteres" to "$incomes | $types"))
    }

    /**
     * Called after each edit, so the button reflects the pending-change and completeness flags
     * computed by the use case.
     */
    private fun updateView() {
        // The second argument is the negation of isComplete.
        view.enableSaveButton(notificationsSettingsUseCase.hasPendingChanges, !notificationsSettingsUseCase.isComplete)
    }

    private fun loadNotifications() {
        view.showTransactionsLoader()
        notificationsUseCase.notifications.handleSubscription({
            notifications =
                    findByCode(CoachNotificationIdEnum.TRANSACTIONS.code, it)

            // A missing TRANSACTIONS entry is handled like a load error, and displaySettings is
            // skipped.
            if (notifications == null) {
                view.hideLoaderWithError()
            } else {
                view.hideTransactionsLoader()
                displaySettings()
            }
        }, { view.hideLoaderWithError() })
    }
}
