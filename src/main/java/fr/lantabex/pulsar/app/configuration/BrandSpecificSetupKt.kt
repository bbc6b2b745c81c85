/*
 * Gathers the brand's module configurations, Koin injection modules, legacy context and WAPI
 * routes as top-level values. The lists are built once, when this file's class loads. Flag choices
 * take effect only when applyFeatureFlags is called on a PulsarConfiguration. Each block in that
 * function looks up one module's configuration and sets statuses on it, in the order written.
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.contactblue.configuration.contactBlueInjectionModule
import fr.lantabex.pulsar.contactblue.configuration.contactDefaultModuleConfiguration
import fr.lantabex.pulsar.documentsblue.configuration.documentsBlueModule
import fr.lantabex.pulsar.documentsblue.configuration.documentsDefaultModuleConfiguration
import fr.lantabex.pulsar.insurancesblue.configuration.insurancesBlueInjectionModule
import fr.lantabex.pulsar.insurancesblue.configuration.insurancesBlueModuleConfiguration
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.loyaltyblue.configuration.loyaltyBlueDefaultModuleConfiguration
import fr.lantabex.pulsar.loyaltyblue.configuration.loyaltyBlueInjectionModule
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.configuration.findProfileSdkConfiguration
import fr.lantabex.pulsar.requestblue.configuration.requestsBlueInjectionModule
import fr.lantabex.pulsar.requestblue.configuration.requestBlueModuleConfiguration
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationFeatures
import fr.lantabex.pulsar.sdk.authentication.configuration.findAuthenticationModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.CyberLegacyContext
import fr.lantabex.pulsar.sdkblue.configuration.defaultWapiRoutes
import fr.lantabex.pulsar.sdkblue.configuration.sdkBlueDefaultModuleConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.sdkBlueInjectionModule
import fr.lantabex.pulsar.securpass.configuration.SecurPassFeatures
import fr.lantabex.pulsar.securpass.configuration.findSecurPassModule
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.configuration.findSettingsConfiguration
import fr.lantabex.pulsar.smartwithdrawal.configuration.smartWithdrawalInjectionModule
import fr.lantabex.pulsar.smartwithdrawal.configuration.smartWithdrawalModuleConfiguration
import fr.lantabex.pulsar.subscriptionmanagement.configuration.proposalFolderIdQualifier
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Seven module configurations, kept in this order.
 */
val brandModuleConfigurations: List<ModuleConfiguration> = listOf(
    sdkBlueDefaultModuleConfiguration,
    smartWithdrawalModuleConfiguration,
    documentsDefaultModuleConfiguration,
    contactDefaultModuleConfiguration,
    insurancesBlueModuleConfiguration,
    requestBlueModuleConfiguration,
    loyaltyBlueDefaultModuleConfiguration,
)

/**
 * The + operators join these into one List<Module> in the order written, and an inline module is
 * appended last.
 */
val injectionModules: List<Module> = sdkBlueInjectionModule +
    smartWithdrawalInjectionModule +
    documentsBlueModule +
    contactBlueInjectionModule +
    insurancesBlueInjectionModule +
    requestsBlueInjectionModule +
    loyaltyBlueInjectionModule +
    module {
        // Exposes the qualified MyRequestsUseCase under the unqualified type. Callers that inject
        // MyRequestsUseCase without a qualifier therefore receive the proposalFolderIdQualifier
        // instance.
        single<MyRequestsUseCase> {
            // Koin creates a singleton on its first request. A missing qualified definition
            // therefore fails at that point, not when the module is loaded.
            get<MyRequestsUseCase>(qualifier = proposalFolderIdQualifier)
        }
    }

/**
 * Created once when this file's class initializes and shared by every reader of legacyContext.
 */
val legacyContext = CyberLegacyContext()

/**
 * Re-exports defaultWapiRoutes unchanged.
 */
val wapiRoutes = defaultWapiRoutes

/**
 * Enables/disables feature flags for brand-specific configuration.
 */
fun PulsarConfiguration.applyFeatureFlags() {
    findAuthenticationModuleConfiguration().setFeatureStatus(
        AuthenticationFeatures.EXTENDED_CLAIMS,
        status = true
    )
    // apply runs both calls on the configuration that was found, and the value it returns is
    // discarded.
    findLoginModule().apply {
        setFeatureStatus(LoginFeatures.REQUIRE_BANK_SELECTION, status = true)
        setFeatureStatus(LoginFeatures.REDIRECT_PROFESSIONAL_USERS, status = true)
    }
    // extraMenuConfiguration in this package starts SUBSCRIPTION, REQUESTS and PAYMENT_METHOD at
    // false. These three calls set them to true on whatever configuration findExtraMenuModule
    // returns.
    findExtraMenuModule().apply {
        setFeatureStatus(ExtraMenuFeatures.EXTRA_MENU_FEATURE_SUBSCRIPTION, true)
        setFeatureStatus(ExtraMenuFeatures.EXTRA_MENU_FEATURE_REQUESTS, true)
        setFeatureStatus(ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD, true)
    }
    findContactModuleConfiguration().apply {
        setFeatureStatus(ContactFeatures.MAIL_TO_CUSTOM, true)
        setFeatureStatus(ContactFeatures.REQUIRE_AGE, true)
    }
    findCardModuleConfiguration().apply {
        setFeatureStatus(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_WITHDRAWAL, true)
        setFeatureStatus(CardFeatures.CARD_FEATURE_ALERT_AND_NOTIFICATION, true)
    }
    findSettingsConfiguration().apply {
        setFeatureStatus(SettingsFeatures.ALERTS_AND_NOTIFICATIONS, true)
    }
    findAccountsModuleConfiguration().apply {
        // This is the only flag set to false here; every other call in this function passes true.
        setFeatureStatus(AccountsFeatures.DISPLAY_AUTHORIZED_OVERDRAFT_WHEN_ZERO, false)
    }
    findSecurPassModule().apply {
        setFeatureStatus(SecurPassFeatures.SECURPASS_FRAUD_UPDATE_PASSWORD_BUTTON, true)
    }
    findProfileSdkConfiguration().apply {
        setFeatureStatus(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_BANK_CODE, true)
        setFeatureStatus(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_PRIVATE_EMAIL, true)
        setFeatureStatus(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_SPECIFIC_LEGAL_SITUATION, true)
    }
    findGeneralConfiguration().apply {
        setFeatureStatus(GeneralFeatures.DISPLAY_WAPI_KEY, true)
    }
}
