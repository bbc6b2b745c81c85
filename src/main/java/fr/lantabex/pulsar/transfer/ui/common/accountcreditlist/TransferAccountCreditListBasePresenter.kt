/*
 * Base presenter for the screen where the user picks the account that receives a transfer.
 * Subclasses provide the accounts Single, decide whether SecurPass applies, and supply a start
 * hook. Each successful loadTabs or loadAccounts stores the list in the private accounts field.
 * Tab building, filtering, selection, onboarding and the add button all read that cached list, so
 * they only make sense after a load has succeeded. Every filtering pass also receives the debtor
 * account from a fresh copyTransfer() of the transfer being created.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import fr.lantabex.pulsar.comm.bapi.error.getMessageToDisplay
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountlist.AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER
import fr.lantabex.pulsar.transfer.ui.common.accountlist.AccountFilterType.TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER
import fr.lantabex.pulsar.transfer.ui.common.accountlist.AccountFilterType.TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER
import fr.lantabex.pulsar.transfer.ui.common.accountlist.filterAccounts
import fr.lantabex.pulsar.transfer.ui.common.accountlist.toSearchKeywords
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

abstract class TransferAccountCreditListBasePresenter constructor(
    private val securPassRepository: SecurPassRepository,
    scheduler: SchedulerProvider,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val configuration: PulsarConfiguration,
    protected val transferCreationUseCase: TransferCreationUseCase,
    protected val tagManager: TagManager
) :
    AbstractPresenter<TransferAccountCreditListContract.View>(scheduler),
    TransferAccountCreditListContract.Presenter {

    /**
     * The base start runs before the onStarted hook, so a subclass hook can rely on whatever
     * AbstractPresenter sets up.
     */
    override fun start() {
        super.start()
        onStarted()
    }

    override fun loadTabs() {
        view.showLoading()
        // The personal tab is always added first. The third-party tab is added only when the
        // third-party filter finds at least one cached account. The list index becomes the tab
        // position in showTabs.
        accountsSource.handleSubscription(
            { list ->
                accounts = list
                val tabs = mutableListOf<TransferAccountCreditType>()
                tabs += TransferAccountCreditType.TransferAccountCreditTypeMyAccounts
                if (hasThirdPartAccounts()) {
                    tabs += TransferAccountCreditType.TransferAccountCreditTypeThirdPartAccounts
                }
                view.showTabs(tabs)
                view.setTabsVisible(true)
            }
        )
    }

    override fun onAddAccountClick() {
        view.navigateToAddAccount()
    }

    override fun filterAccounts(constraintGiven: String?, currentItem: Int) {
        // Maps the pager position to a tab filter. A position that matches neither tab's
        // tabPosition falls back to the all-accounts filter.
        val filterByTab = when {
            currentItem == TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER.tabPosition -> {
                TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER
            }
            currentItem == TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER.tabPosition -> {
                TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER
            }
            else -> {
                TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER
            }
        }
        var filteredAccounts =
            filterAccounts(
                filterByTab,
                accounts,
                transferCreationUseCase.copyTransfer().accountDebtor
            )
        // A null or empty constraint keeps the whole tab result. Otherwise an account stays if any
        // of its search keywords contains the text, ignoring case; for example, "dup" keeps an
        // account whose keyword is "Dupont".
        if (!constraintGiven.isNullOrEmpty()) {
            filteredAccounts = filteredAccounts.filter { account ->
                account.toSearchKeywords().any { keyword ->
                    keyword.contains(constraintGiven, ignoreCase = true)
                }
            }
        }

        // The legal-notice flag is read from the configuration on every filter call, so a feature
        // change applies at the next filtering.
        view.showAccounts(
            filteredAccounts,
            configuration.isFeatureEnabled(
                TransfersFeatures.ACCOUNT_SELECTION_LEGAL_NOTICE
            )
        )
    }

    /**
     * Finds the reference in each tab's filtered list. Each index is a position within that tab,
     * or -1 when the account is absent. If the account is in both lists, the personal tab wins.
     * For example, an account found only at index 2 of the third-party list leads to
     * scrollToThirdPartyAccountAt(2).
     */
    private fun selectAccount(reference: String) {
        val personalAccountIndex = filterAccounts(
            TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER,
            accounts,
            transferCreationUseCase.copyTransfer().accountDebtor
        ).indexOfFirst { account ->
            account.id == reference
        }

        val thirdPartAccountIndex = filterAccounts(
            TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER,
            accounts,
            transferCreationUseCase.copyTransfer().accountDebtor
        ).indexOfFirst { account ->
            account.id == reference
        }

        val isSelectableAccount =
            thirdPartAccountIndex != -1

        when {
            personalAccountIndex != -1 -> {
                view.scrollToPersonalAccountAt(personalAccountIndex)
            }
            isSelectableAccount -> {
                view.scrollToThirdPartyAccountAt(thirdPartAccountIndex)
            }
            else -> {
                // When the account is in neither list, the personal tab is shown at the index
                // given by the personal filter's tabPosition.
                view.scrollToPersonalAccountAt(
                    TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER.tabPosition
                )
            }
        }
    }

    override fun loadAccounts(reference: String?) {
        view.showLoading()
        accountsSource.handleSubscription(
            { list ->
                view.hideLoading()
                // The list must be cached before checkSecurPass and updateOnboarding run, because
                // the button rule reads accounts.size and the onboarding check reads accounts.
                accounts = list
                checkSecurPass()

                // Check if onboarding must be shown or select the account
                if (!updateOnboarding()) {
                    // Selection only happens when a reference was given and no onboarding was
                    // shown.
                    reference?.let {
                        selectAccount(it)
                    }
                }
            },
            { error ->
                Timber.e(error)
                view.hideLoading()
                // On failure the cached accounts keep their previous value, and only the error is
                // shown.
                showError(error)
            }
        )
    }

    /**
     * Read by both loadTabs and loadAccounts, so each call goes through whatever Single the
     * subclass returns here.
     */
    abstract val accountsSource: Single<List<TransferAccount>>

    private fun showError(error: Throwable) {
        // A displayable message from the error gives a titled message dialog. Without one, an
        // analytics tag carrying the error code is sent and the generic error screen is shown.
        val messageToDisplay = error.getMessageToDisplay()
        if (messageToDisplay != null) {
            view.showGenericMessage(
                MessageOptions(
                    title = R.string.N0.fromResources(),
                    message = messageToDisplay.fromText()
                )
            )
        } else {
            tagManager.tag(
                "virements_application_Pageload_erreurserveur-generique",
                "typeErreur" to error.toErrorCode()
            )
            view.showGenericError(error)
        }
    }

    /**
     * Shows the onboarding or the empty state depending on the loaded accounts.
     *
     * @return whether the onboarding is shown
     */
    private fun updateOnboarding(): Boolean {
        // Returns true only when accounts exist and onboarding is pending. An empty list shows the
        // empty state and hides the tabs, and it never shows onboarding.
        var isOnboardingPaused = false
        if (accounts.isNotEmpty()) {
            if (isOnboardingPending()) {
                view.showOnboarding()
                isOnboardingPaused = true
            }
            view.setTabsVisible(true)
        } else {
            view.showEmptyState()
            view.setTabsVisible(false)
        }
        return isOnboardingPaused
    }

    private fun isOnboardingPending(): Boolean {
        // Onboarding is pending when the user display feature "PAYEE_LIST_ONBOARDING" is not
        // enabled and userParameters.isNotPrivate is false.
        return !userDisplayFeaturesDao.isFeatureEnabled("PAYEE_LIST_ONBOARDING") &&
            !configuration.userParameters.isNotPrivate
    }

    /**
     * The add button is hidden when SecurPass does not apply or when fetching its status fails.
     * Otherwise visibility waits for the status result.
     */
    private fun checkSecurPass() {
        if (isSecurPassEnabled()) {
            securPassRepository.getFullStatus().handleSubscription(
                {
                    Timber.d("SecurPass status $it")
                    updateSecurPassButton(it)
                },
                {
                    Timber.d("SecurPass error status")
                    view.setNewButtonVisible(false)
                }
            )
        } else {
            view.setNewButtonVisible(false)
        }
    }

    private fun updateSecurPassButton(securpassStatus: SecurPassEnrolmentStatus) {
        view.setNewButtonVisible(isNewButtonEnabled(securpassStatus))
    }

    private fun isNewButtonEnabled(securpassDeviceStatus: SecurPassEnrolmentStatus): Boolean {
        // Because && binds tighter than ||, this reads as (feature enabled and user enrolled
        // active) or at most one account. With 0 or 1 cached account the button is visible
        // whatever the feature or enrolment; with 3 accounts it needs both.
        return configuration.isFeatureEnabled(TransfersFeatures.ADD_PAYEE) &&
            securpassDeviceStatus.isUserEnrolledActive || accounts.size <= 1
    }

    private fun hasThirdPartAccounts(): Boolean {
        // Used only to decide whether the third-party tab exists, using the same debtor-relative
        // filtering as filterAccounts.
        return filterAccounts(
            TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER,
            accounts,
            transferCreationUseCase.copyTransfer().accountDebtor
        ).isNotEmpty()
    }

    abstract fun isSecurPassEnabled(): Boolean

    protected abstract fun onStarted()

    /**
     * Empty until the first successful load. Each later successful load replaces it entirely.
     */
    private var accounts: List<TransferAccount> = emptyList()
}
