/*
 * One clickable help row with its label, pictogram and the source opened when it is tapped.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class MobilityHelpCarEntry(
    @StringRes override val title: Int,
    @DrawableRes override val picto: Int,
    override val source: MobilityHelpSource
) : MobilityHelpEntry, MobilityItemData
