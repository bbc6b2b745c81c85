/*
 * Renders one AccountsMenuSwitch as a switch/detail list item and forwards each toggle as a
 * Boolean. Title and subtitle are resolved from the holder's context, and the configured and
 * available values are passed to bindSwitchDetail together with the change handler.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu.adapters

import android.widget.CompoundButton
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindSwitchDetail
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CommonAccountsSwitchAdapter<T : AccountsMenuSwitch>(
    model: T,
    private val callback: (Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch_detail) {

    override fun BaseViewHolder.bind() {
        ListItemSwitchDetailBinding.bind(itemView)
            .run {
                // This is set before bindSwitchDetail runs, so the two-line limit is already in
                // place when the text is bound.
                firstText.setMaxLines(2)

                bindSwitchDetail(
                    model.title.resolveString(context),
                    model.subtitle.resolveString(context),
                    model.configured,
                    model.available,
                    ::onSwitchChanged
                )
            }
    }

    /**
     * Only the new checked value reaches the callback; the model is neither passed nor updated
     * here, so configured stays as it was built unless the caller changes it.
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback(isChecked)
    }
}
