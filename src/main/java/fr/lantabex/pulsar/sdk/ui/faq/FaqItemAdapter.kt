/*
 * Binds one FAQ topic to a list row with a title, a collapsible body, an expand icon and an
 * optional more button. bind sets the row straight to the topic's isExpanded state. A click first
 * hands the topic to onFaqItemClicked, then animates the icon and body towards the opposite of the
 * bound isExpanded, the state a toggle would give.
 */
package fr.lantabex.pulsar.sdk.ui.faq

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.FaqListItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FaqItemAdapter(
    faq: FaqTopic,
    private val onMoreButtonClicked: ((FaqTopic) -> Unit)? = null,
    private val onFaqItemClicked: (FaqTopic) -> Unit
) : ItemAdapter<FaqTopic>(faq, R.layout.faq_list_item) {

    /**
     * Rotates to 180 when the bound topic is collapsed and to 0 when expanded, the reverse of
     * bind. A click on a collapsed row therefore ends at the rotation bind gives an expanded one.
     */
    private fun updateExpandIcon(itemView: View, faqTopic: FaqTopic) {
        val duration = itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        FaqListItemBinding.bind(itemView).icon.animate()
            .setDuration(duration)
            .rotation(if (!faqTopic.isExpanded) 180.0F else 0.0F)
            .start()
    }

    /**
     * Also inverted: a collapsed topic makes the body VISIBLE and shows the more button only when
     * both a child and a handler exist.
     */
    private fun updateContentVisibility(itemView: View, model: FaqTopic) {
        val transitionSet = TransitionSet()
            .apply {
                duration =
                    itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                addTransition(ChangeBounds())
            }
        // Started before the visibility changes so that ChangeBounds animates the row's resulting
        // size change.
        TransitionManager.beginDelayedTransition(itemView as ViewGroup, transitionSet)
        FaqListItemBinding.bind(itemView).apply {
            faqItemContent.visibility = if (!model.isExpanded) VISIBLE else GONE
            // When collapsing, or when there is no child or no handler, the more button is hidden.
            moreAction.visibility =
                if (model.isExpanded || model.child == null || onMoreButtonClicked == null) GONE else VISIBLE
        }
    }

    override fun BaseViewHolder.bind() {
        FaqListItemBinding.bind(itemView)
            .apply {
                subtitle.text =
                    model.title.resolveString(itemView.context).toSpanned()
                faqItemContent.text =
                    model.content.resolveString(itemView.context).toSpanned()
                faqItemContent.visibility = if (model.isExpanded) VISIBLE else GONE
                layout.setOnClickListener {
                    onFaqItemClicked(model)
                    updateExpandIcon(itemView, model)
                    updateContentVisibility(itemView, model)
                }
                icon.rotation = if (model.isExpanded) 180.0F else 0.0F
                // Needs both the child and the handler. Otherwise the button stays GONE whatever
                // the expanded state.
                if (model.child != null && onMoreButtonClicked != null) {
                    moreAction.visibility = if (!model.isExpanded) GONE else VISIBLE
                    moreAction.text = model.child?.second
                        ?.resolveString(itemView.context)
                    moreAction.setOnClickListener {
                        onMoreButtonClicked.invoke(model)
                    }
                } else {
                    moreAction.visibility = GONE
                }

            }

    }

    private val title: StringFactory = faq.title
    /**
     * The key is the title of the topic given at construction, not the bound model, so topics with
     * equal titles give equal keys.
     */
    override val diffKey: Any get() = title
}
