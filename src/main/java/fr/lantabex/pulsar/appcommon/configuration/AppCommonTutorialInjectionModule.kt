package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.accountPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.cardPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.contactPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.extraPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.transferPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.getExtraPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.getHomePresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.getSettingsPresenterQualifier
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.RibIbanApplicationTutorial
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The tutorials of the AppCommon project and the presenters of their steps. Included in
 * [appCommonModule].
 */
val appCommonTutorialModule = module {
    single { ApplicationTutorialDefinition.instance(this, it) }
    // Each application tutorial step fragment injects its presenter by its own qualifier; all of
    // them share the ApplicationTutorial and differ only by their substeps.
    factory(qualifier = accountPresenterQualifier) { AccountStepPresenterFactory.instance(this, it) }
    factory(qualifier = transferPresenterQualifier) { TransferStepPresenterFactory.instance(this, it) }
    factory(qualifier = cardPresenterQualifier) { CardsStepPresenterFactory.instance(this, it) }
    factory(qualifier = contactPresenterQualifier) { ContactStepPresenterFactory.instance(this, it) }
    factory(qualifier = extraPresenterQualifier) { ExtraMenuStepPresenterFactory.instance(this, it) }
    single { QuickBalanceTutorialDefinition.instance(this, it) }
    // QuickBalance steps use the QuickBalanceTutorial, not the ApplicationTutorial one, so their
    // progress counts separately. Both tutorial step presenters share the same type, so each one
    // is qualified by its fragment's qualifier.
    factory(qualifier = getHomePresenterQualifier()) { HomeStepPresenterFactory.instance(this, it) }
    factory(getExtraPresenterQualifier(), MENU_STEP_PRESENTER_FACTORY)
    factory(getSettingsPresenterQualifier(), PRESENTER_FACTORY)
    single(definition = GREEN_COACH_ONBOARDING_APP_FACTORY)
    single { WeroApplicationTutorialDefinition.instance(this, it) }
    single(definition = COACH_NOTIFICATIONS_ONBOARDING_APP_FACTORY)
    single { UpcomingTransactionsTutorialDefinition.instance(this, it) }
    // singleOf resolves every constructor parameter with get(), so each one needs a definition.
    singleOf(::DirectDebitApplicationTutorial)
    singleOf(::RibIbanApplicationTutorial)
}
