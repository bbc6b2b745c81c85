/*
 * Has the same shape as MobilityHelpCarEntry. The view model builds it from the national vehicle
 * help URL.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class MobilityHelpVehicleEntry(
    @StringRes override val title: Int,
    @DrawableRes override val picto: Int,
    override val source: MobilityHelpSource
) : MobilityHelpEntry, MobilityItemData
