/*
 * Holds one banner row's data: title and picture resource ids, subtitle text resolved later with a
 * context, the tap action and a trailing-picto flag.
 */
package fr.lantabex.pulsar.greencoach.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class BannerItem(
    @StringRes val title: Int,
    val text: StringFactory,
    @DrawableRes val picto: Int,
    val callback: () -> Unit,
    val hasTrailingPicto: Boolean = false,
) : GreenCoachMenuEntry
