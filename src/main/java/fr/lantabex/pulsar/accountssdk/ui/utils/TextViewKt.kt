/*
 * Sets a fixed icon as a compound drawable on a TextView. The icon is loaded from resources and
 * given the pixel size of the icon_cross_xs dimension.
 */
package fr.lantabex.pulsar.accountssdk.ui.utils

import android.widget.TextView
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setCompoundDrawableSizes

fun TextView.applyCompoundDrawable() {
    val iconSize = context.dimensionPixelSize(R.dimen.icon_cross_xs)
    setCompoundDrawableSizes(
        iconSize,
        context.loadDrawable(R.drawable.ic_brightness),
    )
}
