/*
 * Binds an ErrorAdapterData model to the generic service-unavailable layout inside a list. The
 * title always shows, the message line appears only when there is a description, and the icon is
 * the model's drawable or ic_error when none is given. Every view is set again on each bind, so a
 * reused row holds nothing from an earlier model.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ErrorListItemAdapter<T : ErrorAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.error_generic_service_unavailable_layout) {

    override fun BaseViewHolder.bind() {
        val binding = ErrorGenericServiceUnavailableLayoutBinding.bind(itemView)

        binding.root.isVisible = true
        binding.title.text = model.title.resolveString(context)
        // GONE rather than INVISIBLE, so a missing description frees its space instead of leaving
        // a gap.
        binding.message.visibility = if (model.description != null) View.VISIBLE else View.GONE
        model.description?.let {
            binding.message.text = it.resolveString(context)
        }
        // setImageResource returns Unit, so the elvis branch runs only when icon is null and then
        // sets ic_error.
        model.icon?.let(binding.icon::setImageResource)
            ?: binding.icon.setImageResource(R.drawable.ic_error)
    }

}
