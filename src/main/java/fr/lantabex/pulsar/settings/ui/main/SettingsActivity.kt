/*
 * Shows a settings menu that the presenter builds and turns taps on its rows into navigation,
 * dialogs or presenter calls. The presenter sends entries to updateMenu, which wraps each one in a
 * row adapter. Each clickable row's lambda calls handleMenuAction with the entry's action type
 * and, for switch rows, its checked state. onResume asks the presenter to refresh, so the menu is
 * rebuilt each time the screen returns. Two progress views are shared: loadingProgressBar covers
 * the screen until entries arrive or a store lookup ends, and toasterLoadingProgressBar shows
 * messages and is dismissed before several navigations.
 */
package fr.lantabex.pulsar.settings.ui.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf

import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordActivity
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.UserLoginInfo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachNotifications
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.databinding.SettingsActivityBinding
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingActivity
import fr.lantabex.pulsar.settings.ui.accounts.sort.TransactionSortActivity
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.Header
import fr.lantabex.pulsar.settings.ui.main.adapters.HeaderAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.IdentificationAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.IdentificationEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelDetailAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SettingMenuEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.VersionAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.VersionEntry
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.WeroInformationActivity
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialog

import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Acts both as the MVP host and as the contract's View, so presenter callbacks such as updateMenu,
 * showMessage or goToSecurPassHome land back in this class.
 */
class SettingsActivity : MvpActivity<SettingsContract.View, SettingsContract.Presenter>(), SettingsContract.View {

    /**
     * Resolved through Koin on first access rather than at construction.
     */
    override val presenter by inject<SettingsContract.Presenter>()

    override val isNavigationEnabled = true

    override val containerId = R.id.k

