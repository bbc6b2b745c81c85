/*
 * Maps domain promo entities to UI PromoAction values, and the JvmName gives Java callers the
 * facade class PromoActionKt. The mappers share one precedence: a non-empty deep link id gives a
 * DeepLinkAction, then an internal link with a non-empty url gives an InternalWebAction, and
 * otherwise an ExternalWebAction results, its url falling back to empty. PromoEntity.NativeAd is
 * the exception, throwing on a null adUrl. The TypePromoEntity mappers all go through one private
 * helper.
 */
@file:JvmName("PromoActionKt")

package fr.lantabex.pulsar.promo.ui.model

import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.model.TypePromoEntity

/**
 * Returning Nothing lets this sit on the right of an elvis, so the url argument stays a non-null
 * String; error throws IllegalStateException.
 */
private fun throwMissingUrl(): Nothing =
    error("An url is mandatory")

// region Promo Action Mapping
internal fun PromoEntity.Client.toPromoAction(): PromoAction =
    this.deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction(action, deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            // url is smart-cast to non-null here because url?.isNotEmpty() == true is false when
            // url is null.
            InternalWebAction(action, url, webViewTitle)
        } else {
            ExternalWebAction(action, url.orEmpty())
        }

/**
 * A contract action always gets an empty description, whichever branch is taken.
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
 * Unlike the other mappers, adUrl gets no emptiness check: a null adUrl throws in both branches,
 * while an empty adUrl still yields an action with an empty url.
 */
internal fun PromoEntity.NativeAd.toNativeAdAction(): PromoAction =
    deepLinkId?.takeIf { it.isNotEmpty() }?.let { deeplink ->
        DeepLinkAction(action, deeplink)
    } ?: if (isInternalLink) {
        InternalWebAction(action, adUrl ?: throwMissingUrl(), webViewTitle)
    } else {
        ExternalWebAction(action, adUrl ?: throwMissingUrl())
    }

/**
 * News actions take primaryButton as their label instead of action.
 */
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

// region Type Promo Action Mapping
/**
 * Same rule as the mappers above: a non-empty deep link wins, then an internal web page when a url
 * is given, else an external page (with an empty url when none is given).
 */
private fun typePromoAction(label: String, deepLinkId: String?, isInternalLink: Boolean, url: String?, title: String?): PromoAction =
    deepLinkId
        ?.takeIf { it.isNotEmpty() }
        ?.let { deeplink -> DeepLinkAction(label, deeplink) }
        ?: if (isInternalLink && url?.isNotEmpty() == true) {
            InternalWebAction(label, url, title)
        } else {
            ExternalWebAction(label, url.orEmpty())
        }

/**
 * The client's webviewTitle is passed on as the internal page title.
 */
internal fun TypePromoEntity.PromoEntityClient.toPromoAction(): PromoAction =
    typePromoAction(action, deepLinkId, isInternalLink, url, webviewTitle)

internal fun TypePromoEntity.PromoEntityNews.toPromoAction(): PromoAction =
    typePromoAction(primaryButton, deepLinkId, isInternalLink, url, null)

internal fun TypePromoEntity.PromoEntityNewsAndTips.toPromoAction(): PromoAction =
    typePromoAction(action, deepLinkId, isInternalLink, url, webviewTitle)

/**
 * Going through the shared helper, a null adUrl here gives an ExternalWebAction with an empty url
 * instead of throwing as the PromoEntity.NativeAd mapper does.
 */
internal fun TypePromoEntity.PromoEntityNativeAd.toPromoAction(): PromoAction =
    typePromoAction(action, deepLinkId, isInternalLink, adUrl, webviewTitle)
// endregion
