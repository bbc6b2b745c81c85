/*
 * Builds the entry lists for the settings screen's accounts, security, legal, display and payment
 * sections. Private checks combine PulsarConfiguration feature flags with user parameters. Each
 * public build method starts a new mutable list with a section Header, then appends entries in a
 * fixed order whenever their checks pass. The accounts and display builders also take SettingsData
 * for per-user state, such as the account list and switch values. The other builders read only the
 * injected collaborators, and nothing is cached between calls, so every call reflects the current
 * configuration.
 */
package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.quickbalancesdk.configuration.isQuickBalanceEnabled
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.habilitations.AlertAndNotificationHabilitationKey
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isCoachAvailable
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.configuration.isEnabled
import fr.lantabex.pulsar.securpass.configuration.isEnabledEi
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.Header
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SettingMenuEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.VersionEntry
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures

/**
 * configuration supplies every feature flag and userParameters. userPreferences, loginUserManager
 * and biometryManager are read only for the current switch states, and informationProvider only
 * for the version entry.
 */
internal class MenuBuilder(
    private val configuration: PulsarConfiguration,
    private val userPreferences: AndroidUserPreferencesWrapper,
    private val loginUserManager: LoginUserManager,
    private val biometryManager: BiometricAuthenticationManager,
    private val informationProvider: InformationProvider
) {

    private fun isAccessibilityEnabled(): Boolean =
        configuration.isFeatureEnabled(GeneralFeatures.ACCESSIBILITY)

    /**
     * Shares the augmented synthesis requirement with isTransactionOrderingEnabled; without it,
     * neither the ordering entry nor the defer payment switch can appear.
     */
    private fun isPostpaymentActivated(): Boolean =
        configuration.isAugmentedSynthesis() && configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_POSTPAYMENT)

    /**
     * All three must hold: the alerts flag, the user habilitation (looked up with default = true),
     * and not being the pro app.
     */
    private fun areAlertsEnabled(): Boolean =
        configuration.isFeatureEnabled(SettingsFeatures.ALERTS_AND_NOTIFICATIONS) &&
                configuration.userParameters.habilitations.isHabilitationEnabled(
                    habilitation = AlertAndNotificationHabilitationKey.ALERT_AND_NOTIFICATION_ENABLED,
                    defaultValue = true
                ) &&
                !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)

    /**
     * Shown only for users where isNotPrivate is true, as with the RGPD entry.
     */
    private fun isCookieConsentEnabled(): Boolean {
        return configuration.isFeatureEnabled(SettingsFeatures.COOKIE_CONSENT_FROM_SETTINGS)
                && configuration.userParameters.isNotPrivate
    }

    private fun isHapticFeedbackEnabled(): Boolean =
        configuration.isFeatureEnabled(LoginFeatures.AUTHENT_HAPTIC_FEEDBACK)

    /**
     * The inverse user condition of cookie consent and RGPD: only when isNotPrivate is false.
     */
    private fun isInstantPaymentEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.INSTANT_PAYMENT)
                && !configuration.userParameters.isNotPrivate

    /**
     * Needs coach availability as well as the flag. When this passes, it also chooses the action
     * type of the notifications entry in buildDisplayMenu.
     */
    private fun isNewAlertsEnabled(): Boolean =
        configuration.isFeatureEnabled(SettingsFeatures.NEW_ALERTS_AND_NOTIFICATIONS) && configuration.isCoachAvailable()

    /**
     * Only the EI_CE_NET service type is restricted: any other type returns true, while EI_CE_NET
     * also needs isEnabledEi. For example, MORAL_PERSON returns true here and is excluded by
     * buildSecurityMenu instead.
     */
    private fun isSecurPassEligible(): Boolean {
        val serviceType = configuration.userParameters.serviceType
        return serviceType != ServiceType.EI_CE_NET || (serviceType == ServiceType.EI_CE_NET && configuration.isEnabledEi)
    }

    private fun isPasswordRenewalEnabled(): Boolean =
        configuration.isFeatureEnabled(LoginFeatures.PASSWORD_RENEWAL)

    private fun isPaylibPtopEnabled(): Boolean = configuration.isFeatureEnabled(TransfersFeatures.PAYLIB_PTOP)

    private fun isPricingMenuEnabled(): Boolean =
        configuration.isFeatureEnabled(SettingsFeatures.PRICING_MENU)

    /**
     * The explicit configuration receiver makes this call resolve to the configuration extension
     * rather than to this private member.
     */
    private fun isQuickBalanceEnabled(): Boolean = configuration.isQuickBalanceEnabled()

    private fun isRgpdEnabled(): Boolean {
        return configuration.isFeatureEnabled(SettingsFeatures.RGPD_FROM_SETTINGS)
                && configuration.userParameters.isNotPrivate
    }

    private fun isTransactionOrderingEnabled(): Boolean =
        configuration.isAugmentedSynthesis() && configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_ORDERING)

    private fun isWeroEnabled(): Boolean = configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_EPI)

    /**
     * Order is header, advanced banking, quick balance, transaction ordering, then defer payment,
     * and the screen follows this order. data.isAdvancedBanking and data.isAdvancedSettingsActive
     * gate entries, and data.isDeferPayment sets the switch state.
     */
    fun buildAccountsMenu(data: SettingsData): List<SettingMenuEntry> {
        return mutableListOf<SettingMenuEntry>().apply {
            add(Header(R.string.N.fromResources()))
            if (data.isAdvancedBanking) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.r.fromResources(),
                        description = R.string.q.fromResources(),
                        actionType = ActionType.ADVANCED_BANKING
                    )
                )
            }
            if (isQuickBalanceEnabled()) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.u.fromResources(),
                        description = R.string.t.fromResources(),
                        actionType = ActionType.QUICK_BALANCE
                    )
                )
            }
            // Needs both the configuration check and the per-user advanced settings state from
            // data.
            if (isTransactionOrderingEnabled() && data.isAdvancedSettingsActive) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.r0.fromResources(),
                        description = R.string.q0.fromResources(),
                        actionType = ActionType.TRANSACTION_ORDERING
                    )
                )
            }
            if (isPostpaymentActivated() && data.isAdvancedSettingsActive) {
                val accounts = data.accounts
                // The defer payment switch appears only when at least one account is revolving
                // credit; an empty list or no revolving account adds nothing. Example: two
                // accounts with one revolving gives isRevolving true and one switch, checked from
                // data.isDeferPayment.
                if (accounts.isNotEmpty()) {
                    accounts
                        .any { it.isRevolvingCredit }
                        .let { isRevolving ->
                            if (isRevolving) {
                                add(
                                    SwitchDetailEntry(
                                        isActionEnabled = true,
                                        isChecked = data.isDeferPayment,
                                        label = R.string.B.fromResources(),
                                        description = R.string.A.fromResources(),
                                        actionType = ActionType.DEFER_PAYMENT
                                    )
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * Order is header, SECURPASS, password renewal, the identifier switch, biometry, then other
     * apps and services. Every entry is gated except the identifier switch.
     */
    fun buildSecurityMenu(): List<SettingMenuEntry> {
        return mutableListOf<SettingMenuEntry>().apply {
            add(Header(R.string.O.fromResources()))
            // Three conditions must all hold: the configuration's isEnabled flag, a service type
            // other than MORAL_PERSON, and isSecurPassEligible for the EI_CE_NET case.
            if (configuration.isEnabled
                && configuration.userParameters.serviceType != ServiceType.MORAL_PERSON
                && isSecurPassEligible()
            ) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.n0.fromResources(),
                        description = R.string.m0.fromResources(),
                        actionType = ActionType.SECURPASS
                    )
                )
            }
            if (isPasswordRenewalEnabled()) {
                add(
                    LabelEntry(
                        isActionEnabled = true,
                        label = R.string.i0.fromResources(),
                        actionType = ActionType.PASSWORD_RENEWAL
                    )
                )
            }
            // Always added; its checked state reflects whether loginUserManager reports the
            // current user flag.
            add(
                SwitchDetailEntry(
                    isActionEnabled = true,
                    isChecked = loginUserManager.hasCurrentUserFlag(),
                    label = R.string.W.fromResources(),
                    description = R.string.V.fromResources(),
                    actionType = ActionType.IDENTIFIER
                )
            )
            // When the flag is on, the switch is shown but can only be toggled on devices with
            // biometric hardware. It reads as checked only when biometry is usable and
            // shouldUseBiometryToLogin is set, so hardware without usable biometry gives an
            // enabled but unchecked switch.
            if (configuration.isFeatureEnabled(LoginFeatures.BIOMETRY)) {
                add(
                    SwitchDetailEntry(
                        isActionEnabled = biometryManager.hasHardware(),
                        isChecked = biometryManager.isBiometryUsable()
                                && configuration.userParameters.shouldUseBiometryToLogin,
                        label = R.string.w.fromResources(),
                        description = R.string.v.fromResources(),
                        actionType = ActionType.BIOMETRY
                    )
                )
            }
            // Passes for users whose isNotPrivate is true or who are individual enterprises;
            // others never see this entry, even with the flag on.
            if (configuration.isFeatureEnabled(GeneralFeatures.BPCE_CONNECT)
                && (configuration.userParameters.isNotPrivate || configuration.userParameters.isIndividualEnterprise
                        )
            ) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.h0.fromResources(),
                        description = R.string.g0.fromResources(),
                        actionType = ActionType.OTHER_APPS_AND_SERVICES
                    )
                )
            }
        }
    }

    /**
     * Public, unlike the other checks; within this class it gates the discreet mode switch in
     * buildDisplayMenu.
     */
    fun isDiscreetModeEnabled(): Boolean = configuration.isFeatureEnabled(GeneralFeatures.DISCREET_MODE)

    /**
     * Legal info and the version entry are always present, with the version last; the cookie
     * consent, RGPD, pricing and accessibility entries depend on their checks. The positional
     * LabelEntry arguments are isActionEnabled, label and actionType, matching the named form used
     * in buildSecurityMenu.
     */
    fun buildLegalMenu(): List<SettingMenuEntry> {
        return mutableListOf<SettingMenuEntry>().apply {
            add(Header(R.string.P.fromResources()))
            if (isCookieConsentEnabled()) {
                add(LabelEntry(true, R.string.i.fromResources(), ActionType.COOKIE_CONSENT))
            }
            if (isRgpdEnabled()) {
                add(LabelEntry(true, R.string.w0.fromResources(), ActionType.RGPD))
            }
            add(LabelEntry(true, R.string.Z.fromResources(), ActionType.LEGAL_INFO))
            if (isPricingMenuEnabled()) {
                add(LabelEntry(true, R.string.l0.fromResources(), ActionType.LEGAL_INFO_PRICING))
            }
            if (isAccessibilityEnabled()) {
                add(LabelEntry(true, R.string.o.fromResources(), ActionType.ACCESSIBILITY))
            }
            // The version text is the format resource filled with informationProvider.providerId
            // first and providerLabel second.
            add(
                VersionEntry(
                    R.string.s.fromResources(
                        informationProvider.providerId,
                        informationProvider.providerLabel
                    )
                )
            )
        }
    }

    fun buildDisplayMenu(data: SettingsData): List<SettingMenuEntry> {
        return mutableListOf<SettingMenuEntry>().apply {
            add(Header(R.string.Q.fromResources()))
            // A single entry covers both alert variants, and isNewAlertsEnabled takes precedence:
            // with both checks true the action is NEW_NOTIFICATIONS, and with only
            // areAlertsEnabled true it is NOTIFICATIONS.
            if (areAlertsEnabled() || isNewAlertsEnabled()) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.f0.fromResources(),
                        description = R.string.e0.fromResources(),
                        actionType = if (isNewAlertsEnabled()) {
                            ActionType.NEW_NOTIFICATIONS
                        } else {
                            ActionType.NOTIFICATIONS
                        }
                    )
                )
            }
            if (isDiscreetModeEnabled()) {
                add(
                    SwitchDetailEntry(
                        isActionEnabled = true,
                        isChecked = data.isDiscreetModeActive,
                        label = R.string.I.fromResources(),
                        description = R.string.H.fromResources(),
                        actionType = ActionType.DISCREET_MODE
                    )
                )
            }
            // The preference is read by this literal key with a default of true, so a user who
            // never toggled it sees the switch checked.
            if (isHapticFeedbackEnabled()) {
                add(
                    SwitchDetailEntry(
                        isActionEnabled = true,
                        isChecked = userPreferences.getBoolean(
                            "PREF_KEY_HAPTIC_FEEDBACK",
                            true
                        ),
                        label = R.string.M.fromResources(),
                        description = R.string.L.fromResources(),
                        actionType = ActionType.HAPTIC_FEEDBACK
                    )
                )
            }
            // Night mode has no gate and is always the last entry of the display section.
            add(
                LabelDetailEntry(
                    isActionEnabled = true,
                    label = R.string.o0.fromResources(),
                    description = R.string.p0.fromResources(),
                    actionType = ActionType.NIGHT_MODE
                )
            )
        }
    }

    /**
     * Each of the three entries is gated by its own check, and instant payment also requires
     * isNotPrivate to be false. When every check fails, the list holds only the header.
     */
    fun buildPaymentMenu(): List<SettingMenuEntry> {
        return mutableListOf<SettingMenuEntry>().apply {
            add(Header(R.string.R.fromResources()))
            if (isInstantPaymentEnabled()) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.Y.fromResources(),
                        description = R.string.X.fromResources(),
                        actionType = ActionType.INSTANT_PAYMENT
                    )
                )
            }
            if (isPaylibPtopEnabled()) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.k0.fromResources(),
                        description = R.string.j0.fromResources(),
                        actionType = ActionType.PAYLIB_PTOP
                    )
                )
            }
            if (isWeroEnabled()) {
                add(
                    LabelDetailEntry(
                        isActionEnabled = true,
                        label = R.string.t0.fromResources(),
                        description = R.string.s0.fromResources(),
                        actionType = ActionType.WERO
                    )
                )
            }
        }
    }
}
