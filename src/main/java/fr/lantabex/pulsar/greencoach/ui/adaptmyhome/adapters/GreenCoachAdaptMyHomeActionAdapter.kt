/*
 * Binds one clickable action row in a recycler list from its model. The title is always set, the
 * subtitle is shown only when the model has one, and a tap anywhere on the row ends in the model's
 * callback.
 */
package fr.lantabex.pulsar.greencoach.ui.adaptmyhome.adapters

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachCardDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomeDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class GreenCoachAdaptMyHomeActionAdapter(
    model: GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem
) : ItemAdapter<GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem>(
    model,
    R.layout.p
) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachCardDetailsRecyclerviewItemBinding.bind(itemView)
        binding.secondaryText.setText(model.title)
        // Visibility is set on every bind, so a recycled row that last showed a subtitle hides it
        // when the new model has none.
        binding.subtitle.isVisible = model.subtitle != null
        // The subtitle value is converted with toInt() and passed to the Int overload of setText,
        // so it is used as a string resource id, not as literal text.
        model.subtitle?.let { binding.subtitle.setText(it.toInt()) }
        InstrumentationCallbacks.C(binding.root) { onActionClicked(it) }
    }

    /**
     * The clicked view is ignored. Every click on the row runs only model.callback().
     */
    private fun onActionClicked(view: View) {
        model.callback()
    }
}
