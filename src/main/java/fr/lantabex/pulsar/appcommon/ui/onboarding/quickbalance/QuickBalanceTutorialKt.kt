/*
 * Holds three Koin named qualifiers, one for each quick balance tutorial presenter. Each is built
 * once and exposed through a getter, and an injection such as MenuStepFragment's resolves only a
 * definition registered under the same name.
 */
@file:JvmName("QuickBalanceTutorialKt")

package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

private val homePresenterQualifier = named("TUTORIAL_QUICK_BALANCE_HOME_PRESENTER")

fun getHomePresenterQualifier(): Qualifier = homePresenterQualifier

private val extraPresenterQualifier = named("TUTORIAL_QUICK_BALANCE_EXTRA_PRESENTER")

fun getExtraPresenterQualifier(): Qualifier = extraPresenterQualifier

private val settingsPresenterQualifier = named("TUTORIAL_QUICK_BALANCE_SETTINGS_PRESENTER")

fun getSettingsPresenterQualifier(): Qualifier = settingsPresenterQualifier
