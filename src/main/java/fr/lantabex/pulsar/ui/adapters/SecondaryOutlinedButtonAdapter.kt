/*
 * Binds an outlined button list item. Its label is resolved from the model's text each time the
 * item is bound, and clicks call the constructor callback through handleClick, which ignores the
 * clicked View.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SecondaryOutlinedButtonAdapter<T : ButtonAdapterData> constructor(
    model: T,
    private val onClick: () -> Unit
) : ItemAdapter<T>(
    model, R.layout.s
) {
    private fun handleClick(view: View) {
        onClick()
    }

    override fun BaseViewHolder.bind() {
        // itemView must be a MaterialButton, or this cast throws.
        val btn = itemView as MaterialButton
        btn.text = model.text.resolveString(btn.context)
        btn.setOnClickListener(::handleClick)
    }
}
