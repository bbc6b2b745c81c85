/*
 * Binds one Image row to the image list-item layout, so each Image in the list gets its own
 * adapter tied to that layout.
 */
package fr.lantabex.pulsar.login.ui.login.emv.adapters

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginEmvImageListItemBinding
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow.Image
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class EmvImageAdapter(
    model: Image
) : ItemAdapter<Image>(model, R.layout.login_emv_image_list_item) {

    override fun BaseViewHolder.bind() {
        val view = LoginEmvImageListItemBinding.bind(itemView)

        // The row's image value is used as a drawable resource id.
        view.image.setImageResource(model.image)
    }
}
