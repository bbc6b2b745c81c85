/*
 * Binds one tile of a multi-folder signature list. The label and due date are resolved against the
 * view's context. A single warning flag drives both the due date's colour and the warning icon's
 * visibility. The checkbox shows the model's checked state and forwards taps to a no-argument
 * callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestMultiFolderItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class SignatureMultiFolderTileItemAdapter(
    model: SignatureMultiFolderUIModel,
    private val onItemClicked: () -> Unit,
) : ItemAdapter<SignatureMultiFolderUIModel>(model, R.layout.my_request_multi_folder_item) {

    override fun BaseViewHolder.bind() {
        MyRequestMultiFolderItemBinding.bind(itemView).apply {
            // A null label or due date is written as empty text, so a recycled row never keeps the
            // previous row's text.
            secondTextView.text = model.label?.resolveString(context) ?: ""
            firstTextView.text = model.dueDate?.resolveString(context) ?: ""
            // Both branches set a colour, so a row that last showed the error colour gets the
            // secondary colour back when rebound.
            if (model.shouldDisplayWarning) {
                firstTextView.setTextColor(context.getThemeColor(R.attr.pulsarErrorColor))
            } else {
                firstTextView.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
            }
            imageView.isVisible = model.shouldDisplayWarning
            checkBox.isChecked = model.isChecked
            // The callback receives nothing from the row, so the caller must already know which
            // folder it belongs to.
            checkBox.setOnClickListener { onItemClicked() }
        }
    }

}
