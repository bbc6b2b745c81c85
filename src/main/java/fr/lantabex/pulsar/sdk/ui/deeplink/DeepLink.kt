package fr.lantabex.pulsar.sdk.ui.deeplink

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/** Name of the parameter that tells apart the deep links of one key. */
private const val TYPE_CODE = "typecode"

/**
 * The deep links the app opens: a key (the link's first segment or its "function" value), the
 * screen it leads to, and the parameters that tell it apart from the other links of the same key.
 * A link written as "key&name=value" is read back by DeepLinkHandler.parse.
 */
enum class DeepLink(
    val key: String,
    val navigationKey: NavigationKey,
    val parameters: List<Pair<String, String>>? = null
) {
    IBAN("iban", NavigationKey.ACCOUNTS_RIB_IBAN),
    TRANSFER_MAIN("transfer", NavigationKey.TRANSFER_MAIN),
    DARK_MODE("darkmode", NavigationKey.SETTINGS_MAIN),
    PROFILE_EMAIL_MAIN("profile", NavigationKey.PROFILE_MAIN, listOf(TYPE_CODE to "email")),
    PROFILE_PHONE_NUMBER_MAIN("profile", NavigationKey.PROFILE_MAIN, listOf(TYPE_CODE to "phonenumber")),
    PROFILE_OFFERS_MAIN("profile", NavigationKey.PROFILE_MAIN, listOf(TYPE_CODE to "offers")),
    ACCOUNT_MY_REQUEST_HUB("myrequests", NavigationKey.REQUESTS_MAIN),
    INSURANCES_SUBSCRIPTION_SIMULATORS_HUB("simulators", NavigationKey.INSURANCES_SIMULATIONS_HUB, listOf(TYPE_CODE to "insurances")),
    CREDIT_SUBSCRIPTION_SIMULATORS_HUB("simulators", NavigationKey.SUBSCRIPTION_MAIN, listOf(TYPE_CODE to "credit")),
    CREDIT_SUBSCRIPTION_MANAGEMENT_SIMULATORS_HUB(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "credit")
    ),
    CREDIT_SUBSCRIPTION_MANAGEMENT_SIMULATOR_RENEWABLE_CREDIT(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "creditrenouvelable")
    ),
    INSURANCES_SUBSCRIPTION_MANAGEMENT_SIMULATORS_HUB(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "insurances")
    ),
    SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_HUB(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "saving")
    ),
    SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_LIVRET_A(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "livreta")
    ),
    SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_LDDS(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "ldds")
    ),
    SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_YOUTH_BOOKLET(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "livretjeune")
    ),
    ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_HUB(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "accountpaymentmethod")
    ),
    ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_FAMILY(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "famille")
    ),
    ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_CRISTALE(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "cristale")
    ),
    ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_FACILIPOP(
        "subscriptionmanagement", NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, listOf(TYPE_CODE to "facilipop")
    );

    /**
     * The link in the "key&name=value" form that DeepLinkHandler parses back to this entry.
     */
    val link: String
        get() = (listOf(key) + parameters.orEmpty().map { "${it.first}=${it.second}" }).joinToString("&")

    companion object {
        /** Intent extra holding the bundle of the deep link that opened a screen. */
        const val EXTRA_DEEPLINK_BUNDLE = "EXTRA_DEEPLINK_BUNDLE"
        const val DEEPLINK_KEY = "DEEPLINK_KEY"
        const val DEEPLINK_PARAMETERS = "DEEPLINK_PARAMETERS"

        /**
         * The entry whose key matches and whose own parameters all stand among the given ones;
         * among several, the one with the most parameters wins. Null when none matches.
         */
        fun from(key: String, parameters: List<Pair<String, String>>): DeepLink? =
            entries.filter { entry ->
                entry.key.equals(key, ignoreCase = true) &&
                    entry.parameters.orEmpty().all { it in parameters }
            }.maxByOrNull { it.parameters.orEmpty().size }

        fun getBundle(intent: Intent?): Bundle? = intent?.getBundleExtra(EXTRA_DEEPLINK_BUNDLE)

        fun isDeepLink(intent: Intent?): Boolean = getBundle(intent) != null

        fun getDeepLink(intent: Intent?): String? = getBundle(intent)?.getString(DEEPLINK_KEY)

        fun getParameter(intent: Intent?, name: String): String? =
            getBundle(intent)?.getBundle(DEEPLINK_PARAMETERS)?.getString(name)

        fun getQueryParam(intent: Intent?, name: String): String? =
            getParameter(intent, name) ?: intent?.data?.getQueryParameter(name)

        fun clearDeepLink(intent: Intent?) {
            intent?.removeExtra(EXTRA_DEEPLINK_BUNDLE)
        }
    }
}
