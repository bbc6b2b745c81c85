/*
 * Manages quick-balance account selection in two modes chosen by
 * configuration.isAugmentedQuickBalance(): an augmented mode with several accounts and a legacy
 * mode with one. An in-memory set of ids decides which eligible accounts show as selected, while
 * the user parameters hold the saved choice. updateSelectedAccounts, resetQuickBalance and
 * setQuickBalanceDisplayed write those parameters and then call saveCurrentUser.
 * syncSelectedAccountId copies the saved choice back into the set.
 */
package fr.lantabex.pulsar.login.domain.quickbalance

import fr.lantabex.pulsar.login.configuration.isAugmentedQuickBalance
import fr.lantabex.pulsar.login.domain.repository.EasyBalanceRepository
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.AugmentedQuickBalanceAccountInfo

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class QuickBalanceUseCase(
    private val configuration: PulsarConfiguration,
    private val easyBalanceRepository: EasyBalanceRepository,
    private val loginUserManager: LoginUserManager,
) {

    /**
     * Shared by getEligibleAccounts, filterSelected and getSelectedAccountIds. Because it is a
     * set, a repeated id is kept once. Changing it alone saves nothing.
     */
    private var selectedAccountIds = mutableSetOf<String>()

    private val userParameters: UserParameters
        get() = configuration.userParameters

    /**
     * With clearBefore true the selection becomes only accountId: from {A}, selectAccount("B")
     * gives {B}, while clearBefore=false gives {A, B}.
     */
    fun selectAccount(accountId: String, clearBefore: Boolean = true) {
        if (clearBefore) selectedAccountIds.clear()
        selectedAccountIds.add(accountId)
    }

    fun setSelectedAccounts(selectedAccounts: List<String>) {
        selectedAccountIds.clear()
        selectedAccountIds.addAll(selectedAccounts)
    }

    fun refresh() {
        easyBalanceRepository.refreshOfflineAccounts()
    }

    /**
     * Clears both configurations' selections and deactivates both modes but leaves them displayed.
     * It then empties the in-memory set and saves the user.
     */
    fun resetQuickBalance() {
        userParameters.augmentedQuickBalanceConfiguration.selectedAccounts = mutableListOf()
        userParameters.augmentedQuickBalanceConfiguration.isActivated = false
        userParameters.augmentedQuickBalanceConfiguration.isDisplayed = true
        userParameters.quickBalanceConfiguration.selectedAccountId = null
        userParameters.quickBalanceConfiguration.isActivated = false
        userParameters.quickBalanceConfiguration.isDisplayed = true
        selectedAccountIds.clear()
        loginUserManager.saveCurrentUser()
    }

    fun loadEasyBalance(): Completable {
        return easyBalanceRepository.loadOfflineToken()
    }

    /**
     * The first map converts repository records for the active mode. doOnSuccess may change the
     * selection before the last map reads it, so each entity's selected flag reflects the set
     * after that step.
     */
    fun getEligibleAccounts(): Single<List<AugmentedAccountDetails>> {
        return when {
            configuration.isAugmentedQuickBalance() -> {
                val pfmParameters = configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
                easyBalanceRepository.getAugmentedEasyBalanceEligibleAccounts(
                    pfmParameters
                ).map { accounts ->
                    accounts.map { it.toAugmentedAccountEntity(
                        configuration, configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
                    ) }
                }
            }
            else -> {
                easyBalanceRepository.getLegacyEligibleAccounts().map { accounts ->
                    accounts.map { it.toLegacyAccountEntity(configuration) }
                }
            }
        }
            .doOnSuccess {
                // Legacy mode only: with an empty selection the first account is preselected. For
                // example, accounts [X, Y] and no selection give {X}, so X comes back selected and
                // Y does not.
                if (it.isNotEmpty() &&
                    selectedAccountIds.isEmpty() &&
                    !configuration.isAugmentedQuickBalance()
                ) {
                    it.firstOrNull()?.accountId?.id?.let { id -> selectAccount(id) }
                }
            }
            .map { list ->
                list.map { it.toAugmentedAccountDetails(selectedAccountIds.contains(it.accountId?.id)) }
            }
    }

    /**
     * Reads the saved user's configuration, not the in-memory set, and marks every returned
     * account selected. A missing user, or in legacy mode a missing saved account, yields an
     * IllegalStateException error Single.
     */
    fun getQuickBalance(): Single<List<AugmentedAccountDetails>> {
        return loginUserManager.findUser(userParameters.userId, userParameters.loginConfiguration.secondaryIdentifier)
            ?.run {
                when {
                    configuration.isAugmentedQuickBalance() -> {
                        // Saved entries whose selectedAccountId is null are skipped.
                        val augmentedQuickBalanceAccounts: List<AccountIdEntity> = this.augmentedQuickBalanceConfiguration
                            .selectedAccounts
                            .mapNotNull { it.selectedAccountId }
                        easyBalanceRepository.getAugmentedEasyBalance(
                            augmentedQuickBalanceAccounts,
                            augmentedQuickBalanceConfiguration.pfmIndicator
                        ).map { accounts ->
                            accounts.map { it.toAugmentedAccountEntity(
                                configuration,
                                configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
                            ) }
                        }
                    }
                    else -> {
                        // A null id makes this branch null, which falls through to the "A
                        // configured account is mandatory" error.
                        quickBalanceConfiguration.selectedAccountId?.let { accountId ->
                            easyBalanceRepository.getLegacyEasyBalance(accountId).map {
                                listOf(it.toLegacyAccountEntity(configuration))
                            }
                        }
                    }
                }?.map { accountList ->
                    accountList.map { it.toAugmentedAccountDetails(true) }
                } ?: Single.error(
                    IllegalStateException("A configured account is mandatory")
                )
            } ?: Single.error(IllegalStateException("A user is mandatory"))
    }

    /**
     * Keeps the input order and drops entries whose accountId is not in the current selection.
     */
    fun filterSelected(list: List<AugmentedAccountDetails>): List<AugmentedAccountDetails> {
        return list.filter { selectedAccountIds.contains(it.accountId) }
    }

    /**
     * Returns the live set behind a read-only type, so later selection changes show through it.
     */
    fun getSelectedAccountIds(): Set<String> = selectedAccountIds

    fun isOfflineTokenExpired(): Boolean = userParameters.offlineRefreshToken.hasExpired()

    fun isQuickBalanceEnabled(): Boolean {
        return configuration.quickBalanceActivated
    }

    fun isQuickBalanceDisplayed(): Boolean {
        return configuration.quickBalanceDisplayed
    }

    /**
     * Replaces the in-memory selection with the first saved augmented account, if there is one. It
     * sets the legacy id from getFirstInternalAccountId, possibly to null, and saves nothing.
     */
    fun syncSelectedAccountId() {
        userParameters.augmentedQuickBalanceConfiguration
            .selectedAccounts.firstOrNull()?.selectedAccountId?.id?.let { selectAccount(it) }
        userParameters.quickBalanceConfiguration.selectedAccountId =
            userParameters.augmentedQuickBalanceConfiguration.getFirstInternalAccountId()
    }

    /**
     * Saved augmented entries follow the input order. Legacy mode is activated only when
     * getFirstInternalAccountId yields an id, and augmented mode whenever the input is non-empty.
     */
    fun updateSelectedAccounts(selectedAccounts: List<AugmentedAccountDetails>) {
        userParameters.augmentedQuickBalanceConfiguration.selectedAccounts = mutableListOf()
        val accountIds = mutableListOf<String>()
        selectedAccounts.forEach {
            userParameters.augmentedQuickBalanceConfiguration.selectedAccounts += (
                AugmentedQuickBalanceAccountInfo(
                    AccountIdEntity(it.bankId, it.accountId), it.isInternal
                )
            )
            accountIds.add(it.accountId)
        }
        setSelectedAccounts(accountIds)
        userParameters.quickBalanceConfiguration.selectedAccountId =
            userParameters.augmentedQuickBalanceConfiguration.getFirstInternalAccountId()
        userParameters.quickBalanceConfiguration.isActivated =
            userParameters.quickBalanceConfiguration.selectedAccountId != null
        userParameters.augmentedQuickBalanceConfiguration.isActivated =
            selectedAccounts.isNotEmpty()

        loginUserManager.saveCurrentUser()
    }

    /**
     * Both modes get the same display flag value, which is saved at once.
     */
    fun setQuickBalanceDisplayed(isQuickBalanceDisplay: Boolean) {
        userParameters.quickBalanceConfiguration.isDisplayed = isQuickBalanceDisplay
        userParameters.augmentedQuickBalanceConfiguration.isDisplayed = isQuickBalanceDisplay
        loginUserManager.saveCurrentUser()
    }

}
