/*
 * Two binders fill a label-picto row and return its root: bindPicto reads the label from a string
 * resource, and bindPictoText takes a string that is already resolved. Apart from that, both set
 * the same picture, badge, trailing icon and enabled state.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding

fun ListItemLabelPictoBinding.bindPicto(
    @StringRes textRes: Int,
    @DrawableRes pictoRes: Int,
    @DrawableRes iconRes: Int? = R.drawable.n,
    isEnabled: Boolean = true,
    notificationCount: Int = 0
): View = with(this) {
    label.setText(textRes)
    picto.setImageResource(pictoRes)
    // The badge shows the count only above zero, so the default of 0 keeps it hidden.
    extraLabel.apply {
        text = notificationCount.toString()
        isVisible = notificationCount > 0
    }

    // A null iconRes hides the trailing icon; unlike the label binders, these apply no tint.
    if (iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconRes)
    }

    // Disabled rows drop to 0.7 alpha.
    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1f else 0.7f

    return root
}

fun ListItemLabelPictoBinding.bindPictoText(
    text: String,
    @DrawableRes pictoRes: Int,
    @DrawableRes iconRes: Int? = R.drawable.n,
    isEnabled: Boolean = true,
    notificationCount: Int = 0
): View = with(this) {
    label.text = text
    picto.setImageResource(pictoRes)
    extraLabel.apply {
        setText(notificationCount.toString())
        isVisible = notificationCount > 0
    }

    if (iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconRes)
    }

    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1f else 0.7f

    return root
}
