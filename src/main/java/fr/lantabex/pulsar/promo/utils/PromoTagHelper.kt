/*
 * Formats promos into tag strings. toDataHelper flattens each Promo subtype into one common
 * PromoDataHelper record, using the Int.MAX_VALUE marker for any capping that subtype lacks.
 * buildTagString then renders that record as ten bracketed fields joined by pipes. createTag runs
 * both steps for one promo, and createCustomTagListPromo repeats it over a list. The class keeps
 * no state between calls.
 */
package fr.lantabex.pulsar.promo.utils

import fr.lantabex.pulsar.promo.ui.model.Promo

class PromoTagHelper {
    // Int.MAX_VALUE marks a capping that is not set; it is written as an empty tag value
    private data class PromoDataHelper(
        val name: String,
        val id: Int,
        val categories: List<Any>,
        val positions: List<Any>,
        val priority: Int,
        val displayCapping: Int = Int.MAX_VALUE,
        val clickCapping: Int = Int.MAX_VALUE,
        val target: String,
        val mobileSegment: String,
        val productCode: String,
    )

    /**
     * List fields join their items with " - " inside one bracket pair, so an empty list prints [].
     * Example: name Spring, id 7, categories A and B, positions 1, priority 2, display capping 3,
     * click capping unset, target P, segment S1 and product X give [Spring]|[7]|[A -
     * B]|[1]|[2]|[3]|[]|[P]|[S1]|[X].
     */
    private fun buildTagString(promoDataHelper: PromoDataHelper): String {
        return listOf(
            "[${promoDataHelper.name}]",
            "[${promoDataHelper.id}]",
            promoDataHelper.categories.joinToString(prefix = "[", separator = " - ", postfix = "]",),
            promoDataHelper.positions.joinToString(prefix = "[", separator = " - ", postfix = "]"),
            "[${promoDataHelper.priority}]",
            "[${if (promoDataHelper.displayCapping == Int.MAX_VALUE) "" else promoDataHelper.displayCapping}]",
            "[${if (promoDataHelper.clickCapping == Int.MAX_VALUE) "" else promoDataHelper.clickCapping}]",
            "[${promoDataHelper.target}]",
            "[${promoDataHelper.mobileSegment}]",
            "[${promoDataHelper.productCode}]"
        ).joinToString("|")
    }

    /**
     * The when has no else branch, so a new Promo subtype stops compilation here until it gets a
     * mapping. Only NativeAd turns its target into a short code through TargetTagValue; the other
     * types copy target unchanged.
     */
    private fun toDataHelper(promo: Promo): PromoDataHelper = when (promo) {
        is Promo.NativeAd -> {
            PromoDataHelper(
                name = promo.name,
                id = promo.id,
                categories = promo.categories,
                positions = promo.positions,
                priority = promo.priority,
                displayCapping = promo.displayCapping,
                clickCapping = promo.clickCapping,
                target = TargetTagValue.fromTarget(promo.target).tagValue,
                mobileSegment = promo.mobileSegment,
                productCode = promo.productCode
            )
        }

        is Promo.News -> {
            // News has a single capping, which is used as the display capping, so its click
            // capping field prints empty.
            PromoDataHelper(
                name = promo.name,
                id = promo.id,
                categories = promo.categories,
                positions = promo.positions,
                priority = promo.priority,
                displayCapping = promo.capping,
                target = promo.target,
                mobileSegment = promo.mobileSegment,
                productCode = promo.productCode
            )
        }

        is Promo.NewsAndTips -> {
            // NewsAndTips passes no capping, so both capping fields print empty.
            PromoDataHelper(
                name = promo.name,
                id = promo.id,
                categories = promo.categories,
                positions = promo.positions,
                priority = promo.priority,
                target = promo.target,
                mobileSegment = promo.mobileSegment,
                productCode = promo.productCode
            )
        }

        is Promo.Client -> {
            PromoDataHelper(
                name = promo.name,
                id = promo.id,
                categories = promo.categories,
                positions = promo.positions,
                priority = promo.priority,
                displayCapping = promo.displayCapping,
                clickCapping = promo.clickCapping,
                target = promo.target,
                mobileSegment = promo.mobileSegment,
                productCode = promo.productCode
            )
        }

        is Promo.Contract -> {
            PromoDataHelper(
                name = promo.name,
                id = promo.id,
                categories = promo.categories,
                positions = promo.positions,
                priority = promo.priority,
                displayCapping = promo.displayCapping,
                clickCapping = promo.clickCapping,
                target = promo.target,
                mobileSegment = promo.mobileSegment,
                productCode = promo.productCode
            )
        }
    }

    fun createTag(promo: Promo): String {
        val promoDataHelper = this.toDataHelper(promo)
        return this.buildTagString(promoDataHelper)
    }

    /**
     * An empty list gives an empty string, and two promos give tagA;tagB with no trailing
     * separator.
     */
    fun createCustomTagListPromo(promos: List<Promo>) =
        promos.joinToString(separator = ";", transform = this::createTag)

    /**
     * Returns an empty string for an empty list. The null branch and one branch per subtype keep
     * this when exhaustive without else, so a new subtype must be added here as well.
     */
    fun getFirstPromoName(promos: List<Promo>) = when (val firstPromo = promos.firstOrNull()) {
        is Promo.NativeAd -> firstPromo.bpceCRM
        is Promo.News -> firstPromo.bpceCRM
        is Promo.NewsAndTips -> firstPromo.bpceCRM
        is Promo.Client -> firstPromo.bpceCRM
        is Promo.Contract -> firstPromo.bpceCRM
        null -> ""
    }

    companion object
}
