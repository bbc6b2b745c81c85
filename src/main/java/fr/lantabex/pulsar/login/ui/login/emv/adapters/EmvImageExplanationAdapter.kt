/*
 * Binds one ImagesExplanation row to a layout with two image views and shows both of the row's
 * drawables in a single list item.
 */
package fr.lantabex.pulsar.login.ui.login.emv.adapters

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginEmvImagesExplanationListItemBinding
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow.ImagesExplanation
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class EmvImageExplanationAdapter(
    model: ImagesExplanation
) : ItemAdapter<ImagesExplanation>(model, R.layout.login_emv_images_explanation_list_item) {

    override fun BaseViewHolder.bind() {
        val view = LoginEmvImagesExplanationListItemBinding.bind(itemView)

        // startImage goes to the first image view and endImage to the second, so swapping them in
        // the row swaps them on screen.
        view.firstImage.setImageResource(model.startImage)

        view.secondImage.setImageResource(model.endImage)
    }
}
