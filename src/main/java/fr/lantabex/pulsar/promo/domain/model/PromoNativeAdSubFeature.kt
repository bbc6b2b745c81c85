/*
 * Enumerates the native ad sub-features, with DEFAULT as the first constant.
 */
package fr.lantabex.pulsar.promo.domain.model

enum class PromoNativeAdSubFeature {
    DEFAULT,
    ACCOUNT,
    INSURANCE,
    COACH,
    SUBSCRIPTION_MANAGEMENT,
}
