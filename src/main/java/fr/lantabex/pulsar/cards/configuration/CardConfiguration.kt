/*
 * Assembles the single ModuleConfiguration of the "cards" module from four inputs: a map of
 * default feature-flag values, a map from navigation keys to activity classes, a label from string
 * resources and the CardParams entries. All three top-level vals are built once, when this file's
 * declarations are first accessed. getModuleConfiguration then returns that same instance on every
 * call. findCardModuleConfiguration picks the module back out of an assembled PulsarConfiguration
 * by name, so the two "cards" literals here must stay equal.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalActivity
import fr.lantabex.pulsar.cards.ui.manage.CardManageActivity
import fr.lantabex.pulsar.cards.ui.manage.CardManageStandAloneActivity
import fr.lantabex.pulsar.cards.ui.paymentmethod.CardPaymentMethodActivity
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Default Boolean for each CardFeatures constant. Every one of the 43 constants appears exactly
 * once, including CARD_FEATURE_ALERT_AND_NOTIFICATION, which has no paramKey. Order here is
 * irrelevant. If a key were listed twice, mapOf would keep only the last value, so a new enum
 * constant needs exactly one new pair here.
 */
private val featureFlags =
    mapOf(
        CardFeatures.CARD_ACTIVATE to true,
        CardFeatures.CARD_FEATURE_LOCKING to true,
        CardFeatures.CARD_FEATURE_BLOCKING to true,
        CardFeatures.CARD_FEATURE_THRESHOLDS to true,
        CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE to true,
        CardFeatures.CARD_FEATURE_ECOM_BLOCKING to true,
        CardFeatures.CARD_FEATURE_GEO_BLOCKING to true,
        CardFeatures.CARD_FEATURE_MOBILEPAYMENT to false,
        CardFeatures.CARD_FEATURE_INSURANCE to true,
        CardFeatures.CARD_FEATURE_SERVICE_DETAILS to true,
        CardFeatures.CARD_FEATURE_THIRD_PARTY_ACCOUNTS to true,
        CardFeatures.CARD_FEATURE_INTERSTITIAL_PROMOTIONAL to true,
        CardFeatures.CARD_FEATURE_ACCOUNT_TILE to false,
        CardFeatures.CARD_FEATURE_USER_FUNCTION to true,
        CardFeatures.CARD_FEATURE_SECRET_CODE to true,
        CardFeatures.CARD_FEATURE_SAMSUNG_ENROLLMENT to false,
        CardFeatures.CARD_FEATURE_PARENT_CHILD_OFFER to true,
        CardFeatures.CARD_FEATURE_CASH_WITHDRAW to true,
        CardFeatures.CARD_FEATURE_FRAUD_DECLARATION to false,
        CardFeatures.CARD_FEATURE_AUTOPROMOTION to false,
        CardFeatures.CARD_FEATURE_NEW_INSURANCE to true,
        CardFeatures.CARD_FEATURE_BENEFITS to true,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_WITHDRAWAL to false,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_INTERNATIONAL_OPTION to false,
        CardFeatures.CARD_FEATURE_SAMSUNG_CONFIGURATION to false,
        CardFeatures.CARD_FEATURE_VISA_BENEFITS to true,
        CardFeatures.CARD_FEATURE_DIRECT_DEBIT to false,
        CardFeatures.CARD_FEATURE_FRAUD_ALERT_DOUBT_REMOVAL to false,
        CardFeatures.CARD_FEATURE_KEEP_LIMITED_CARD to false,
        CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION to false,
        CardFeatures.CARD_FEATURE_DIGITAL_CARD_VISUALIZATION to false,
        CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME to false,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_ORDER to false,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_OPPOSITION to false,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_FAQ to false,
        CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CARD to true,
        CardFeatures.CARD_FEATURE_ALERT_AND_NOTIFICATION to false,
        CardFeatures.CARD_FEATURE_DISPLAY_CARD_LIST_MODE to false,
        CardFeatures.CARD_FEATURE_LIST_SEARCH to false,
        CardFeatures.CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD to false,
        CardFeatures.CARD_FEATURE_ECB to false,
        CardFeatures.CARD_FEATURE_ALL_USERS_B2B to false,
        CardFeatures.CARD_FEATURE_ECB_INTERSTITIAL to false,
    )

/**
 * Three keys, CARDS_MANAGE, CARDS_THRESHOLDS and CARDS_MANAGE_ECB, resolve to the same
 * CardManageActivity class, so the class looked up here does not by itself tell those entry points
 * apart. A NavigationKey absent from this map has no activity in this module.
 */
private val navigationActivities = mapOf(
    NavigationKey.CARDS_PAYMENT_METHOD to CardPaymentMethodActivity::class.java,
    NavigationKey.CARDS_MANAGE to CardManageActivity::class.java,
    NavigationKey.CARDS_THRESHOLDS to CardManageActivity::class.java,
    NavigationKey.CARDS_MANAGE_ECB to CardManageActivity::class.java,
    NavigationKey.CARDS_MANAGE_STANDALONE to CardManageStandAloneActivity::class.java,
    NavigationKey.CARDS_SAMSUNG_ENROLLMENT to CardSamsungEnrollmentActivity::class.java,
    NavigationKey.CARDS_DOUBT_REMOVAL to CardDoubtRemovalActivity::class.java,
)

/**
 * Name, label, flags and activities are passed by position, so their order must follow the
 * constructor. technicalParams gets the Kotlin enum entries list, which holds every CardParams
 * constant in declaration order.
 */
private val moduleConfiguration = ModuleConfiguration(
    "cards",
    R.string.X6.fromResources(),
    featureFlags,
    navigationActivities,
    technicalParams = CardParams.entries,
)

fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration

/**
 * Uses first with a predicate, which throws NoSuchElementException when no module in modules is
 * named "cards" and returns the earliest match when several are. Call it only on a
 * PulsarConfiguration whose modules include this one.
 */
fun PulsarConfiguration.findCardModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "cards" }
