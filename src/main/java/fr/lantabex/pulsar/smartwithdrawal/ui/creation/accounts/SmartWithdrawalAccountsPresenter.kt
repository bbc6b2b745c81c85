/*
 * Drives the account-picking screen through a shared SmartWithdrawalUseCase. Loading clears the
 * use case's selected account, shows a loader and fetches the information, then hands its accounts
 * to the view or switches to the error state. A click stores the account in the use case before
 * closing the view, so the choice travels to the next step through that shared object. Search text
 * is forwarded to the view, with null turned into an empty string.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import timber.log.Timber

internal class SmartWithdrawalAccountsPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalAccountsContract.View>(scheduler),
    SmartWithdrawalAccountsContract.Presenter {

    override fun onSearchClicked() {}

    override fun loadAccounts() {
        // Clearing the selection first means a cancelled or failed pick leaves no earlier account
        // behind.
        useCase.account = null

        view.showState(ViewState.Loading)
        useCase.getInformation()
            .handleSubscription(
                onSuccess = {
                    view.showState(ViewState.Hide)
                    it.accounts?.let { accounts -> view.displayAccounts(accounts) } ?: view.showState(ViewState.Error)
                },
                onError = {
                    Timber.e(it, "Fail to retreive SmartWithdrawal informations when loading accounts")
                    view.showState(ViewState.Error)
                }
            )
    }

    override fun onAccountClicked(account: SmartWithdrawalAccountUIModel) {
        useCase.account = account
        view.finishWithResult()
    }

    override fun start() {
        // Records a page-load tag each time the presenter is started.
        tagManager.tag("smartretrait_application_Pageload_choixcompte")
    }

    override fun onSearchQueryChanged(constraintGiven: String?) {
        view.filterAccounts(constraintGiven ?: "")
    }
}
