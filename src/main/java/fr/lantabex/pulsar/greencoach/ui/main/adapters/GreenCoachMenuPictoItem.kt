package fr.lantabex.pulsar.greencoach.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the green coach main menu: its label and its pictogram.
 */
data class GreenCoachMenuPictoItem(
    @StringRes val title: Int,
    @DrawableRes val picto: Int,
) : GreenCoachMenuEntry
