/*
 * Sends analytics tags for promo clicks and displays, and builds the custom key/value pairs that
 * go with a display event. For displays, partitionByFeature asks the delegate for the given
 * feature to split the promos into two lists, then selectDisplayPromos may fire a capped-display
 * tag and returns the pairs for the caller to attach. For clicks, trackSelection gets the
 * feature's promo list and a capped flag from the matching delegate, then trackClick routes on the
 * feature and promo types to a private tracker that calls tagManager. The class holds no mutable
 * state of its own, so calls can come in any order.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.model.PromoNewsSubFeature
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

/**
 * Each delegate serves one PromoFeature and one Promo subtype, tagManager sends the tags, and
 * tagHelper turns promos into tag values.
 */
class PromoTagManager(
    private val nativeAdDelegate: PromoNativeAdDelegate,
    private val newsDelegate: PromoNewsDelegate,
    private val newsAndTipsDelegate: PromoNewsAndTipsDelegate,
    private val clientDelegate: PromoClientDelegate,
    private val contractDelegate: PromoContractDelegate,
    private val tagManager: TagManager,
    private val tagHelper: PromoTagHelper
) {

    // clic sur une bannière
    private fun trackBannerClick(
        promo: Promo,
        promos: List<Promo>,
        isCappedPromo: Boolean
    ) {
        // The tag key depends only on isCappedPromo. vignetteListe is built from the clicked promo
        // alone, while vignetteListe3 comes from the whole promos list. From trackSelection, that
        // list is the delegate's feature promos.
        tagManager.tag(
            tagKey = if (isCappedPromo) {
                "autopromo_application_Clickevent_clicbanniereavecapping"
            } else {
                "autopromo_application_Clickevent_clicbanniere"
            },
            "vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
            "vignetteListe3" to tagHelper.getFirstPromoName(promos = promos),
            "vignetteNom" to tagHelper.createTag(promo = promo),
        )
    }

    // clic sur une bannière clients
    private fun trackClientBannerClick(
        promo: Promo.Client,
        promos: List<Promo>,
        isCappedPromo: Boolean
    ) {
        // Has the same shape as trackBannerClick but uses keys for the client slot. Contract
        // promos go through trackBannerClick instead, so they share the generic banner keys.
        tagManager.tag(
            tagKey = if (isCappedPromo) {
                "autopromo_application_Clickevent_clicbanniere_emplacementclientaveccapping"
            } else {
                "autopromo_application_Clickevent_clicbanniere_emplacementclient"
            },
            "vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
            "vignetteListe3" to tagHelper.getFirstPromoName(promos = promos),
            "vignetteNom" to tagHelper.createTag(promo = promo),
        )
    }

    // emplacementclient
    fun trackClientPlacement(promo: Promo.Client) {
        // The promo is wrapped in a one-element list for both list values, so vignetteListe3 is
        // taken from this same promo.
        tagManager.tag(
            tagKey = "autopromo_application_Clickevent_emplacementclient",
            "vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
            "vignetteListe3" to tagHelper.getFirstPromoName(promos = listOf(promo)),
            "vignetteNom" to tagHelper.createTag(promo = promo),
        )
    }

    // emplacementclient
    fun trackClientPageload(promo: Promo.Client) {
        // A page load carries no vignetteNom, only the two list values.
        tagManager.tag(
            tagKey = "autopromo_application_Pageload_emplacementclient",
            "vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
            "vignetteListe3" to tagHelper.getFirstPromoName(promos = listOf(promo)),
        )
    }

    // affichage bannière avec capping
    private fun trackBannerDisplay(
        cappedPromos: List<Promo>,
        notCappedPromos: List<Promo>
    ): List<Pair<String, String?>> {
        // The capped-display tag is sent right away as a side effect, and only when at least one
        // capped promo exists. The returned pairs below are built separately.
        cappedPromos.takeIf { cappedPromos.isNotEmpty() }?.let {
            tagManager.tag(
                tagKey = "autopromo_application_Clickevent_affichagebanniereaveccapping",
                "vignetteListe" to tagHelper.createCustomTagListPromo(promos = it),
                "vignetteListe3" to tagHelper.getFirstPromoName(promos = cappedPromos)
            )
        }

        // Uncapped promos come first in this list, so vignetteListe3 is computed on a list led by
        // them. For example, notCapped [A] and capped [B] give [A, B]. The pairs are built
        // whenever either input is non-empty.
        val allPromos = notCappedPromos + cappedPromos
        return allPromos
            .takeIf { it.isNotEmpty() }
            ?.let {
                // These pairs are not sent here but returned to the caller. Their keys already
                // carry the custom. or event. prefix, and the event pair is fixed to event28. Two
                // empty inputs give an empty list through orEmpty.
                listOf(
                    "event.event_autopromo" to "event28",
                    "custom.vignetteListe" to tagHelper.createCustomTagListPromo(promos = it),
                    "custom.vignetteListe3" to tagHelper.getFirstPromoName(promos = it)
                )
            }
            .orEmpty()
    }

    // clic sur les news
    private fun trackNewsPageClick(
        promo: Promo.News,
        label: String,
        promos: List<Promo>,
        isCappedPromo: Boolean
    ) {
        // Unlike the other tags, the keys here are passed with their prefixes, plus a click label,
        // as a spread array with customPrefix set to empty. The label is the button text that
        // dispatchNewsClick picked.
        tagManager.tag(
            tagKey =
                if (isCappedPromo) {
                    "pagedenewscappingclick_application_Clickevent_pagedenews"
                } else {
                    "pagedenews_application_Clickevent_pagedenews"
                },
            customArguments = *listOf(
                "clic.libelle" to label,
                "custom.vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
                "custom.vignetteListe3" to tagHelper.getFirstPromoName(promos = promos),
                "custom.vignetteNom" to tagHelper.createTag(promo = promo),
            ).toTypedArray(),
            customPrefix = ""
        )
    }

    // affichage news avec capping
    private fun trackNewsDisplay(
        cappedPromos: List<Promo>,
        notCappedPromos: List<Promo>
    ): List<Pair<String, String?>> {
        // Any capped news makes this branch win: one tag is sent and nothing is returned, even if
        // uncapped news exist. For example, capped [N1] with notCapped [N2] gives one tag and an
        // empty list.
        if (cappedPromos.isNotEmpty()) {
            tagManager.tag(
                tagKey = "pagedenewscappingaffichage_application_Pageload_pagedenews",
                "vignetteListe" to tagHelper.createCustomTagListPromo(promos = cappedPromos),
                "vignetteListe3" to tagHelper.getFirstPromoName(promos = cappedPromos)
            )
            // Returning early keeps the uncapped pairs out of the result whenever the capped tag
            // was sent.
            return emptyList()
        }

        // Reached only when there are no capped news. An empty uncapped list then yields an empty
        // result.
        return notCappedPromos
            .takeIf { notCappedPromos.isNotEmpty() }
            ?.let {
                listOf(
                    "custom.vignetteListe" to tagHelper.createCustomTagListPromo(promos = it),
                    "custom.vignetteListe3" to tagHelper.getFirstPromoName(promos = it)
                )
            }
            .orEmpty()
    }

    // clic sur une bannière nouveautés et astuces
    private fun trackNewsAndTipsClick(promo: Promo.NewsAndTips, promos: List<Promo>) {
        // There is no capped variant, so the isCappedPromo value given to trackClick has no effect
        // for this feature.
        tagManager.tag(
            tagKey = "nouveautesetastuces_application_Clickevent_clicbanniere",
            "vignetteListe" to tagHelper.createCustomTagListPromo(promos = listOf(promo)),
            "vignetteListe3" to tagHelper.getFirstPromoName(promos = promos),
            "vignetteNom" to tagHelper.createTag(promo = promo),
        )
    }

    // affichage nouveautesetastuces
    private fun buildNewsAndTipsTags(notCappedPromos: List<Promo>): List<Pair<String, String?>> =
        notCappedPromos
            .takeIf { notCappedPromos.isNotEmpty() }
            ?.let {
                // Sends no tag and adds no event pair, unlike the banner display. Only the two
                // list values are returned.
                listOf(
                    "custom.vignetteListe" to tagHelper.createCustomTagListPromo(promos = it),
                    "custom.vignetteListe3" to tagHelper.getFirstPromoName(promos = it)
                )
            }
            .orEmpty()

    // méthodes génériques
    private fun partitionClientPromos(
        promos: List<Promo>
    ): Pair<List<Promo>, List<Promo>> =
        partitionAllPromos(promos = promos)

    /**
     * The first list takes the visible native ads, available clients and displayable contracts.
     * The second takes the hidden native ads, clients that are not click-capped, and hidden
     * contracts. Each delegate sees only its own subtype through filterIsInstance. The native ad
     * calls always use the ACCOUNT sub-feature, whatever feature the caller had.
     */
    private fun partitionAllPromos(
        promos: List<Promo>
    ): Pair<List<Promo>, List<Promo>> {
        // Items keep the order native ads, then clients, then contracts, and that order decides
        // which promo leads each list.
        return buildList {
            addAll(
                nativeAdDelegate.getVisiblePromos(
                    PromoFeature.NativeAd(PromoNativeAdSubFeature.ACCOUNT),
                    promos.filterIsInstance<Promo.NativeAd>()
                )
            )
            addAll(
                clientDelegate.filterAvailable(
                    PromoFeature.Client,
                    promos.filterIsInstance<Promo.Client>()
                )
            )
            addAll(
                contractDelegate.getDisplayablePromos(
                    PromoFeature.Contract,
                    promos.filterIsInstance<Promo.Contract>()
                )
            )
        } to buildList {
            addAll(
                nativeAdDelegate.getHiddenPromos(
                    PromoFeature.NativeAd(PromoNativeAdSubFeature.ACCOUNT),
                    promos.filterIsInstance<Promo.NativeAd>()
                )
            )
            addAll(
                clientDelegate.filterNotClickCapped(
                    PromoFeature.Client,
                    promos.filterIsInstance<Promo.Client>()
                )
            )
            addAll(
                contractDelegate.getHiddenPromos(
                    PromoFeature.Contract,
                    promos.filterIsInstance<Promo.Contract>()
                )
            )
        }
    }

    /**
     * Uses the caller's Contract feature for both calls, and only Contract promos from the input
     * reach the delegate.
     */
    private fun partitionContractPromos(
        feature: PromoFeature.Contract,
        promos: List<Promo>
    ): Pair<List<Promo>, List<Promo>> {
        return contractDelegate.getDisplayablePromos(
            feature,
            promos.filterIsInstance<Promo.Contract>()
        ) to contractDelegate.getHiddenPromos(
            feature,
            promos.filterIsInstance<Promo.Contract>()
        )
    }

    private fun partitionNativeAdPromos(
        feature: PromoFeature.NativeAd,
        promos: List<Promo>
    ): Pair<List<Promo>, List<Promo>> {
        // The ACCOUNT sub-feature gets the mixed native-ad, client and contract split. Any other
        // sub-feature splits native ads only.
        return when (feature.subFeature) {
            PromoNativeAdSubFeature.ACCOUNT -> partitionAllPromos(promos = promos)
            else -> {
                nativeAdDelegate.getVisiblePromos(
                    feature,
                    promos.filterIsInstance<Promo.NativeAd>()
                ) to nativeAdDelegate.getHiddenPromos(
                    feature,
                    promos.filterIsInstance<Promo.NativeAd>()
                )
            }
        }
    }

    /**
     * Picks the button text to report from the sub-feature. Any other sub-feature sends no click
     * tag.
     */
    private fun dispatchNewsClick(
        feature: PromoFeature.News,
        promo: Promo.News,
        promos: List<Promo>,
        isCappedPromo: Boolean
    ) {
        when (feature.subFeature) {
            PromoNewsSubFeature.PRIMARY -> {
                trackNewsPageClick(
                    promo = promo,
                    label = promo.primaryButton,
                    promos = promos,
                    isCappedPromo = isCappedPromo
                )
            }
            PromoNewsSubFeature.SECONDARY -> {
                trackNewsPageClick(
                    promo = promo,
                    label = promo.secondaryButton,
                    promos = promos,
                    isCappedPromo = isCappedPromo
                )
            }
            else -> {
                // no tracking
            }
        }
    }

    /**
     * If the feature and promo types don't pair up as in one of these branches, no tag is sent and
     * nothing is reported back.
     */
    fun trackClick(
        feature: PromoFeature,
        promo: Promo,
        promos: List<Promo>,
        isCappedPromo: Boolean
    ) {
        when {
            feature is PromoFeature.NativeAd && promo is Promo.NativeAd ->
                trackBannerClick(promo, promos, isCappedPromo)
            feature is PromoFeature.News && promo is Promo.News ->
                dispatchNewsClick(feature, promo, promos, isCappedPromo)
            feature is PromoFeature.NewsAndTips && promo is Promo.NewsAndTips ->
                trackNewsAndTipsClick(promo, promos)
            feature is PromoFeature.Client && promo is Promo.Client ->
                trackClientBannerClick(promo, promos, isCappedPromo)
            feature is PromoFeature.Contract && promo is Promo.Contract ->
                trackBannerClick(promo, promos, isCappedPromo)
        }
    }

    fun selectDisplayPromos(
        feature: PromoFeature,
        cappedPromos: List<Promo>,
        noCappedPromos: List<Promo>
    ): List<Pair<String, String?>> {
        // This when has no else branch, so adding a PromoFeature subtype needs a branch here.
        // NativeAd, Client and Contract share the banner display logic. For NewsAndTips the capped
        // list is ignored.
        return when (feature) {
            is PromoFeature.NativeAd,
            is PromoFeature.Client,
            is PromoFeature.Contract -> {
                trackBannerDisplay(
                    cappedPromos = cappedPromos,
                    notCappedPromos = noCappedPromos
                )
            }
            is PromoFeature.News -> {
                trackNewsDisplay(
                    cappedPromos = cappedPromos,
                    notCappedPromos = noCappedPromos
                )
            }
            is PromoFeature.NewsAndTips -> {
                buildNewsAndTipsTags(
                    noCappedPromos
                )
            }
        }
    }

    fun partitionByFeature(feature: PromoFeature, promos: List<Promo>): List<Pair<String, String?>> {
        // The first list of each pair always goes to the capped slot and the second to the
        // uncapped slot, whatever the delegate calls are named. For News the visible promos are
        // the capped list; for NewsAndTips the getVisiblePromos result (always empty) is.
        val (cappedPromos, availablePromos) = when (feature) {
            is PromoFeature.NativeAd ->
                partitionNativeAdPromos(feature, promos)

            is PromoFeature.News ->
                newsDelegate.getVisiblePromos(feature, promos.filterIsInstance<Promo.News>()) to
                        newsDelegate.getHiddenPromos(feature, promos.filterIsInstance<Promo.News>())

            is PromoFeature.NewsAndTips ->
                newsAndTipsDelegate.getVisiblePromos(
                    feature,
                    promos.filterIsInstance<Promo.NewsAndTips>()
                ) to
                        newsAndTipsDelegate.getFeaturePromos(
                            feature,
                            promos.filterIsInstance<Promo.NewsAndTips>()
                        )

            is PromoFeature.Client ->
                partitionClientPromos(promos)

            is PromoFeature.Contract ->
                partitionContractPromos(feature, promos)
        }
        // The pairs come back to the caller, but a capped-display tag may already have been sent
        // inside this call.
        return selectDisplayPromos(
            feature = feature,
            cappedPromos = cappedPromos,
            noCappedPromos = availablePromos
        )
    }

    fun trackSelection(feature: PromoFeature, promo: Promo, promos: List<Promo>) {
        // Each branch pairs the delegate's promo list for the feature with that delegate's own
        // capped check. These use different methods per type, such as isPromoLimitReached,
        // isDisplayCapped and isPromoDismissed.
        val (cappedPromos, isCappedPromo) = when {
            feature is PromoFeature.NativeAd && promo is Promo.NativeAd ->
                nativeAdDelegate.getFeaturePromos(
                    feature,
                    promos.filterIsInstance<Promo.NativeAd>()
                ) to nativeAdDelegate.isPromoCapped(promo)

            feature is PromoFeature.News && promo is Promo.News ->
                newsDelegate.getFeaturePromos(
                    feature,
                    promos.filterIsInstance<Promo.News>()
                ) to newsDelegate.isPromoCapped(promo)

            feature is PromoFeature.NewsAndTips && promo is Promo.NewsAndTips ->
                newsAndTipsDelegate.getFeaturePromos(
                    feature,
                    promos.filterIsInstance<Promo.NewsAndTips>()
                ) to newsAndTipsDelegate.isPromoLimitReached(promo)

            // Client promos get their list from selectPromos rather than getFeaturePromos, and
            // their flag comes from the display cap.
            feature is PromoFeature.Client && promo is Promo.Client ->
                clientDelegate.selectPromos(
                    feature,
                    promos.filterIsInstance<Promo.Client>()
                ) to clientDelegate.isDisplayCapped(promo)

            feature is PromoFeature.Contract && promo is Promo.Contract ->
                contractDelegate.selectPromos(
                    feature,
                    promos.filterIsInstance<Promo.Contract>()
                ) to contractDelegate.isPromoDismissed(promo)

            else -> emptyList<Promo>() to false
        }
        // The list passed here only feeds vignetteListe3. In the else case it is empty and the
        // flag is false, but trackClick then matches no branch either, so no tag is sent.
        trackClick(
            feature = feature,
            promo = promo,
            promos = cappedPromos,
            isCappedPromo = isCappedPromo
        )
    }

    companion object
}
