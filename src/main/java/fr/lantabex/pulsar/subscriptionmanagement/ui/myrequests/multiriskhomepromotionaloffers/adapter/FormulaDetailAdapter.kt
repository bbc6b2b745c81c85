/*
 * Renders one formula detail row from a FormulaDetailUIModel. The label comes from the model's
 * string resource, and isChecked picks between two looks. A checked row gets primary text colour
 * and a check icon tinted with the secondary theme colour. Any other row gets the theme's text
 * colour and a cross icon tinted with the disabled-text colour.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MultiRiskHomeFormulaDetailItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.FormulaDetailUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadTintedDrawable

class FormulaDetailAdapter(
    model: FormulaDetailUIModel
) : ItemAdapter<FormulaDetailUIModel>(
    model,
    R.layout.multi_risk_home_formula_detail_item
) {

    override fun BaseViewHolder.bind() {
        val binding = MultiRiskHomeFormulaDetailItemBinding.bind(itemView)
        binding.detail.text = context.getString(model.label)

        // Both branches set the text colour and the icon, so a row that is bound again never keeps
        // the look of the other state.
        when (model.isChecked) {
            true -> {
                binding.detail.setTextColor(context.getThemeColor(android.R.attr.textColorPrimary))
                binding.icon.setImageDrawable(
                    context.loadTintedDrawable(
                        R.drawable.icon_check_circle,
                        context.getThemeColor(R.attr.secondary)
                    )
                )
            }

            else -> {
                binding.detail.setTextColor(context.getThemeColor(R.attr.text))
                binding.icon.setImageDrawable(
                    context.loadTintedDrawable(
                        R.drawable.icon_cross,
                        context.getThemeColor(R.attr.textDisabled)
                    )
                )
            }
        }
    }
}
