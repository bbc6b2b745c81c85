/*
 * Lists the promo feature switches, each carrying the slash-separated key it presents as a
 * ConfigurationKey; value returns that same key, which the type allows to be null.
 */
package fr.lantabex.pulsar.promo.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class PromoFeatures(override val paramKey: String?) : ConfigurationKey {
    PROMO_FEATURE_NATIVE_AD("AutoPromo/NativeAd"),
    PROMO_FEATURE_NEWS_ONBOARDING("AutoPromo/NewsOnboarding"),
    CHANGELOG("Account/Changelog"),
    CHANGELOG_CLASSIC("Account/ChangelogClassic"),
    DISPLAY_TUTO_CHANGELOG("Account/TutoChangelog"),
    PROMO_FEATURE_CLIENT("Account/EvenementClient"),
    PROMO_FEATURE_CONTRACT("Account/EvenementContrat"),
    PROMO_FEATURE_TRANSACTION("Account/EvenementTransaction");

    val value: String?
        get() = paramKey
}
