/*
 * Binds a label row in two ways: bindLabel takes styled text and optional container margins, and
 * bindLabelText takes a plain string and leaves margins alone. Both show or hide the trailing
 * icon, set the enabled state with dimming, and return the root view so a click listener can be
 * attached.
 */
package fr.lantabex.pulsar.ui.adapters

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.setImageTint

fun ListItemLabelBinding.bindLabel(
    text: Spanned,
    @DrawableRes iconRes: Int? = R.drawable.n,
    isEnabled: Boolean = true,
    @ColorInt
    iconTint: Int? = null,
    containerMargin: MarginItem? = null
): View {
    // Only sides given as dimension resources change, so a null side keeps the margin the
    // container already had, and a null MarginItem skips margin handling entirely.
    containerMargin?.also {
        container.run {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                it.top?.also {
                    topMargin = root.context.dimensionPixelSize(it)
                }
                it.right?.also {
                    rightMargin = root.context.dimensionPixelSize(it)
                }
                it.bottom?.also {
                    bottomMargin = root.context.dimensionPixelSize(it)
                }
                it.left?.also {
                    leftMargin = root.context.dimensionPixelSize(it)
                }
            }
            // Assigning the params back calls setLayoutParams, which requests a new layout so the
            // changed margins take effect.
            layoutParams = layoutParams
        }
    }
    label.text = text

    // Passing iconRes = null hides the icon, while leaving the argument out shows the default
    // drawable.
    if (iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconRes)
        iconTint?.also { icon.setImageTint(it) }
    }

    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1f else 0.7f

    return root
}

fun ListItemLabelBinding.bindLabelText(
    text: String,
    @DrawableRes iconRes: Int? = R.drawable.n,
    isEnabled: Boolean = true,
    @ColorInt
    iconTint: Int? = null
): View {
    label.text = text

    if (iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconRes)
        iconTint?.also { icon.setImageTint(it) }
    }

    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1f else 0.7f

    return root
}
