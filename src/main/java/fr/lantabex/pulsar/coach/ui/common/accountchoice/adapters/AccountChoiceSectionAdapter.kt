/*
 * Binds a section header in the account choice list: one label with a bold title above its
 * description, an expand arrow shown only for expandable sections, and a checked state. Expanding
 * is handled here: the model is flipped in place and the arrow animates, then onExpandableClicked
 * is called. Checking is only reported through onChecked, and the label shows whatever
 * checkedState the model holds at bind.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ImageView

import androidx.core.view.isVisible

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachAccountChoiceSectionListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountChoiceSectionAdapter(
    model: AccountChoiceEntry.Section,
    private val onChecked: (Int) -> Unit,
    private val onExpandableClicked: (Int) -> Unit
) : ItemAdapter<AccountChoiceEntry.Section>(model, R.layout.coach_account_choice_section_list_item) {

    /**
     * Rotation 180 means expanded and 0 means collapsed, which matches what bind sets without
     * animation.
     */
    private fun toggleExpanded(icon: ImageView) {
        model.isExpanded = !model.isExpanded
        icon.animate().setDuration(200L).rotation(if (model.isExpanded) 180F else 0F).start()
        onExpandableClicked(model.id)
    }

    override fun BaseViewHolder.bind() {
        with(CoachAccountChoiceSectionListItemBinding.bind(itemView)) {
            // start is 0 on the fresh builder. The exclusive span end keeps the description
            // appended below out of the bold style.
            val title = SpannableStringBuilder().apply {
                val start = length
                append(model.title.resolveString(context))
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            accountLabel.text = title
                .append("\n")
                .append(model.description.resolveString(context))
            sectionBackground.isVisible = model.isExpandable
            sectionBackground.contentDescription = context
                .getString(
                    R.string.coach_account_choice_section_expand_description,
                    model.title.resolveString(context)
                )
            // Set directly at bind so that a recycled view shows the model's state without
            // replaying the animation.
            sectionBackground.rotation = if (model.isExpanded) 180F else 0F
            sectionBackground.setOnClickListener {
                toggleExpanded(sectionBackground)
            }
            root.setOnClickListener {
                toggleExpanded(sectionBackground)
            }
            accountLabel.setOnClickListener {
                onChecked(model.id)
            }
            accountLabel.setCheckedState(model.checkedState)
        }
    }
}
