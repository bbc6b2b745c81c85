/*
 * Builds the menu for the user-selection screen and turns its clicks into login actions. On start
 * it passes the view one Title entry, then one User entry per saved user for the configured bank
 * code, then a final Add entry. selectUser and addUser hand off directly to the login use case.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ChooseIdentifierPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val config: PulsarConfiguration,
    private val loginUserManager: LoginUserManager
) : AbstractPresenter<ChooseIdentifierContract.View>(scheduler),
    ChooseIdentifierContract.Presenter {

    override fun selectUser(user: String, secondaryIdentifier: String?) {
        loginUseCase.startUserLogin(user, secondaryIdentifier)
    }

    override fun addUser() {
        loginUseCase.restartLogin()
    }

    override fun start() {
        super.start()
        // TPP_AISP and TPP_PISP each get their own title string. Every other authentication type
        // falls back to the generic bank-login title.
        val titleRes = when (loginUseCase.authenticationType) {
            AuthenticationType.TPP_AISP -> R.string.account_aggregation_your_bank
            AuthenticationType.TPP_PISP -> R.string.click_to_pay_your_bank
            else -> R.string.app_login_your_bank
        }
        val showUnknownInfo = loginUseCase.authenticationType.isTpp()
        // With no saved users for the bank code, the list still holds the Title entry and the Add
        // entry.
        view.loadUserMenuEntries(
            listOf(UserMenuEntry.Title(titleRes, showUnknownInfo)) +
                    loginUserManager
                        .findUsersByBankCode(config.environment.bankCode)
                        .map { UserMenuEntry.User(it) } +
                    UserMenuEntry.Add()
        )
    }
}
