/*
 * Keeps the quick-balance selection in two places: the user parameters held by the configuration
 * and an in-memory set of selected account ids used to flag eligible accounts. Eligible accounts
 * and selected balances come from the repository as Singles. Each result is mapped to an account
 * entity and then to augmented account details. saveSelectedAccounts, resetQuickBalance and
 * setQuickBalanceDisplayed write both the augmented and the classic quick-balance configurations,
 * then call updateSuggestAtNextLogin on the login manager. The in-memory set starts empty, so
 * getEligibleAccounts marks nothing as selected until updateSelectedAccountIds or
 * saveSelectedAccounts has run.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain

import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.quickbalancesdk.domain.repository.EasyBalanceRepository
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
    private val loginUserManager: LoginUserManager
) {

    /**
     * Filled only by updateSelectedAccountIds and emptied by resetQuickBalance; it is not reloaded
     * from the stored selection.
     */
    private val selectedAccountIds: MutableSet<String> = mutableSetOf()
    private val selectedAccountIdsView: Set<String> = selectedAccountIds
    /**
     * A getter rather than a stored value, so every read and write goes to whatever parameters
     * object the configuration holds at that moment.
     */
    private val userParameters: UserParameters get() = configuration.userParameters

    /**
     * Replaces the whole selection rather than merging with it; repeated ids in the input collapse
     * into one entry because the target is a set.
     */
    fun updateSelectedAccountIds(selectedAccounts: List<String>) {
        selectedAccountIds.clear()
        selectedAccountIds.addAll(selectedAccounts)
    }

    fun resetRepository() = easyBalanceRepository.clearOfflineAccounts()

    /**
     * Returns both configurations to no selection and not activated, but leaves them displayed, so
     * the entry point stays visible after a reset.
     */
    fun resetQuickBalance() {
        userParameters.augmentedQuickBalanceConfiguration.selectedAccounts = mutableListOf()
        userParameters.augmentedQuickBalanceConfiguration.isActivated = false
        userParameters.augmentedQuickBalanceConfiguration.isDisplayed = true
        userParameters.quickBalanceConfiguration.selectedAccountId = null
        userParameters.quickBalanceConfiguration.isActivated = false
        userParameters.quickBalanceConfiguration.isDisplayed = true
        selectedAccountIds.clear()

        loginUserManager.updateSuggestAtNextLogin()
    }

    fun refreshEasyBalance(): Completable =
        easyBalanceRepository.refreshOfflineToken()

    /**
     * The selected flag is read from the in-memory set when the Single emits, not when this method
     * is called, and is matched against account.accountId.id.
     */
    fun getEligibleAccounts(): Single<List<AugmentedAccountDetails>> {
        return easyBalanceRepository.getAugmentedEasyBalanceEligibleAccounts(
            shouldLoadAdvancedBanking = userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
        )
            .map { accounts ->
                accounts.map { it.toAccountEntity(
                    configuration = configuration,
                    isAugmented = configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
                ) } }
            .map { eligibleAccounts ->
                eligibleAccounts.map { account ->
                    account.toAugmentedAccountDetails(
                        isSelected = selectedAccountIds.contains(account.accountId.id)
                    )
                }
            }
    }

    /**
     * If no user matches the stored user id and secondary identifier, the returned Single fails
     * and the repository is not called.
     */
    fun getQuickBalance(): Single<List<AugmentedAccountDetails>> {
        val user = loginUserManager.findUser(
            userId = userParameters.userId,
            secondaryIdentifier = userParameters.loginConfiguration.secondaryIdentifier
        )
        return if (user != null) {
            fetchQuickBalances(user)
        } else {
            Single.error(IllegalStateException("A user is mandatory"))
        }
    }

    /**
     * Account ids and the pfm indicator sent to the repository come from the argument, while the
     * mapping's isAugmented flag comes from the configuration. Entries with a null
     * selectedAccountId are dropped. Every result is flagged as selected because only selected ids
     * were requested.
     */
    fun fetchQuickBalances(userParameters: UserParameters): Single<List<AugmentedAccountDetails>> {
        return easyBalanceRepository.getAugmentedEasyBalance(
            accountIds = userParameters.augmentedQuickBalanceConfiguration.selectedAccounts
                .mapNotNull { it.selectedAccountId },
            pfmIndicator = userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
        )
            .map { accounts ->
                accounts.map { it.toAccountEntity(
                    configuration = configuration,
                    isAugmented = configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator
                ) } }
            .map { accounts ->
                accounts.map { it.toAugmentedAccountDetails(isSelected = true) }
            }
    }

    fun isOfflineTokenExpired(): Boolean = userParameters.offlineRefreshToken.hasExpired()

    fun isQuickBalanceEnabled(): Boolean = configuration.isQuickBalanceActivated

    fun isQuickBalanceAvailable(): Boolean = configuration.isQuickBalanceDisplayed

    /**
     * Starts the stored list from empty, then appends each account while the map collects its id,
     * so the stored list and the in-memory set follow the same input order.
     */
    fun saveSelectedAccounts(selectedAccounts: List<AugmentedAccountDetails>) {
        userParameters.augmentedQuickBalanceConfiguration.selectedAccounts = mutableListOf()
        updateSelectedAccountIds(
            selectedAccounts = selectedAccounts.map { account ->
                userParameters.augmentedQuickBalanceConfiguration.selectedAccounts += (
                    AugmentedQuickBalanceAccountInfo(
                        selectedAccountId = AccountIdEntity(
                            entityCode = account.bankId,
                            id = account.accountId
                        ),
                        isInternal = account.isInternal
                    )
                )
                // The lambda's value, so updateSelectedAccountIds receives exactly the ids that
                // were just stored.
                account.accountId
            }
        )

        // The classic configuration follows the first internal account and is activated only if
        // one exists. For example, selecting only external accounts activates augmented quick
        // balance but leaves classic quick balance off.
        userParameters.quickBalanceConfiguration.selectedAccountId =
            userParameters.augmentedQuickBalanceConfiguration.getFirstInternalAccountId()
        userParameters.quickBalanceConfiguration.isActivated =
            userParameters.quickBalanceConfiguration.selectedAccountId != null

        userParameters.augmentedQuickBalanceConfiguration.isActivated = selectedAccounts.isNotEmpty()

        loginUserManager.updateSuggestAtNextLogin()
    }

    /**
     * Both display flags are always given the same value.
     */
    fun setQuickBalanceDisplayed(isQuickBalanceDisplay: Boolean) {
        userParameters.quickBalanceConfiguration.isDisplayed = isQuickBalanceDisplay
        userParameters.augmentedQuickBalanceConfiguration.isDisplayed = isQuickBalanceDisplay
        loginUserManager.updateSuggestAtNextLogin()
    }
}

/**
 * Both properties read only the augmented configuration, never the classic one.
 */
val PulsarConfiguration.isQuickBalanceActivated: Boolean
    get() = userParameters.augmentedQuickBalanceConfiguration.isActivated

val PulsarConfiguration.isQuickBalanceDisplayed: Boolean
    get() = userParameters.augmentedQuickBalanceConfiguration.isDisplayed
