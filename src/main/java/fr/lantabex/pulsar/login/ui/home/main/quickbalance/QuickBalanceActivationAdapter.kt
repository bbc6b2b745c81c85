/*
 * Binds the activation row, which shows a text and an icon and calls the callback on click. The
 * card is WRAP_CONTENT wide when the row is alone and MATCH_PARENT otherwise. Its corner radii and
 * alpha follow that same flag. The width change is animated: a ChangeBounds transition on the card
 * is started with beginDelayedTransition right after the layout params change. That order works
 * because the new bounds only apply at the next layout pass, which the transition then animates.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.AugmentedQuickBalanceActivationItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.applyCornerRadii
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class QuickBalanceActivationAdapter(
    model: QuickBalanceRow.Activation,
    private val callback: () -> Unit
) : ItemAdapter<QuickBalanceRow.Activation>(model, R.layout.augmented_quick_balance_activation_item) {

    /**
     * Keyed by the layout id rather than model content, so any two activation items share the same
     * diff key.
     */
    override val diffKey = layoutId

    override fun BaseViewHolder.bind() {
        with(AugmentedQuickBalanceActivationItemBinding.bind(itemView)) {
            activation.text = context.getString(model.text)
            activation.setCompoundDrawablesRes(model.iconRes)
            card.setOnClickListener { callback() }
            card.applyCornerRadii(
                context,
                if (model.isAlone) R.dimen.quick_balance_corner_radius else R.dimen.quick_balance_inner_corner_radius,
                R.dimen.quick_balance_corner_radius
            )
            // Alpha is reset only in the non-alone case; when the row is alone, whatever alpha the
            // card already has is left as it is.
            if (!model.isAlone)
                card.alpha = 1f

            // Only the card's bounds are animated, over 200 ms.
            val transition = TransitionSet().apply {
                addTransition(ChangeBounds().apply {
                    addTarget(card)
                    duration = 200
                })
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        // The text stays hidden while the card resizes and fades back in with
                        // animateAlpha once the bounds animation ends.
                        activation.visibility = View.INVISIBLE
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        activation.animateAlpha()
                    }

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}
                })
            }
            card.updateLayoutParams {
                width = if (model.isAlone) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Scoped to the binding root, so only changes inside this item are animated.
            TransitionManager.beginDelayedTransition(this.root, transition)
        }
    }
}
