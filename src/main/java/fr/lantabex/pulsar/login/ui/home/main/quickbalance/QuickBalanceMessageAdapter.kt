/*
 * Renders a quick-balance row that holds a message. On bind it resolves the optional message text
 * against the context and chooses a colour and an icon depending on whether the row is an error.
 * It then tints the text and the icon with that same theme colour and rounds the card.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.AugmentedQuickBalanceMessageItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.applyCornerRadii
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class QuickBalanceMessageAdapter(
    model: QuickBalanceRow.Message
) : ItemAdapter<QuickBalanceRow.Message>(model, R.layout.augmented_quick_balance_message_item) {

    override fun BaseViewHolder.bind() {
        AugmentedQuickBalanceMessageItemBinding.bind(itemView).apply {
            // A null message yields an empty string, so a recycled view never keeps the text of
            // the row it showed before.
            quickBalanceMessage.text = model.message?.resolveString(context).orEmpty()

            // Errors always get the error colour and warning icon and ignore model.icon; other rows
            // use model.icon, falling back to the info icon.
            val (attrColor, attrIcon) =
                if (model.isError) R.attr.colorError to R.drawable.augmented_ic_warning
                else android.R.attr.textColorPrimary to (model.icon ?: R.drawable.augmented_ic_info)

            quickBalanceMessage.setTextColor(context.getThemeColor(attrColor))
            quickBalanceMessage.setCompoundDrawablesRes(attrIcon)
            // compoundDrawables[0] is the left drawable, the one set just above. Tinting it with
            // attrColor keeps the icon and the text matching, for example colorError on both for
            // an error row.
            quickBalanceMessage.compoundDrawables[0].setTint(context.getThemeColor(attrColor))

            cardView.applyCornerRadii(context, R.dimen.corner_radius_card, R.dimen.corner_radius)
        }
    }
}
