/*
 * Binds a notification channel row: a switch with a picto, a title and an optional subtitle. The
 * picto tint and the switch's editability both follow the channel's isEditable flag. Any checked
 * change calls onCheckedAction, which receives neither the button nor the new checked value.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import android.widget.CompoundButton
import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindSwitchDetailPicto
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class CoachNotificationsMenuChannelAdapter<T : NotificationChannelItemData>(
    model: T,
    private val onCheckedAction: () -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch_detail_picto) {

    override fun BaseViewHolder.bind() {
        ListItemSwitchDetailPictoBinding.bind(itemView)
            .apply {
                // Non-editable channels get the disabled theme colour: isEditable false tints the
                // picto with colorDisabled instead of colorPrimary.
                val colorAttr = if (model.channel.isEditable) {
                    R.attr.colorPrimary
                } else {
                    R.attr.colorDisabled
                }
                pictoImage.setColorFilter(
                    context.getThemeColor(colorAttr)
                )
                // firstText is hidden when subTitle is null, and orEmpty then passes an empty
                // string below.
                firstText.isVisible = model.channel.subTitle != null
                // The title uses overriddenTitle when set and falls back to the string resource of
                // the detail's label.
                bindSwitchDetailPicto(
                    model.channel.overriddenTitle?.resolveString(context) ?: context.getString(model.channel.detail.label),
                    model.channel.subTitle?.resolveString(context).orEmpty(),
                    model.channel.isActive,
                    model.channel.detail.image,
                    model.channel.isEditable,
                    CompoundButton.OnCheckedChangeListener { _, _ -> onCheckedAction() }
                )
            }
    }
}
