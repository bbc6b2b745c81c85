/*
 * Holds the partner insert card's image, optional title, description and button text, exposed to
 * AdItemData under its names.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.AdItemData

internal data class MobilityAdItem(
    @DrawableRes val image: Int,
    @StringRes override val title: Int?,
    @StringRes override val description: Int,
    @StringRes val clickableText: Int
) : MobilityHelpEntry, AdItemData {

    /**
     * Maps clickableText onto buttonText.
     */
    override val buttonText: Int
        get() = clickableText
    override val imageRes: Int
        get() = image
}
