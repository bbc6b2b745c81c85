/*
 * Builds a divider line as a plain View, not as the Divider class, with a colorDivider background,
 * full parent width and 1 dp height.
 */
@file:JvmName("DividerKt")

package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.dpToPx
import fr.lantabex.pulsar.ui.utils.getThemeColor

fun Context.createDivider(): View {
    val context = this
    val divider = View(context)
    divider.setBackgroundColor(divider.context.getThemeColor(R.attr.colorDivider))

    val margin = divider.context.dimensionPixelSize(R.dimen.divider_horizontal_margin)
    val layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        divider.dpToPx(1)
    )
    // Only the left and right margins are set, both from divider_horizontal_margin; they take
    // effect only in parents that honour MarginLayoutParams.
    layoutParams.setMargins(margin, 0, margin, 0)
    divider.layoutParams = layoutParams
    return divider
}
