package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.deeplink.DeepLinkTutorialContract
import fr.lantabex.pulsar.appcommon.ui.deeplink.PulsarDeepLinkTutorialStepManager
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.applicationTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.coachNotificationsTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.greenCoachTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ribIbanTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.weroTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.CoachNotificationsApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.WeroApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.GreenCoachApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.accountsMenuTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.quickBalanceTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.transferFragmentTutorialStepQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.RibIbanApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations.UpcomingTransactionsTutorial
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.configuration.securPassNavigationProviderQualifier
import fr.lantabex.pulsar.sdk.configuration.securPassStateProviderQualifier
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLinkTutorialStepManager
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Koin module of the AppCommon project.
 */
val appCommonModule = module {
    // Factory, so every injection gets a new presenter and none of them keeps state between
    // screens.
    factory<ExtraMenuContract.Presenter> { ExtraMenuPresenter() }
    single { ApplicationTutorial(get(), get(), get()) }
    // The cast types this definition as TutorialStepContract.Presenter, so it resolves by that
    // interface plus the qualifier. Without the cast it would be registered under the concrete
    // class and lookups by the interface would fail.
    factory(qualifier = applicationTutorialStepQualifier) {
        // All application tutorial steps share ApplicationTutorial.STEP_COUNT and differ only by
        // stepId and drawable.
        ApplicationTutorialStepPresenter(
            stepId = ApplicationTutorial.STEP_INFO,
            stepCount = ApplicationTutorial.STEP_COUNT,
            stepDrawableId = R.drawable.ic_paymin_wallet
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = weroTutorialStepQualifier) {
        ApplicationTutorialStepPresenter(
            stepId = ApplicationTutorial.EPI_STEP_INFO,
            stepCount = ApplicationTutorial.STEP_COUNT,
            stepDrawableId = R.drawable.logo_wero,
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = coachNotificationsTutorialStepQualifier) {
        ApplicationTutorialStepPresenter(
            stepId = ApplicationTutorial.COACH_NOTIFICATIONS_INFO,
            stepCount = ApplicationTutorial.STEP_COUNT,
            stepDrawableId = R.drawable.ic_pulsar_coach_interface_notif,
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = greenCoachTutorialStepQualifier) {
        ApplicationTutorialStepPresenter(
            stepId = ApplicationTutorial.GREEN_COACH_STEP_INFO,
            stepCount = ApplicationTutorial.STEP_COUNT,
            stepDrawableId = R.drawable.ic_leaf_coach,
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = ribIbanTutorialStepQualifier) {
        ApplicationTutorialStepPresenter(
            stepId = ApplicationTutorial.RIB_IBAN_STEP_INFO,
            stepCount = ApplicationTutorial.STEP_COUNT,
            stepDrawableId = R.drawable.ic_download,
        ) as TutorialStepContract.Presenter
    }
    single { QuickBalanceTutorial(get(), get()) }
    // QuickBalance steps use QuickBalanceTutorial.STEP_COUNT, not the ApplicationTutorial one, so
    // their progress counts separately.
    factory(qualifier = quickBalanceTutorialStepQualifier) {
        QuickBalanceTutorialStepPresenter(
            stepId = QuickBalanceTutorial.STEP_INFO,
            stepCount = QuickBalanceTutorial.STEP_COUNT
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = transferFragmentTutorialStepQualifier) {
        TransferFragmentTutorialStepPresenter(
            stepId = QuickBalanceTutorial.TRANSFER_FRAGMENT_STEP_INFO,
            stepCount = QuickBalanceTutorial.STEP_COUNT
        ) as TutorialStepContract.Presenter
    }
    factory(qualifier = accountsMenuTutorialStepQualifier) {
        AccountsMenuTutorialStepPresenter(
            stepId = QuickBalanceTutorial.ACCOUNTS_MENU_STEP_INFO,
            stepCount = QuickBalanceTutorial.STEP_COUNT
        ) as TutorialStepContract.Presenter
    }
    // Qualified, so a lookup without securPassNavigationProviderQualifier will not find this
    // provider.
    single<SecurPassNavigationProvider>(qualifier = securPassNavigationProviderQualifier) { AppCommonSecurPassNavigationProvider() }
    // Registered without a qualifier, unlike the two SecurPass definitions around it.
    single<SecurPassDataUpdater> { AppCommonSecurPassDataUpdater() }
    // Qualified like the navigation provider. Its two dependencies are resolved when the singleton
    // is first created.
    single<SecurPassStateProvider>(qualifier = securPassStateProviderQualifier) { AppCommonSecurPassStateProvider(get(), get()) }
    single { CoachNotificationsApplicationTutorial(get(), get(), get()) }
    single { GreenCoachApplicationTutorial(get(), get(), get()) }
    // singleOf resolves every constructor parameter with get(), so each one needs a definition.
    singleOf(::UpcomingTransactionsTutorial)
    // The third dependency is optional. If nothing is registered for it, null is passed instead of
    // resolution failing.
    single { WeroApplicationTutorial(get(), get(), getOrNull(), get()) }
    singleOf(::DirectDebitApplicationTutorial)
    singleOf(::RibIbanApplicationTutorial)
    factory<DeepLinkTutorialContract.Presenter> { PulsarDeepLinkTutorialPresenter() }
    // One shared instance, resolvable both as PulsarDeepLinkTutorialStepManager and as
    // DeepLinkTutorialStepManager.
    single { PulsarDeepLinkTutorialStepManager() } bind DeepLinkTutorialStepManager::class
}
