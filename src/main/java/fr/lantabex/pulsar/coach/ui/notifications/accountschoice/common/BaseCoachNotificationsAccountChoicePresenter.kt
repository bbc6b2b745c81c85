/*
 * Presenter that loads the accounts a notification can follow, keeps their selection state inside
 * notificationsAccountsChoiceUseCase and submits it. After start resets that state, the fetched
 * accounts and notificationsUseCase.idList are handed to the use case, and its sections are read
 * back to build a flat adapter list. Each category or account click changes the use case, rebuilds
 * the whole list and recomputes the warning and save button. Saving sends the notification id with
 * its settings id and reports success or failure to the view.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceAccountAdapter
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceEntry
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceSectionAdapter
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceTitleAdapter
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceAccount
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceSection
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

abstract class BaseCoachNotificationsAccountChoicePresenter(scheduler: SchedulerProvider,
                                                            private val tagManager: TagManager,
                                                            private val notificationsAccountsChoiceUseCase: CoachNotificationsAccountsChoiceUseCase,
                                                            private val notificationsUseCase: CoachNotificationsUseCase) :
    AbstractPresenter<BaseAccountChoiceContract.View>(scheduler),
    BaseAccountChoiceContract.Presenter {

    /**
     * Resetting first discards any earlier selection. Save stays disabled because loading never
     * calls updateViewState; it is enabled only after a click triggers updateViewState.
     */
    override fun start() {
        notificationsAccountsChoiceUseCase.reset()
        loadAccounts()
        tagManager.tag("comptes_application_Pageload_alerte_choixdescomptesasuivre")
        view.setSaveEnabled(false)
    }

    /**
     * An empty result is handled like a failure. Neither path calls hideLoading, because
     * showLoadError hides the progress bar itself.
     */
    private fun loadAccounts() {
        view.showLoading()
        notificationsAccountsChoiceUseCase.fetchAccounts().handleSubscription(
            {
                if (it.isNotEmpty()) {
                    view.hideLoading()
                    // The use case must receive the accounts before sections is read, because the
                    // list is built from those sections.
                    notificationsAccountsChoiceUseCase.setAccounts(it, notificationsUseCase.idList)
                    buildAndShowAccounts(notificationsAccountsChoiceUseCase.sections)
                } else {
                    view.showLoadError()
                }
            }, {
                view.showLoadError()
            }
        )
    }

    /**
     * Both outcomes call updateViewState so the warning and save button reflect the current
     * selection. On success the screen has already been asked to finish.
     */
    override fun onSaveClicked() {
        view.showSavingMessage()
        tagManager.tag("comptes_application_Clickevent_alerte_choixdescomptesasuivre_enregistrer")
        notificationsAccountsChoiceUseCase.submitNotificationSettings(
                CoachNotificationIdEnum.from(notificationsUseCase.notificationId),
                notificationsUseCase.notificationId.settingsId
            ).handleSubscription(
            {
                view.showUpdateSuccess()
                updateViewState()
            }, {
                view.showUpdateError()
                updateViewState()
            }
        )
    }

    /**
     * Each click handler changes state in the use case first and then rebuilds the full list. They
     * are open so subclasses can change or extend them.
     */
    open fun onCategoryChecked(categoryUiId: Int) {
        notificationsAccountsChoiceUseCase.selectCategory(categoryUiId)
        refreshAccounts()
    }

    open fun onCategoryExpanded(categoryUiId: Int) {
        notificationsAccountsChoiceUseCase.toggleCategoryExpanded(categoryUiId)
        refreshAccounts()
    }

    open fun onAccountChecked(accountId: String, checked: Boolean) {
        notificationsAccountsChoiceUseCase.setAccountChecked(accountId, checked)
        refreshAccounts()
    }

    private fun refreshAccounts() {
        buildAndShowAccounts(notificationsAccountsChoiceUseCase.sections)
        updateViewState()
    }

    /**
     * The warning shows only when no account is checked. The save button follows canSubmit, which
     * is separate from whether anything is checked.
     */
    protected fun updateViewState() {
        view.setWarningVisible(!notificationsAccountsChoiceUseCase.hasAnyChecked())
        view.setSaveEnabled(notificationsAccountsChoiceUseCase.canSubmit())
    }

    /**
     * The list starts with a title, then a header for each section that has accounts, followed by
     * that section's accounts only when it is expanded. Example: A has 2 accounts and is expanded,
     * B has 0, C has 3 and is collapsed; this gives title, A, a1, a2, C, so 5 items.
     */
    private fun buildAndShowAccounts(categories: List<AccountChoiceSection>) {
        val list = mutableListOf<ItemAdapter<*>>(AccountChoiceTitleAdapter(AccountChoiceEntry.Title(
            R.string.V)))
        categories.forEach {
            if (it.accounts.isNotEmpty()) {
                list.add(createSectionAdapter(it))
                if (it.isExpanded) {
                    it.accounts.forEach { account ->
                        list.add(createAccountAdapter(account))
                    }
                }
            }
        }
        view.showAccountAdapters(list)
    }

    /**
     * The account count serves both as the plural quantity and as the formatted argument. The
     * check and expand callbacks are bound to this presenter so header clicks come back here.
     */
    private fun createSectionAdapter(category: AccountChoiceSection): AccountChoiceSectionAdapter {
        return AccountChoiceSectionAdapter(
            AccountChoiceEntry.Section(
                category.id,
                category.label,
                fromQuantityResources(R.plurals.a, category.accounts.size, category.accounts.size.toString()),
                category.isExpandable,
                category.isExpanded,
                category.isChecked
            ),
            this::onCategoryChecked,
            this::onCategoryExpanded
        )
    }

    /**
     * The adapter reports the account id and its new checked state through onAccountChecked, which
     * updates the use case and refreshes the list.
     */
    private fun createAccountAdapter(account: AccountChoiceAccount): AccountChoiceAccountAdapter {
        return AccountChoiceAccountAdapter(
            AccountChoiceEntry.Account(
                account.id,
                account.accountLabel,
                account.ownerLabel,
                account.amount,
                account.isChecked
            ),
            this::onAccountChecked
        )
    }
}
