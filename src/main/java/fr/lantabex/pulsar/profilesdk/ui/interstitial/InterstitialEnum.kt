/*
 * Maps each pair of an interstitial action and contact type to the resources shown on that screen:
 * toolbar title, image, title and fallback title, mention, accept and refuse labels, and a
 * mandatory flag. Callers look a screen up through findByActionAndType, which matches both fields.
 * Every declared constant has mandatory set to false.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import fr.lantabex.pulsar.profilesdk.R

/**
 * Interstitial enums
 */
enum class InterstitialEnum(
    val action: InterstitialAction,
    val type: InterstitialType,
    val toolbarTitle: Int,
    val image: Int,
    val title: Int,
    val titleFallback: Int,
    val mention: Int,
    val accepted: Int,
    val refused: Int,
    val mandatory: Boolean
) {
    /**
     * Mobile interstitial
     */
    MOBILE_CREATE(
        InterstitialAction.CREATE,
        InterstitialType.MOBILE,
        R.string.G,
        R.drawable.a,
        R.string.I,
        R.string.J,
        R.string.H,
        R.string.F,
        R.string.e,
        false
    ),
    /**
     * Keeps MOBILE_CREATE's toolbar title, image and mention but swaps the title, fallback and
     * button labels; every UPDATE constant uses h and g for accepted and refused, every CREATE one
     * F and e.
     */
    MOBILE_UPDATE(
        InterstitialAction.UPDATE,
        InterstitialType.MOBILE,
        R.string.G,
        R.drawable.a,
        R.string.K,
        R.string.L,
        R.string.H,
        R.string.h,
        R.string.g,
        false
    ),

    /**
     * Email interstitials
     */
    EMAIL_CREATE(
        InterstitialAction.CREATE,
        InterstitialType.EMAIL,
        R.string.v,
        R.drawable.b,
        R.string.z,
        R.string.A,
        R.string.w,
        R.string.F,
        R.string.e,
        false
    ),
    /**
     * Copies every value from EMAIL_CREATE and differs only in type; enum entries are created in
     * declaration order, so this entry must stay below EMAIL_CREATE for those properties to be set
     * when read.
     */
    EMAIL_PRO_CREATE(
        action = EMAIL_CREATE.action,
        type = InterstitialType.EMAIL_PRO,
        toolbarTitle = EMAIL_CREATE.toolbarTitle,
        image = EMAIL_CREATE.image,
        title = EMAIL_CREATE.title,
        titleFallback = EMAIL_CREATE.titleFallback,
        mention = EMAIL_CREATE.mention,
        accepted = EMAIL_CREATE.accepted,
        refused = EMAIL_CREATE.refused,
        mandatory = EMAIL_CREATE.mandatory
    ),

    EMAIL_UPDATE(
        InterstitialAction.UPDATE,
        InterstitialType.EMAIL,
        R.string.v,
        R.drawable.b,
        R.string.C,
        R.string.D,
        R.string.B,
        R.string.h,
        R.string.g,
        false
    ),
    /**
     * Same copying pattern from EMAIL_UPDATE, so it must likewise stay declared after
     * EMAIL_UPDATE.
     */
    EMAIL_PRO_UPDATE(
        action = EMAIL_UPDATE.action,
        type = InterstitialType.EMAIL_PRO,
        toolbarTitle = EMAIL_UPDATE.toolbarTitle,
        image = EMAIL_UPDATE.image,
        title = EMAIL_UPDATE.title,
        titleFallback = EMAIL_UPDATE.titleFallback,
        mention = EMAIL_UPDATE.mention,
        accepted = EMAIL_UPDATE.accepted,
        refused = EMAIL_UPDATE.refused,
        mandatory = EMAIL_UPDATE.mandatory
    );

    companion object {
        /**
         * Returns the first constant whose action and type both equal the arguments, or null for a
         * null argument or an unmatched pair; each of the six pairs occurs once, so declaration
         * order does not change the result.
         */
        fun findByActionAndType(
            interstitialActionEnum: InterstitialAction?,
            interstitialTypeEnum: InterstitialType?
        ): InterstitialEnum? =
            values().firstOrNull { it.action == interstitialActionEnum && it.type == interstitialTypeEnum }
    }
}
