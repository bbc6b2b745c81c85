/*
 * Drives the settings screen: it loads the user's settings, builds the menu and reacts to the
 * user's choices. refresh zips five async sources into one SettingsData, and populateMenu turns
 * that into menu sections held in one shared entries list, which it pushes to the view. The switch
 * handlers change the switch entries in that same list and push it again, so refresh must have
 * filled the list before any switch handler runs. Preference saves show a toaster until they
 * finish; if a save fails, a message is shown and the menu is reloaded. Turning biometry on checks
 * enrolment and the remembered user, then logs out and sends the user to login.
 */
package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.hasMoreThan
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.SettingMenuEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrollmentStatus
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function5
import timber.log.Timber

internal class SettingsPresenter(
        scheduler: SchedulerProvider,
        private val configuration: PulsarConfiguration,
        private val loginUserManager: LoginUserManager,
        private val onBoardingUseCase: BiometryOnBoarding,
        private val biometryManager: BiometricAuthenticationManager,
        private val sessionManager: SessionManager,
        private val userPreferences: AndroidUserPreferencesWrapper,
        private val menuBuilder: MenuBuilder,
        private val discreetModeUseCase: DiscreetModeUseCase,
        private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
        private val advancedBankingUseCase: AdvancedBankingUseCase,
        private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
        private val synthesisHelper: SynthesisHelper,
        private val tagManager: TagManager
)
    : AbstractPresenter<SettingsContract.View>(scheduler), SettingsContract.Presenter {

    /**
     * Holds the only list the view receives through updateMenu. populateMenu rebuilds it, and the
     * switch handlers change its entries in place before pushing it again.
     */
    private val entries = mutableListOf<SettingMenuEntry>()

    /**
     * Fetches the app set id, verifies it, then branches on the returned status code. A status
     * code that matches none of the branches ends the same way as an error: the toaster is hidden
     * and a generic message is shown.
     */
    override fun onWeroSelected() {
        // Check enrollment conf
        weroEnrollmentUseCase.fetchAppSetId().flatMap {
                    weroEnrollmentUseCase.verifyAppSetId(it)
                }.handleSubscription(
                onSuccess = { resultEnrollment ->
                    weroEnrollmentUseCase.selectedAccountNumber = resultEnrollment.europeanPaymentMembershipId
                    when (resultEnrollment.statusCode) {
                        WeroEnrollmentStatus.NOT_ENROLLED.status -> view.openWeroInformation(EnrollmentStatus.ACTIVE)
                        WeroEnrollmentStatus.ACTIVE.status -> {
                            // Both checks must pass to go on to the Wero settings: the wallet is the
                            // current one and its id is not empty. Otherwise the user is shown as
                            // already enrolled.
                            if (weroEnrollmentUseCase.isCurrentWallet(resultEnrollment.walletId)
                                    && resultEnrollment.walletId.isNotEmpty()) {
                                weroEnrollmentUseCase.selectedAccountNumber = resultEnrollment.europeanPaymentMembershipId
                                view.goToWeroConfiguration()
                            } else {
                                view.openWeroInformation(EnrollmentStatus.ALREADY_ENROLLED)
                            }
                        }
                        WeroEnrollmentStatus.PASSIVE.status -> view.openWeroInformation(EnrollmentStatus.PASSIVE)
                        WeroEnrollmentStatus.IN_PROGRESS.status -> displayWeroInProgress()
                        WeroEnrollmentStatus.DEACTIVATED.status,
                        WeroEnrollmentStatus.REJECTED.status -> view.openWeroInformation(EnrollmentStatus.ACTIVE)
                        else -> {
                            view.hideToaster()
                            view.showGenericMessage()
                        }
                    }
                },
                onError = {
                    view.hideToaster()
                    view.showGenericMessage()
                }
        )
    }

    override fun refresh() {
        view.showLoader()

        // The zip emits only when all five sources succeed. If any one fails, the whole zip fails
        // and the menu is built from a default SettingsData. For example, if refreshSynthesis
        // errors, the discreet mode value that did load is lost too.
        val data = Single.zip(
                isDiscreetModeAvailable(),
                advancedBankingUseCase.canConfigureAdvancedBanking(),
                userFunctionalPreferencesUseCase.getAdvancedBankingActivationPreference(),
                userFunctionalPreferencesUseCase.getDeferPaymentPreference(),
                synthesisHelper.refreshSynthesis(forceRefresh = false),
                Function5 { discreetMode: Boolean, advanced: Boolean, advancedBanking: Boolean, deferPayment: Boolean, accounts: List<Account> ->
                    SettingsData(
                            isDiscreetModeActive = discreetMode,
                            isAdvancedBanking = advanced,
                            isAdvancedSettingsActive = advancedBanking,
                            isDeferPayment = deferPayment,
                            accounts = accounts
                    )
                }
        )

        data.handleSubscription(
                onSuccess = { settingsData -> populateMenu(settingsData) },
                onError = { populateMenu(SettingsData()) }
        )
    }

    /**
     * When the menu builder reports discreet mode as disabled, the stored preference is never read
     * and false is passed on.
     */
    private fun isDiscreetModeAvailable(): Single<Boolean> =
            if (menuBuilder.isDiscreetModeEnabled()) {
                discreetModeUseCase.getUserPreference()
            } else {
                Single.just(false)
            }

    private fun populateMenu(data: SettingsData) {
        // The list is cleared first so that repeated refreshes do not duplicate sections. The
        // order of the build calls sets the order of the sections on screen: security, accounts,
        // payment, display, legal.
        entries.clear()
        entries.addIfNotEmpty(menuBuilder.buildSecurityMenu())
        entries.addIfNotEmpty(menuBuilder.buildAccountsMenu(data))
        entries.addIfNotEmpty(menuBuilder.buildPaymentMenu())
        entries.addIfNotEmpty(menuBuilder.buildDisplayMenu(data))
        entries.addIfNotEmpty(menuBuilder.buildLegalMenu())
        view.updateMenu(entries)
    }

    override fun onPricingMenuClicked() {
        view.showLoader()
    }

    override fun onLegalInfoClicked() {
        view.showGenericMessage()
    }

    override fun onSecurPassSelected() {
        view.goToSecurPassHome()
    }

    override fun onOtherAppsSelected() {
        view.goToOtherAppsAndServices()
    }

    /**
     * Turning this off first disables biometry, which saves the user and pushes the menu itself,
     * and only then removes the user. As a result, the menu is pushed twice.
     */
    override fun setIdentifierRemembered(enabled: Boolean) {
        findSwitchEntry(ActionType.IDENTIFIER).isChecked = enabled
        if (enabled) {
            loginUserManager.saveCurrentUser(true)
        } else {
            disableBiometry()
            loginUserManager.removeCurrentUser()
        }
        view.updateMenu(entries)
    }

    override fun setDiscreetModeEnabled(activated: Boolean) {
        val warningMessageResId = if (activated) {
            R.string.F
        } else {
            R.string.G
        }
        // The toaster stays up until the save finishes. On error, the message is chosen by the
        // direction of the change, and refresh reloads the menu so the switch shows the stored
        // value again.
        view.showToaster(warningMessageResId)
        discreetModeUseCase.savePreference(activated).handleSubscription(
                onSuccess = { view.hideToaster() },
                onError = { throwable ->
                    Timber.e(throwable)
                    val errorMessageResId = if (activated) {
                        R.string.p
                    } else {
                        R.string.x
                    }
                    view.showMessage(errorMessageResId)
                    refresh()
                }
        )
    }

    override fun setHapticFeedbackEnabled(enabled: Boolean) {
        // Written at once, with no success or error feedback to the view.
        userPreferences.putBoolean(PREF_KEY_HAPTIC_FEEDBACK, enabled)
    }

    override fun setBiometryEnabled(enabled: Boolean) {
        // This flag starts or stops the biometry flow. The discreet mode preference itself is
        // saved in setDiscreetModeEnabled.
        if (!enabled) {
            disableBiometry()
        } else {
            actualEnableBiometry()
        }
    }

    override fun setDeferPaymentEnabled(enabled: Boolean) {
        val messageRes = if (enabled) {
            R.string.y
        } else {
            R.string.z
        }
        view.showToaster(messageRes)
        // The analytics tag is sent before the save starts, so it is recorded even when the save
        // fails.
        tagManager.tag(
                if (enabled) {
                    PAYMENTS_SORTING_ENABLED
                } else {
                    PAYMENTS_SORTING_DISABLED
                }
        )
        userFunctionalPreferencesUseCase.setDeferPayment(enabled).handleSubscription(
                onSuccess = { view.hideToaster() },
                onError = { throwable ->
                    Timber.e(throwable)
                    val errorMessageResId = if (enabled) {
                        R.string.p
                    } else {
                        R.string.x
                    }
                    view.showMessage(errorMessageResId)
                    refresh()
                }
        )
    }

    private fun actualEnableBiometry() {
        // If no user id can be extracted, biometry is disabled. If biometrics are enrolled, the
        // enable flow starts. Otherwise a dialog offers either to open the security settings or to
        // disable biometry.
        loginUserManager.extractUserId(configuration.userParameters)?.let {
            if (!biometryManager.hasNoEnrolledBiometrics()) {
                startEnableBiometryProcess(it)
            } else {
                view.showBiometryNonEnrolledDialog({ view.startSecuritySettings() }, { disableBiometry() })
            }
        } ?: disableBiometry()
    }

    private fun disableBiometry() {
        findSwitchEntry(ActionType.BIOMETRY).isChecked = false
        // userParameters is replaced with a copy in which only shouldUseBiometryToLogin is false,
        // and the current user is then saved with it.
        configuration.userParameters = configuration.userParameters.copy(shouldUseBiometryToLogin = false)
        loginUserManager.saveCurrentUser()
        view.updateMenu(entries)
    }

    private fun startEnableBiometryProcess(userId: String) {
        // Biometry needs a remembered user. If the flag is missing, a dialog asks for it:
        // accepting saves the user with true and goes on, and cancelling disables biometry.
        if (loginUserManager.hasCurrentUserFlag()) {
            manageEnableBiometryProcess(userId)
        } else {
            view.showUserNoMemorizeForBiometryDialog(
                    onSuccess = {
                        loginUserManager.saveCurrentUser(true)
                        manageEnableBiometryProcess(userId)
                    },
                    onCancel = { disableBiometry() }
            )
        }
    }

    private fun manageEnableBiometryProcess(userId: String) {
        // The identifier switch is checked to match the remembered user that biometry depends on.
        findSwitchEntry(ActionType.IDENTIFIER).isChecked = true
        onBoardingUseCase.setSuggestion(true)
        view.showToaster()

        // onErrorComplete turns a failed logout into completion, so navigation to login at the
        // biometry step happens whether or not the logout succeeded.
        sessionManager.logout().onErrorComplete().handleSubscription(
                onSuccess = { view.navigateToLogin(userId, STEP_BIOMETRY) }
        )
    }

    private fun displayWeroInProgress() {
        // The toaster is hidden before the message is shown. The message's single primary action
        // only dismisses it.
        view.hideToaster()
        view.showGenericMessage(
                messageOptions = MessageOptions(
                        illustration = R.drawable.a,
                        screenTitle = fromResources(R.string.z0),
                        title = fromResources(R.string.y0),
                        message = fromResources(R.string.x0)
                ),
                actionOptions = ActionOptions(
                        primaryAction = { it.dismiss() },
                        primaryActionName = fromResources(R.string.k)
                )
        )
    }

    /**
     * Precondition: a switch entry of this type must be in entries. If there is none, firstOrNull
     * returns null and the cast to the non-null type throws.
     */
    private fun findSwitchEntry(type: ActionType): SwitchDetailEntry =
        entries.firstOrNull { it is SwitchDetailEntry && it.actionType == type } as SwitchDetailEntry

    private fun MutableList<SettingMenuEntry>.addIfNotEmpty(items: List<SettingMenuEntry>) {
        // A section's items are added only when hasMoreThan(1) holds for them. Otherwise that
        // section is left out of the menu.
        if (items.hasMoreThan(1)) addAll(items)
    }
}

/**
 * Passed to navigateToLogin as the step to open after the logout in the biometry enable flow.
 */
private const val STEP_BIOMETRY = "ONBOARDING_BIOMETRY"
private const val PREF_KEY_HAPTIC_FEEDBACK = "PREF_KEY_HAPTIC_FEEDBACK"
/**
 * Sent to tagManager by setDeferPaymentEnabled when the user switches this option on; the next
 * constant is sent when it is switched off.
 */
private const val PAYMENTS_SORTING_ENABLED =
        "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:activation"
private const val PAYMENTS_SORTING_DISABLED =
        "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:desactivation"
