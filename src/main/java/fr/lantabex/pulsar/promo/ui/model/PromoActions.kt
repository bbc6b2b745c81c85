@file:JvmName("PromoActionKt")

package fr.lantabex.pulsar.promo.ui.model

import fr.lantabex.pulsar.promo.domain.model.PromoEntity

/**
 * Returns Nothing, so it can sit in an elvis branch where a String is expected.
 */
private fun throwMissingUrl(): Nothing =
    error("An url is mandatory")

// region Promo Action Mapping
internal fun PromoEntity.Client.toPromoAction(): PromoAction =
    this.deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction(action, deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            InternalWebAction(action, url, webViewTitle)
        } else {
            // A non-empty deep link always wins; a null or empty url yields an external action
            // with an empty url instead of failing.
            ExternalWebAction(action, url.orEmpty())
        }

/**
 * Contracts carry no label, so every action gets an empty description.
 */
internal fun PromoEntity.Contract.toContractAction(): PromoAction =
    this.deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction("", deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            InternalWebAction("", url, webViewTitle)
        } else {
            ExternalWebAction("", url.orEmpty())
        }

/**
 * Unlike the other mappers, a null adUrl throws IllegalStateException here, and an empty adUrl is
 * not rejected.
 */
internal fun PromoEntity.NativeAd.toNativeAdAction(): PromoAction =
    deepLinkId?.takeIf { it.isNotEmpty() }?.let { deeplink ->
        DeepLinkAction(action, deeplink)
    } ?: if (isInternalLink) {
        InternalWebAction(action, adUrl ?: throwMissingUrl(), webViewTitle)
    } else {
        ExternalWebAction(action, adUrl ?: throwMissingUrl())
    }

internal fun PromoEntity.News.toNewsAction(): PromoAction =
    this.deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction(primaryButton, deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            InternalWebAction(primaryButton, url, webViewTitle)
        } else {
            ExternalWebAction(primaryButton, url.orEmpty())
        }

internal fun PromoEntity.NewsAndTips.toNewsAndTipsAction(): PromoAction =
    this.deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction(action, deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            InternalWebAction(action, url, webViewTitle)
        } else {
            ExternalWebAction(action, url.orEmpty())
        }
// endregion
