/*
 * Shared contract for clickable help rows: title, pictogram and the source to open.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal sealed interface MobilityItemData {

    @get:StringRes
    val title: Int

    @get:DrawableRes
    val picto: Int

    val source: MobilityHelpSource
}
