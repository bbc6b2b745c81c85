/*
 * Binds a row that shows a label and reports clicks with the item's id. It accepts any model
 * implementing CardIncurAdapterData. Its card always has square top corners and bottom corners
 * rounded by dimen b, the same radius CardAdapter gives a group's last card.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import com.google.android.material.shape.CornerFamily
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemCardIncurBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardIncurAdapter<T: CardIncurAdapterData>(
        model: T,
        private val incurClicked: (id: String) -> Unit = {}
) : ItemAdapter<T>(model, R.layout.i) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemCardIncurBinding.bind(itemView)) {
            balance.text = model.label
            root.setOnClickListener { incurClicked(model.id) }

            // getDimension returns the radius in pixels, and both bottom corners use it.
            val dimen = context.resources.getDimension(R.dimen.b)
            card.shapeAppearanceModel = card.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                    .setTopRightCorner(CornerFamily.ROUNDED, 0f)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, dimen)
                    .setBottomRightCorner(CornerFamily.ROUNDED, dimen)
                    .build()
        }
    }

}