    /**
     * The lazy delegate uses no locking, so the binding is inflated on whichever thread touches it
     * first; every use in this class runs from UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SettingsActivityBinding.inflate(layoutInflater) }

    /**
     * The one list adapter: updateMenu replaces its items, and scrollToNightModeItem searches them
     * by action type.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<out SettingMenuEntry>>()

    private val storeProvider by inject<StoreProvider>()

    override fun goToWeroConfiguration() {
        // The navigation runs in the dismiss completion, so the toaster is gone before the Wero
        // configuration screen opens.
        binding.toasterLoadingProgressBar.dismiss { NavigationHelper.openWeroConfiguration(this) }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The root must be set as content before the recycler view below is configured through the
        // same binding.
        setContentView(binding.root)
        enableCloseIcon(displayHome = false)
        binding.recyclerView.adapter = adapter
        binding
            .recyclerView
            .addExcludedLayoutDivider(R.layout.c)
        tagManager.tag("connexion_reglages:accueil__affichage_reglages:accueil")
    }

    @Suppress("LongMethod")
    private fun handleMenuAction(action: ActionType, isConfigured: Boolean = false) = when (action) {
        ActionType.PASSWORD_RENEWAL -> startActivity(Intent(this, ChangePasswordActivity::class.java))
        ActionType.SECURPASS -> {
            // The message stays up while the presenter works; goToSecurPassHome dismisses it
            // before navigating.
            binding.toasterLoadingProgressBar.showMessageResource(R.string.m)
            presenter.onSecurPassSelected()
        }
        ActionType.LEGAL_INFO -> startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.LEGAL_NOTICE_URL_KEY),
            title = getString(R.string.v0),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )
        // The pricing URL is formatted with the bank's FQDN. When findBank() or its fqdn is null,
        // the let block is skipped and only the error is logged.
        ActionType.LEGAL_INFO_PRICING -> pulsarConfiguration.findBank()
            ?.fqdn
            ?.let {
                openUrl(
                    pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.PRICING_URL_KEY, it)
                )
            }
            ?: run {
                Timber.e("Technical parameter FQDN not filled...")
            }
        ActionType.ACCESSIBILITY -> startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.ACCESSIBILITY_URL_KEY),
            title = getString(R.string.u0),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )
        ActionType.COOKIE_CONSENT -> pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.SETTINGS_COOKIE_CONSENT
        )
        ActionType.RGPD -> openUrl(
            pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY)
        )
        ActionType.INSTANT_PAYMENT -> NavigationHelper.openInstantPaymentConfiguration(this)
        ActionType.PAYLIB_PTOP -> {
            // With the Paylib-to-Wero feature on, the loader is shown and the store is queried. A
            // true result opens the Paylib-to-Wero screen. A false result or the failure callback
            // falls back to the Paylib configuration. Both targets hide the loader before
            // navigating.
            if (pulsarConfiguration.isFeatureEnabled(TransfersFeatures.TRANSFER_PAYLIB_TO_WERO)) {
                showLoader()
                storeProvider.fetchStoreInfo(this, {
                    if (it) goToWeroToPaylib() else goToPaylibConfiguration()
                }, {
                    goToPaylibConfiguration()
                })
            } else {
                goToPaylibConfiguration()
            }
        }
        ActionType.WERO -> startWeroFlow()
        ActionType.OTHER_APPS_AND_SERVICES -> presenter.onOtherAppsSelected()
        ActionType.TRANSACTION_ORDERING -> startActivity(Intent(this, TransactionSortActivity::class.java))
        ActionType.ADVANCED_BANKING -> startActivity(Intent(this, AdvancedBankingActivity::class.java))
        ActionType.QUICK_BALANCE -> pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE
        )
        ActionType.NOTIFICATIONS -> pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.ALERTS
        )
        ActionType.BIOMETRY -> {
            // Switched on: tag the click and enable biometry directly. Switched off: ask for
            // confirmation first.
            if (isConfigured) {
                tagManager.tag("connexion_reglages__clicsurreglagesactivationbiometrie")
                presenter.setBiometryEnabled(true)
            } else {
                showDisableBiometryDialog()
            }
        }
        ActionType.IDENTIFIER -> {
            // Same pattern as biometry: enabling is immediate, while forgetting the identifier
            // goes through showForgetIdentifierDialog.
            if (isConfigured) {
                tagManager.tag("connexion_reglages__clicsurreglages")
                presenter.setIdentifierRemembered(true)
            } else {
                showForgetIdentifierDialog()
            }
        }
        // These switches apply their new state without any confirmation step.
        ActionType.DEFER_PAYMENT -> presenter.setDeferPaymentEnabled(isConfigured)
        ActionType.HAPTIC_FEEDBACK -> presenter.setHapticFeedbackEnabled(isConfigured)
        ActionType.DISCREET_MODE -> presenter.setDiscreetModeEnabled(isConfigured)
        ActionType.NIGHT_MODE -> showNightModeDialog()
        ActionType.NEW_NOTIFICATIONS -> navigateToCoachNotifications()
        else -> Unit
    }

    private fun startWeroFlow() {
        // Any pending toaster message is cleared before the presenter starts the Wero flow.
        binding.toasterLoadingProgressBar.dismiss()

        presenter.onWeroSelected()
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be pressed. The major button
     * disables biometry. The minor button leaves the setting untouched and calls refresh so the
     * menu is rebuilt from the presenter's state.
     */
    private fun showDisableBiometryDialog() {
        showMajorMinorResDialog(
            context = this,
            title = R.string.E,
            message = R.string.D,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.C),
                majorAction = {
                    presenter.setBiometryEnabled(false)
                    dismiss()
                },
                minorTitle = getString(R.string.j),
                minorAction = {
                    presenter.refresh()
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }

    /**
     * The dialog cannot be cancelled. The major button tags the event and forgets the identifier,
     * while the minor button sets it as remembered again.
     */
    private fun showForgetIdentifierDialog() {
        showMajorMinorResDialog(
            context = this,
            title = R.string.U,
            message = R.string.S,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.T),
                majorAction = {
                    tagManager.tag("connexion_reglages__Desactiverlidmemorise")
                    presenter.setIdentifierRemembered(false)
                    dismiss()
                },
                minorTitle = getString(R.string.l),
                minorAction = {
                    presenter.setIdentifierRemembered(true)
                    dismiss()
                }
            ),
            isCancelable = false
        ).apply {
            // Both buttons call dismiss(), so this listener refreshes the menu after either
            // choice, not only after a cancel.
            setOnDismissListener {
                presenter.refresh()
            }
        }.show()
    }

    /**
     * The when has no else branch, so it must cover every SettingMenuEntry subtype. Header,
     * version and identification rows get no click handler.
     */
    override fun updateMenu(entries: List<SettingMenuEntry>) {
        val items = entries.map { entry ->
            when (entry) {
                is Header -> HeaderAdapter(entry)
                is LabelEntry -> LabelAdapter(entry) {
                    handleMenuAction(entry.actionType)
                }
                is VersionEntry -> VersionAdapter(entry)
                is SwitchDetailEntry -> SwitchDetailAdapter(entry) {
                    handleMenuAction(entry.actionType, entry.isChecked)
                }
                is LabelDetailEntry -> LabelDetailAdapter(entry) {
                    handleMenuAction(entry.actionType)
                }
                is IdentificationEntry -> IdentificationAdapter(entry)
            }
        }
        // The items are swapped in the loader's hide completion, and the deep link is handled only
        // afterwards, because scrollToNightModeItem searches the new adapter items.
        binding.loadingProgressBar.hide {
            adapter.replaceAllItems(items)
            handleDarkModeDeepLink()
        }
    }

    /**
     * Each button runs the presenter's callback and then closes the dialog; the dialog cannot be
     * cancelled, so one callback always runs.
     */
    override fun showBiometryNonEnrolledDialog(onSuccess: () -> Unit, onCancel: () -> Unit) {
        showMajorMinorTextDialog(
            title = resources.getText(R.string.K),
            message = resources.getText(R.string.d0),
            context = this,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.J),
                majorAction = {
                    onSuccess()
                    dismiss()
                },
                minorTitle = getString(R.string.j),
                minorAction = {
                    onCancel()
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }

    /**
     * Same button wiring as the non-enrolled dialog, with resource ids for the title and message
     * instead of text.
     */
    override fun showUserNoMemorizeForBiometryDialog(onSuccess: () -> Unit, onCancel: () -> Unit) {
        showMajorMinorResDialog(
            context = this,
            title = R.string.c0,
            message = R.string.b0,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.a0),
                majorAction = {
                    onSuccess()
                    dismiss()
                },
                minorTitle = getString(R.string.j),
                minorAction = {
                    onCancel()
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }

    override fun startSecuritySettings() {
        // Opens the system security settings screen through the platform action.
        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    override fun showMessage(message: Int) {
        binding.toasterLoadingProgressBar.showMessageResource(message)
    }

    override fun navigateToLogin(userId: String, onboardingFeature: String?) {
        // Authentication starts only after the toaster is dismissed. It gets the user id and the
        // optional onboarding step, which may be null.
        binding.toasterLoadingProgressBar.dismiss {
            startAuthentication(
                userInfo = UserLoginInfo(userId),
                onboardingStep = onboardingFeature
            )
        }
    }

    override fun goToOtherAppsAndServices() {
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.SETTINGS_OTHER_APPS_AND_SERVICES
        )
    }

    override fun goToSecurPassHome() {
        // The SecurPass home receives the default onboarding entry and a flag marking settings as
        // the origin.
        binding.toasterLoadingProgressBar.dismiss {
            pulsarConfiguration.navigateTo(
                activity = this,
                key = NavigationKey.SECURPASS_HOME,
                navigationParameters = NavigationParameters(
                    bundle = bundleOf(
                        "EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY" to SecurPassOnBoardingEntry.DEFAULT,
                        "IS_FROM_SETTINGS" to true
                    )
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads the menu after returning from any screen opened here.
        presenter.refresh()
    }

    override fun showLoader() {
        binding.loadingProgressBar.show()
    }

    override fun showToaster(message: Int) {
        binding.toasterLoadingProgressBar.showMessageResource(message)
    }

    override fun hideToaster() {
        binding.toasterLoadingProgressBar.dismiss()
    }

    override fun handleBackPressed() {
        // Back presses follow the same path as the close icon.
        handleCloseAction()
    }

    private fun handleDarkModeDeepLink() {
        // Only the dark-mode deep link is handled. Clearing it from the intent stops later
        // updateMenu calls, such as the refresh on every resume, from scrolling and reopening the
        // dialog again.
        if (DeepLink.isDeepLink(intent)) {
            when (DeepLink.getDeepLink(intent)) {
                DeepLink.DARK_MODE.key -> {
                    DeepLink.clearDeepLink(intent)
                    // Posting delays the scroll until the recycler view has processed the items
                    // just set.
                    binding.recyclerView.post { scrollToNightModeItem() }
                }
            }
        }
    }

    private fun scrollToNightModeItem() {
        // Rows without an action type, such as header, version and identification rows, map to
        // null and never match. The first NIGHT_MODE row wins.
        val indexOfNightModeItem = adapter.items.indexOfFirst {
            when (it) {
                is SwitchDetailAdapter -> it.model.actionType
                is LabelDetailAdapter -> it.model.actionType
                is LabelAdapter -> it.model.actionType
                else -> null
            } == ActionType.NIGHT_MODE
        }
        // When no night-mode row is in the menu, nothing scrolls and no dialog opens.
        if (indexOfNightModeItem != -1) {
            binding.recyclerView.smoothScrollToPosition(indexOfNightModeItem)
            showNightModeDialog()
        }
    }

    private fun showNightModeDialog() {
        // The option order in R.array.a must match the indexes used by applyThemeMode and
        // getThemeModeIndex.
        val options = resources.getStringArray(R.array.a).toList()
        showSingleChoiceDialog(
            context = this,
            title = R.string.o0,
            labels = options,
            selectedIndex = getThemeModeIndex()
        ) { position ->
            applyThemeMode(position)
            // The saved choice is read back and that stored value is applied, so the app theme
            // follows what themeHelper persisted.
            AppCompatDelegate.setDefaultNightMode(themeHelper.readThemeMode())
        }.show()
    }

    /**
     * Index 0 stores light and 1 stores dark; any other index, for example 2, stores
     * "THEME_MODE_AUTO".
     */
    private fun applyThemeMode(index: Int) {
        themeHelper.saveThemeMode(
            when (index) {
                0 -> "THEME_MODE_LIGHT"
                1 -> "THEME_MODE_DARK"
                else -> "THEME_MODE_AUTO"
            }
        )
    }

    // Maps the stored night mode to the option index of the dialog (light, dark, auto)
    private fun getThemeModeIndex(): Int {
        // For example, a stored MODE_NIGHT_YES preselects option 1 (dark). Every mode other than
        // yes or no, such as follow-system, preselects option 2.
        return when (themeHelper.readThemeMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> 1
            AppCompatDelegate.MODE_NIGHT_NO -> 0
            else -> 2
        }
    }

    /**
     * Hides the loader shown in the PAYLIB_PTOP branch before opening the Paylib configuration.
     */
    private fun goToPaylibConfiguration() {
        binding.loadingProgressBar.hide {
            NavigationHelper.openPtoPConfiguration(this)
        }
    }

    private fun goToWeroToPaylib() {
        // Same loader handling as goToPaylibConfiguration, but opens the Paylib-to-Wero screen.
        binding.loadingProgressBar.hide {
            NavigationHelper.openPaylibToWero(this)
        }
    }

    override fun openWeroInformation(enrollmentStatus: EnrollmentStatus) {
        // The toaster is dismissed before the modal opens.
        hideToaster()
        val intent = Intent(this, WeroInformationActivity::class.java)
        // The enrollment status travels as an extra under this key.
        intent.putExtra("TRANSFER_WERO_IS_ACTIVE_ENROLMENT", enrollmentStatus)
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing
        // WeroInformationActivity in the task instead of stacking a second copy.
        startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }
}
