package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

import androidx.annotation.StringRes

/**
 * Plain text row of the carbon footprint hub menu.
 */
data class GreenCoachMenuHubTextItem(
    @StringRes val text: Int,
) : GreenCoachCarbonFootprintHubMenuEntry()
