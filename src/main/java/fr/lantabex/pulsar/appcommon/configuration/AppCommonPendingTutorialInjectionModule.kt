package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.RibIbanApplicationTutorial
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The tutorials over the coach, upcoming transactions, direct debit and bank details screens (split out of
 * [appCommonTutorialModule]: their step pages are not in the build yet). Loaded beside it.
 */
val appCommonPendingTutorialModule = module {
    single(definition = COACH_NOTIFICATIONS_ONBOARDING_APP_FACTORY)
    single { UpcomingTransactionsTutorialDefinition.instance(this, it) }
    // singleOf resolves every constructor parameter with get(), so each one needs a definition.
    singleOf(::DirectDebitApplicationTutorial)
    singleOf(::RibIbanApplicationTutorial)
}
