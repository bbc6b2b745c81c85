package fr.lantabex.pulsar.greencoach.ui.adaptmyhome

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.AdItemData

/**
 * Items displayed in the AdaptMyHome menu
 */
sealed interface GreenCoachAdaptMyHomeDetails {
    /**
     * Domain data for the title in the AdaptMyHome menu
     * @property title the title of the item
     */
    data class GreenCoachAdaptMyHomeTitleItem(
        val icon: Int,
        val title: Int,
    ) : GreenCoachAdaptMyHomeDetails

    /**
     * Domain data for the action CTA in the AdaptMyHome menu
     * @property title the title of the item
     * @property callback the action to execute when the item is clicked
     * @property subtitle the subtitle of the item
     */
    data class GreenCoachAdaptMyHomeActionItem(
        val title: Int,
        val callback: () -> Unit,
        val subtitle: Int? = null,
    ) : GreenCoachAdaptMyHomeDetails

    /**
     * Specific data class for AdItemAdapter
     * @property image Resource used as the displayed image
     * @property title Optional title resource if any
     * @property description Resource used as item's description
     * @property clickableText Resource used as item's text
     */
    data class AdItem(
        val image: Int,
        override val title: Int?,
        override val description: Int,
        @param:StringRes
        val clickableText: Int,
        val actionType: ActionType,
    ) : GreenCoachAdaptMyHomeDetails,
        AdItemData {
        override val buttonText: Int get() = clickableText

        /**
         * The image resource is exposed the same way, while title and description are overridden
         * as constructor properties.
         */
        override val imageRes: Int get() = image
    }
}
