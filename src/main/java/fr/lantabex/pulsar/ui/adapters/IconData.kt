/*
 * Pairs an optional drawable and tint; the defaults give ic_label_detail with no tint.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.ui.R

data class IconData(
    @DrawableRes val iconRes: Int? = R.drawable.ic_label_detail,
    @ColorInt val iconTint: Int? = null
)
