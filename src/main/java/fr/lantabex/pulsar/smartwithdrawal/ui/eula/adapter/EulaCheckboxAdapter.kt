/*
 * Binds the single agreement checkbox row of the EULA list. It sets the label from a string
 * resource rendered as styled text, and it forwards each check change to enableButton with the new
 * checked state.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter

import android.widget.CheckBox
import android.widget.CompoundButton
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class EulaCheckboxAdapter(
    model: EulaEntry.CheckBox,
    private val enableButton: (Boolean) -> Unit
) : ItemAdapter<EulaEntry.CheckBox>(model, R.layout.eula_checkbox_item) {

    private fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        enableButton(buttonView.isChecked)
    }

    override fun BaseViewHolder.bind() {
        itemView.let { view ->
            view as CheckBox
            view.text = view.context.getString(R.string.eula_checkbox_label).toSpanned()
            // Each bind sets a new listener, which replaces any listener left on a recycled view.
            view.setOnCheckedChangeListener(::onCheckedChange)
        }
    }
}
