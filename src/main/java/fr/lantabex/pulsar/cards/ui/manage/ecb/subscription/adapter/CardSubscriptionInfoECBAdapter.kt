/*
 * Binds one expandable section: a title with its icon, an arrow, a body text, and a list of lines
 * that each have an icon. Tapping either the arrow or the whole item flips isExpanded on the model
 * and animates the change. Because the flag is stored on the model and not on the views, onBind
 * can restore the right look whenever a holder is rebound.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbExpandableItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toDisplayText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getDrawableCompat
import fr.lantabex.pulsar.ui.utils.setDrawables
import fr.lantabex.pulsar.ui.utils.setDrawablesRelative

class CardSubscriptionInfoECBAdapter(model: CardSubscriptionInfoECBRow.Section) :
    ItemAdapter<CardSubscriptionInfoECBRow.Section>(model, R.layout.card_subscription_ecb_expandable_item) {

    // Views
    private fun animateVisibility(view: View) {
        // Runs after the flag has been flipped. A view being expanded starts 32 px above its place
        // and slides back to rest over 200 ms. Visibility is set straight from the flag.
        view.translationY = if (!model.isExpanded) 32f
        else -32f
        view.animate().setDuration(200).translationY(0f).start()
        view.visibility = if (model.isExpanded) View.VISIBLE else View.GONE
    }

    private fun updateViews(text: TextView, textsIcons: LinearLayout) {
        animateVisibility(text)
        animateVisibility(textsIcons)
    }

    private fun toggleExpanded(icon: ImageView, text: TextView, textsIcons: LinearLayout) {
        // The flag must flip before the animations run, because both the rotation and
        // animateVisibility read the new value.
        model.isExpanded = !model.isExpanded
        icon.animate().setDuration(200).rotation(if (model.isExpanded) 180f else 0f).start()
        updateViews(text, textsIcons)
    }

    override fun BaseViewHolder.onBind() {
        with(CardSubscriptionEcbExpandableItemBinding.bind(itemView)) {
            // Title
            sectionInfoTitle.text = model.title.interpret(context).toDisplayText()
            sectionInfoTitle.setDrawables(context.getDrawableCompat(model.icon))
            // Recycled views may carry an old state, so the arrow angle and both visibilities are
            // reset here from the model, without any animation.
            expandableIcon.rotation = if (model.isExpanded) 180f else 0f
            infoExpandedText.visibility = if (model.isExpanded) View.VISIBLE else View.GONE
            infoExpandedIconText.visibility = if (model.isExpanded) View.VISIBLE else View.GONE

            // The arrow and the whole item call the same toggle, so either tap gives the same
            // result.
            expandableIcon.setOnClickListener { toggleExpanded(expandableIcon, infoExpandedText, infoExpandedIconText) }

            root.setOnClickListener { toggleExpanded(expandableIcon, infoExpandedText, infoExpandedIconText) }

            // Content
            infoExpandedText.text = model.text.interpret(context).toDisplayText()
            // Old lines are cleared first; without this, every rebind would add the list again.
            infoExpandedIconText.removeAllViews()
            model.listInfos?.forEach { (textRes, iconRes) ->
                TextView(context).apply {
                    text = textRes.interpret(context).toDisplayText()
                    // The dimension is read in pixels and truncated to an Int for setPadding.
                    setPadding(0, 0, 0, resources.getDimension(R.dimen.card_ecb_info_bottom_padding).toInt())
                    setDrawablesRelative(context.getDrawableCompat(iconRes), null, null, null)
                    gravity = Gravity.CENTER_VERTICAL
                }.also { infoExpandedIconText.addView(it) }
            }
        }
    }

    companion object
}
