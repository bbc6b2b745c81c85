/*
 * Renders one Details row: icon, section label, an optional detail line, an optional mention line
 * and a contact switch. bind resolves the StringFactory values against the view context. Whether
 * those strings are empty decides the visibility, the mention colour and whether the switch is
 * enabled. Switch changes are sent to the callback with the new checked state.
 */
package fr.lantabex.pulsar.profile.ui.newsletters.adapters

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ListItemLabelDetailMentionSwitchBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

class NewslettersMediaAdapter(
    model: NewslettersEntry.Details,
    private val callback: (Boolean) -> Unit,
) : ItemAdapter<NewslettersEntry.Details>(
    model,
    R.layout.r
) {
    override fun BaseViewHolder.bind() {
        val binding: ListItemLabelDetailMentionSwitchBinding =
            ListItemLabelDetailMentionSwitchBinding.bind(itemView)

        ContextCompat
            .getDrawable(
                context,
                model.image
            ).let(binding.icon::setImageDrawable)

        binding
            .detailText
            .text = context.getString(model.section)

        val textToString = model.detail.resolveString(context)

        with(binding.detail) {
            isVisible = textToString.isNotEmpty()
        }

        binding
            .detail
            .text = textToString

        val mentionTextString = model.mention.resolveString(context)

        with(binding.mention) {
            isVisible = mentionTextString.isNotEmpty()
        }

        binding
            .mention
            .text = mentionTextString

        // Only a row with a mention but no detail, such as an email row with no reference, gets
        // the theme colour a.
        if (textToString.isEmpty() && mentionTextString.isNotEmpty()) {
            binding
                .mention
                .setTextColor(context.getThemeColor(R.attr.a))
        }

        // The listener is detached before isChecked is set, so restoring the model state during
        // bind does not call the callback. It is attached again after the enabled state is set.
        binding.mentionSwitch.setOnCheckedChangeListener(null)
        binding
            .mentionSwitch
            .isChecked = model.isContact

        // The switch can be toggled only while a detail is shown. A Mobile row without a secure
        // number therefore keeps it disabled.
        binding
            .mentionSwitch
            .isEnabled = textToString.isNotEmpty()

        binding
            .mentionSwitch
            .setOnCheckedChangeListener { _, isChecked -> callback.invoke(isChecked) }
    }
}
