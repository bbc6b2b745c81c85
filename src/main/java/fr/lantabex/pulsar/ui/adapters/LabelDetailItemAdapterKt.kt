/*
 * Shared binder for label/detail rows, also usable outside the adapter. It sets the label, an
 * optional detail line and an optional tinted icon, dims disabled rows to 0.7 alpha, and returns
 * the root view.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.utils.setImageTint

fun bindLabelDetail(
    binding: ListItemLabelDetailBinding,
    text: String,
    subtext: String,
    @DrawableRes iconRes: Int? = R.drawable.ic_label_detail,
    isEnabled: Boolean = true,
    @ColorInt iconTint: Int? = null
): View = binding.apply {

    label.text = text

    detail.text = subtext
    // An empty subtext hides the detail line; for example, passing "" leaves only the label
    // showing.
    detail.isVisible = subtext.isNotEmpty()

    if (iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconRes)

        // Applied only when a tint is given; with null, the icon keeps whatever tint the view
        // already has.
        iconTint?.let { icon.setImageTint(it) }
    }

    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1F else 0.7F
}.root
