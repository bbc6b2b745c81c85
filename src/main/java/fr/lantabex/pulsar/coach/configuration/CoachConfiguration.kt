/*
 * Builds the coach module's configuration from three tables: default feature flags, the screen
 * opened for each navigation key, and the technical parameters. The result is held in one private
 * instance, exposed as is. Extensions on PulsarConfiguration find this module again by its name
 * and ask whether two coach features are on.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.ui.balance.BalanceActivity
import fr.lantabex.pulsar.coach.ui.main.CoachMainActivity
import fr.lantabex.pulsar.coach.ui.notifications.main.CoachNotificationsMainActivity
import fr.lantabex.pulsar.coach.ui.subscriptions.main.SubscriptionsMainActivity
import fr.lantabex.pulsar.coach.ui.topcategories.TopCategoriesActivity
import fr.lantabex.pulsar.coach.ui.tracking.TrackingActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Default for each of the 27 CoachFeatures constants, all false. A constant added to CoachFeatures
 * gets no default here unless it is also listed.
 */
private val featureFlags = mapOf(
    CoachFeatures.TOP_CATEGORIES to false,
    CoachFeatures.BALANCE to false,
    CoachFeatures.SUBSCRIPTIONS to false,
    CoachFeatures.NOTIFICATIONS to false,
    CoachFeatures.NOTIFICATIONS_SALARY to false,
    CoachFeatures.NOTIFICATIONS_RETIREMENT_DEPOSIT to false,
    CoachFeatures.NOTIFICATIONS_CHECK to false,
    CoachFeatures.NOTIFICATIONS_CARD_WITHDRAWAL to false,
    CoachFeatures.NOTIFICATIONS_CARD_PAYMENT to false,
    CoachFeatures.NOTIFICATIONS_CARD_OUTSTANDING to false,
    CoachFeatures.NOTIFICATIONS_TRANSACTIONS to false,
    CoachFeatures.NOTIFICATIONS_ACCOUNTS_CHOICE to false,
    CoachFeatures.NOTIFICATIONS_CARDS_CHOICE to false,
    CoachFeatures.NOTIFICATIONS_ACCOUNT_BALANCE to false,
    CoachFeatures.NOTIFICATIONS_CARD_USAGE to false,
    CoachFeatures.NOTIFICATIONS_ALLOWANCE to false,
    CoachFeatures.NOTIFICATIONS_REFUSAL_OF_PAYMENT_ABROAD to false,
    CoachFeatures.NOTIFICATIONS_REFUSAL_OF_REMOTE_PAYMENT to false,
    CoachFeatures.NOTIFICATIONS_CARD_DISCLAIMER to false,
    CoachFeatures.NOTIFICATIONS_CARD_OLD_ALERTS to false,
    CoachFeatures.COACH_FEATURE_ACCOUNT_CHOICE to false,
    CoachFeatures.NOTIFICATIONS_DISABLE_NOTIFICATION_ACTIVATION to false,
    CoachFeatures.COACH_FEATURE_SUBSCRIPTION_PROMOTION_DISPLAY to false,
    CoachFeatures.NOTIFICATIONS_URSSAF to false,
    CoachFeatures.NOTIFICATIONS_PAYMENT_ABROAD to false,
    CoachFeatures.NOTIFICATIONS_SUCCESS_OF_REMOTE_PAYMENT to false,
    CoachFeatures.COACH_ENABLE_CHANGE_MAIL to false
)

/**
 * Maps each coach navigation key to the activity class it opens, as a class reference rather than
 * an instance. A key missing here has no coach screen.
 */
private val navigationTargets = mapOf(
    NavigationKey.COACH_MAIN to CoachMainActivity::class.java,
    NavigationKey.COACH_TOP_CATEGORIES to TopCategoriesActivity::class.java,
    NavigationKey.COACH_SUBSCRIPTIONS to SubscriptionsMainActivity::class.java,
    NavigationKey.COACH_BALANCE to BalanceActivity::class.java,
    NavigationKey.COACH_NOTIFICATIONS to CoachNotificationsMainActivity::class.java,
    NavigationKey.COACH_BALANCE_TRACKING to TrackingActivity::class.java
)

/**
 * Built once when this file's top-level properties are initialised, so every read of
 * getModuleConfiguration returns this same instance. The name "coach" must match the one searched
 * for in findCoachModuleConfiguration. technicalParams takes every CoachParams constant.
 */
private val moduleConfiguration: ModuleConfiguration = ModuleConfiguration(
    name = "coach",
    title = fromResources(R.string.coach_module_name),
    featureMap = featureFlags,
    navigationMap = navigationTargets,
    technicalParams = CoachParams.entries
)

val getModuleConfiguration : ModuleConfiguration
    get() = moduleConfiguration

/**
 * Returns the first module whose name is "coach". If no module has that name, Kotlin's first
 * throws NoSuchElementException rather than returning null.
 */
val PulsarConfiguration.findCoachModuleConfiguration: ModuleConfiguration
    get() = this.modules.first { it.name == "coach" }

/**
 * Gives the account choice feature flag to the configuration's isFeatureEnabled check.
 */
fun PulsarConfiguration.isAccountChoiceEnabled(): Boolean =
    isFeatureEnabled(CoachFeatures.COACH_FEATURE_ACCOUNT_CHOICE)

/**
 * The same check for the subscription promotion display flag.
 */
fun PulsarConfiguration.isSubscriptionPromotionDisplayEnabled(): Boolean =
    isFeatureEnabled(CoachFeatures.COACH_FEATURE_SUBSCRIPTION_PROMOTION_DISPLAY)
