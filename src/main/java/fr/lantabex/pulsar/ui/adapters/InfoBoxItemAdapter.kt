/*
 * Binds an InfoBoxData model to the InfoBox widget in a list row, setting title, text and style
 * from the model. An action button is wired and shown only when the adapter has a buttonAction and
 * the model has an actionText. If either is missing, the action stays hidden.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemInfoBoxBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class InfoBoxItemAdapter<T : InfoBoxData>(model: T, val buttonAction: (() -> Unit)? = null) :
    ItemAdapter<T>(model, R.layout.list_item_info_box) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemInfoBoxBinding.bind(itemView)

        binding.infoBox.setTitle(model.title.resolveString(context))
        binding.infoBox.setText(model.text.resolveString(context))

        if (buttonAction != null && model.actionText != null) {
            // actionText is an interface getter that cannot be smart-cast after the null check, so
            // the safe call and orEmpty are needed to compile.
            binding.infoBox.setAction(model.actionText?.resolveString(context).orEmpty()) { buttonAction?.invoke() }
        }
        // Visibility follows the same condition: both a handler and actionText must exist.
        binding.infoBox.action.isVisible = buttonAction != null && model.actionText != null

        binding.infoBox.setStyle(model.style)
    }

}
