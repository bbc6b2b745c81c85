package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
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
     * The single menu state. populateMenu rebuilds it, the switch handlers change it in place, and
     * the same list is then passed to the view again.
     */
    private val entries = mutableListOf<SettingMenuEntry>()

    override fun onWeroClicked() {
        // Check enrollment conf
        subscribeSingle(
                source = weroEnrollmentUseCase.fetchAppSetId().flatMap {
                    weroEnrollmentUseCase.verifyAppSetId(it)
                },
                onSuccess = { resultEnrollment ->
                    when (resultEnrollment.statusCode) {
                        // NOT_ENROLLED, DEACTIVATED and REJECTED all lead to the same
                        // EnrollmentStatus.ACTIVE screen.
                        WeroEnrollmentStatus.NOT_ENROLLED.status -> view.showWeroEnrollmentStatus(EnrollmentStatus.ACTIVE)
                        WeroEnrollmentStatus.ACTIVE.status -> {
                            // Both checks must pass to go on to SecurPass: the wallet is the
                            // current one and its id is not empty. Otherwise the user is shown as
                            // already enrolled.
                            if (weroEnrollmentUseCase.isCurrentWallet(resultEnrollment.walletId)
                                    && resultEnrollment.walletId.isNotEmpty()) {
                                weroEnrollmentUseCase.setSelectedAccountNumber(resultEnrollment.europeanPaymentMembershipId)
                                view.navigateToSecurPass()
                            } else {
                                view.showWeroEnrollmentStatus(EnrollmentStatus.ALREADY_ENROLLED)
                            }
                        }
                        WeroEnrollmentStatus.PASSIVE.status -> view.showWeroEnrollmentStatus(EnrollmentStatus.PASSIVE)
                        WeroEnrollmentStatus.IN_PROGRESS.status -> displayWeroInProgress()
                        WeroEnrollmentStatus.DEACTIVATED.status,
                        WeroEnrollmentStatus.REJECTED.status -> view.showWeroEnrollmentStatus(EnrollmentStatus.ACTIVE)
                        else -> {
                            // An unknown status code is handled like a request error.
                            view.hideActionLoad()
                            view.showGenericMessage()
                        }
                    }
                },
                onError = {
                    view.hideActionLoad()
                    view.showGenericMessage()
                }
        )
    }

    override fun refreshMenu() {
        view.closeScreen()

        // zip fails as a whole if any one of the five sources fails. The menu is then built from
        // SettingsData() defaults instead of partial data.
        val data = Single.zip(
                isDiscreetModeAvailable(),
                advancedBankingUseCase.canConfigureAdvancedBanking(),
                userFunctionalPreferencesUseCase.getAdvancedBankingActivationPreference(),
                userFunctionalPreferencesUseCase.getDeferPaymentPreference(),
                synthesisHelper.refreshSynthesis(forceState = false),
                Function5 { discreetMode: Boolean, advanced: Boolean, advancedBanking: Boolean, deferPayment: Boolean, accounts ->
                    SettingsData(
                            isDiscreetModeEnabled = discreetMode,
                            canConfigureAdvancedBanking = advanced,
                            isAdvancedBankingPreferenceActivated = advancedBanking,
                            isDeferPaymentPreferenceActivated = deferPayment,
                            accounts = accounts
                    )
                }
        )

        subscribeSingle(
                source = data,
                onSuccess = { settingsData -> populateMenu(settingsData) },
                onError = { populateMenu(SettingsData()) }
        )
    }

    private fun isDiscreetModeAvailable(): Single<Boolean> =
            if (menuBuilder.isDiscreetModeEnabled()) {
                discreetModeUseCase.isDiscreetModeActivated()
            } else {
                Single.just(false)
            }

    private fun populateMenu(data: SettingsData) {
        // Cleared first so repeated refreshes do not add sections twice. Sections are added in
        // display order.
        entries.clear()
        entries.addIfNotEmpty(menuBuilder.buildSecurityMenu())
        entries.addIfNotEmpty(menuBuilder.buildAccountsMenu(data))
        entries.addIfNotEmpty(menuBuilder.buildPaymentMenu())
        entries.addIfNotEmpty(menuBuilder.buildDisplayMenu(data))
        entries.addIfNotEmpty(menuBuilder.buildLegalMenu())
        view.showMenuEntries(entries)
    }

    override fun onPricingMenuClicked() {
        view.showLoading()
    }

    override fun onLegalInfoClicked() {
        view.showUnavailable()
    }

    override fun onHapticFeedbackChanged(enabled: Boolean) {
        // Turning the identifier off also turns biometry off, and this happens before the current
        // user is removed.
        findSwitchEntry(ActionType.IDENTIFIER).see(enabled)
        if (enabled) {
            loginUserManager.saveCurrentUser(true)
        } else {
            disableBiometry()
            loginUserManager.removeCurrentUser()
        }
        view.showMenuEntries(entries)
    }

    override fun onDiscreetModeClicked(activated: Boolean) {
        val warningMessageResId = if (activated) {
            R.string.F
        } else {
            R.string.G
        }
        view.showActionLoad(warningMessageResId)
        subscribeCompletable(
                source = discreetModeUseCase.savePreference(activated),
                onComplete = { view.hideActionLoad() },
                onError = { throwable ->
                    Timber.e(throwable)
                    val errorMessageResId = if (activated) {
                        // The message depends on the direction of the failed change, not on the
                        // error.
                        R.string.p
                    } else {
                        R.string.x
                    }
                    view.showErrorMessage(errorMessageResId)
                    refreshMenu()
                }
        )
    }

    override fun onNotificationsChanged(enabled: Boolean) {
        userPreferences.putBoolean(PREF_KEY_HAPTIC_FEEDBACK, enabled)
    }

    override fun onDiscreetModeChanged(enabled: Boolean) {
        // This flag starts or stops the biometry flow. The discreet mode preference itself is
        // saved in onDiscreetModeClicked.
        if (!enabled) {
            disableBiometry()
        } else {
            actualEnableBiometry()
        }
    }

    override fun onDeferPayment(enabled: Boolean) {
        val messageRes = if (enabled) {
            R.string.y
        } else {
            R.string.z
        }
        view.showActionLoad(messageRes)
        // The tag is sent before the save, so it is recorded even when the save fails.
        tagManager.tag(
                if (enabled) {
                    PAYMENTS_SORTING_ENABLED
                } else {
                    PAYMENTS_SORTING_DISABLED
                }
        )
        subscribeCompletable(
                source = userFunctionalPreferencesUseCase.setDeferPayment(enabled),
                onComplete = { view.hideActionLoad() },
                onError = { throwable ->
                    Timber.e(throwable)
                    val errorMessageResId = if (enabled) {
                        R.string.p
                    } else {
                        R.string.x
                    }
                    view.showErrorMessage(errorMessageResId)
                    refreshMenu()
                }
        )
    }

    private fun actualEnableBiometry() {
        // If there is no user id, biometry is switched off. If no biometrics are enrolled, the
        // renewal prompt is shown, and its second callback also switches biometry off.
        loginUserManager.extractUserId(configuration.userParameters)?.let {
            if (!biometryManager.hasNoEnrolledBiometrics()) {
                startEnableBiometryProcess(it)
            } else {
                view.showRenewalConfirmation({ view.hideLoading() }, { disableBiometry() })
            }
        } ?: disableBiometry()
    }

    private fun disableBiometry() {
        findSwitchEntry(ActionType.BIOMETRY).see(false)
        loginUserManager.saveCurrentUser()
        view.showMenuEntries(entries)
    }

    private fun startEnableBiometryProcess(userId: String) {
        // Without the current-user flag, the user must confirm first. Confirming saves the flag
        // before going on, and cancelling switches biometry off.
        if (loginUserManager.hasCurrentUserFlag()) {
            manageEnableBiometryProcess(userId)
        } else {
            view.showBiometryDialog(
                    confirm = {
                        loginUserManager.saveCurrentUser(true)
                        manageEnableBiometryProcess(userId)
                    },
                    cancel = { disableBiometry() }
            )
        }
    }

    private fun manageEnableBiometryProcess(userId: String) {
        // The identifier switch is turned on before onboarding, because this flow runs only once a
        // current user is saved.
        findSwitchEntry(ActionType.IDENTIFIER).see(true)
        onBoardingUseCase.setSuggestion(true)
        view.showActionLoad()

        subscribeCompletable(
                source = sessionManager.logout().onErrorComplete(),
                onComplete = { view.navigateToOnboarding(userId, STEP_BIOMETRY) }
        )
    }

    private fun displayWeroInProgress() {
        view.hideActionLoad()
        view.showGenericMessage(
                messageOptions = MessageOptions(
                        illustration = R.drawable.a,
                        screenTitle = fromResources(R.string.z0),
                        title = fromResources(R.string.y0),
                        message = fromResources(R.string.x0)
                ),
                actionOptions = ActionOptions(
                        primaryAction = { dismiss() },
                        primaryActionName = fromResources(R.string.k)
                )
        )
    }

    /**
     * Throws when no SwitchDetailEntry of that type is in entries, since a null result cannot be
     * cast to the non-null type. It can only be called after populateMenu has built a menu that
     * holds that switch.
     */
    private fun findSwitchEntry(type: ActionType): SwitchDetailEntry =
        entries.firstOrNull { it is SwitchDetailEntry && it.type == type } as SwitchDetailEntry

    private fun MutableList<SettingMenuEntry>.addIfNotEmpty(items: List<SettingMenuEntry>) {
        // A section that fails the hasMoreThan(1) check is left out whole, never partly added.
        if (items.hasMoreThan(1)) addAll(items)
    }
}

private const val STEP_BIOMETRY = "ONBOARDING_BIOMETRY"
private const val PREF_KEY_HAPTIC_FEEDBACK = "PREF_KEY_HAPTIC_FEEDBACK"
private const val PAYMENTS_SORTING_ENABLED =
        "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:activation"
private const val PAYMENTS_SORTING_DISABLED =
        "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:desactivation"
