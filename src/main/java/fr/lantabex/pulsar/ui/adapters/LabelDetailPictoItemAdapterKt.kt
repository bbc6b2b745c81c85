/*
 * Fills a label-detail-picto row from plain values and returns its root, so callers can make the
 * whole row clickable.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.utils.setImageTint

fun ListItemLabelDetailPictoBinding.bindDetail(
    text: String,
    subtext: String,
    pictoData: PictoData,
    iconData: IconData? = null,
    isEnabled: Boolean = true,
    notificationCount: Int = 0
): View = with(this) {
    label.text = text
    // An empty subtext hides the detail line.
    detail.run {
        this.text = subtext
        isVisible = subtext.isNotEmpty()
    }

    picto.setImageResource(pictoData.pictoRes)
    pictoData.pictoTint?.also { tintColor ->
        picto.setImageTint(tintColor)
    }

    // A count of 3 shows "3", while zero or a negative count hides the badge.
    extraLabel.apply {
        setText(notificationCount.toString())
        isVisible = notificationCount > 0
    }

    // A null iconData and an iconData without iconRes both hide the icon; its tint is applied only
    // when one is given.
    if (iconData?.iconRes == null) {
        icon.isVisible = false
    } else {
        icon.isVisible = true
        icon.setImageResource(iconData.iconRes)
        iconData.iconTint?.also { iconTint ->
            icon.setImageTint(iconTint)
        }
    }

    root.isEnabled = isEnabled
    // Disabled rows are dimmed
    root.alpha = if (isEnabled) 1f else 0.7f

    return root
}
