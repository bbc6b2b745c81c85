/*
 * Binds an expandable section row: a title with a leading icon, a body text, and an optional list
 * of lines that each have their own icon. The model's isExpanded flag decides whether the body is
 * shown. A tap on the chevron or the whole row flips that flag on the model, rotates the chevron
 * and slides both body views into place. Because the state lives in the mutable Section model, a
 * later bind shows the same state without animation.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbExpandableItemBinding
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow.Section
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesWithBounds

class CardSubscriptionInfoECBAdapter(model: Section) : ItemAdapter<Section>(model, R.layout.card_subscription_ecb_expandable_item) {

    override fun BaseViewHolder.bind() {
        with(CardSubscriptionEcbExpandableItemBinding.bind(itemView)) {
            sectionInfoTitle.text = model.title.resolveString(context).toSpanned()
            sectionInfoTitle.setCompoundDrawablesWithBounds(left = context.loadDrawable(model.icon))
            // 180 degrees means expanded and 0 means collapsed; toggleExpanded animates to these
            // same values, so the bound and animated angles agree.
            expandableIcon.rotation = if (model.isExpanded) 180f else 0f
            infoExpandedText.isVisible = model.isExpanded
            infoExpandedIconText.isVisible = model.isExpanded
            expandableIcon.setOnClickListener { toggleExpanded(expandableIcon, infoExpandedText, infoExpandedIconText) }
            root.setOnClickListener { toggleExpanded(expandableIcon, infoExpandedText, infoExpandedIconText) }
            infoExpandedText.text = model.text.resolveString(context).toSpanned()
            // This clears lines added by an earlier bind of this view, so lines are not added
            // twice.
            infoExpandedIconText.removeAllViews()
            // When listInfos is null, the container stays empty.
            model.listInfos?.forEach {
                TextView(context).apply {
                    text = it.first.resolveString(context).toSpanned()
                    // Only bottom padding is set, and the dimension is cut down to whole pixels.
                    setPadding(0, 0, 0, resources.getDimension(R.dimen.text_space_size).toInt())
                    setCompoundDrawablesWithBounds(context.loadDrawable(it.second), null, null, null)
                    gravity = Gravity.CENTER_VERTICAL
                    infoExpandedIconText.addView(this)
                }
            }
        }
    }

    private fun toggleExpanded(icon: ImageView, text: TextView, textsIcons: LinearLayout) {
        // The flag is changed on the model itself, so the new state is kept when the row is bound
        // again.
        model.isExpanded = !model.isExpanded
        icon.animate()
            .setDuration(ANIMATION_DURATION)
            .rotation(if (model.isExpanded) 180f else 0f)
            .start()
        updateTextAndIcons(text, textsIcons)
    }

    private fun updateTextAndIcons(text: TextView, textsIcons: LinearLayout) {
        animateSectionVisibility(text)
        animateSectionVisibility(textsIcons)
    }

    private fun animateSectionVisibility(v: View) {
        // For example, expanding starts the view at -32 and collapsing starts it at 32; both then
        // move to 0 over 200 ms. Visibility is switched right away, so a collapsing view is gone
        // while its slide still runs.
        v.translationY = if (!model.isExpanded) ANIMATION_OFFSET else -ANIMATION_OFFSET
        v.animate()
            .setDuration(ANIMATION_DURATION)
            .translationY(0f)
            .start()
        v.isVisible = model.isExpanded
    }

    companion object {
        /**
         * The 200 ms duration is shared by the chevron rotation and the slide; the offset is in
         * pixels.
         */
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_OFFSET = 32f
    }
}
