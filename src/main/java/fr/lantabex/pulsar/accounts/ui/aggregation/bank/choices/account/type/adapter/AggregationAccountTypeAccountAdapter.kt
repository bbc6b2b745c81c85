/*
 * Binds one Account row to a list item with two pickers: a family type field, and a business type
 * field shown only when the row's flag is set. Tapping a field opens SelectorDialogFragment with
 * code-to-label entries built from the lists passed in. The chosen code is turned back into an
 * enum value and reported through the matching callback with the row id. It is also written into
 * the field at once, so the item shows the choice before any rebuilt state arrives.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter

import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.FragmentActivity
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationAccountTypeSelectionItemBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.businessTypeLabel
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.familyTypeLabel
import fr.lantabex.pulsar.accounts.widget.selector.SelectorDialogFragment
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * familyTypes and businessTypeCodes set which options each dialog offers and in what order; the
 * two lambdas receive the row id with the chosen value.
 */
internal class AggregationAccountTypeAccountAdapter(
        model: AggregationAccountTypeRow.Account,
        private val activity: FragmentActivity,
        private val familyTypes: List<AccountFamilyType>,
        private val businessTypeCodes: List<AccountBusinessTypeCode>,
        val onFamilySelected: (id: String, familyType: AccountFamilyType) -> Unit,
        val onBusinessTypeSelected: (id: String, businessTypeCode: AccountBusinessTypeCode) -> Unit
) : ItemAdapter<AggregationAccountTypeRow.Account>(model, R.layout.w) {

    override fun BaseViewHolder.bind() {
        val binding = AggregationAccountTypeSelectionItemBinding.bind(itemView)
        val account = model

        binding.subtitleText.setText(account.label)

        // The text is null when the row has no balance, which clears the field.
        binding.titleText.text = account.balance?.value?.resolveString(context)

        // Family type
        binding.secondInputText.setText(account.familyCode?.resolveString(binding.secondInputText.context)?.let { SpannableStringBuilder(it) })
        // The entries are rebuilt on every tap and keyed by code; if two entries share a key,
        // associate keeps only the later label.
        binding.secondInputText.setOnClickListener { view ->
            val selectorEntries = familyTypes.associate { familyType ->
                familyType.code to familyType.familyTypeLabel().resolveString(binding.secondInputText.context)
            }
            SelectorDialogFragment.show(
                    activity = activity,
                    title = binding.secondInputText.context.getString(R.string.p),
                    items = selectorEntries
            ) { code ->
                val selectedFamilyType = AccountFamilyType.fromCode(code)
                // The callback runs before the field text is set, so the caller gets the new value
                // first.
                onFamilySelected(model.id, selectedFamilyType)
                binding.secondInputText.setText(SpannableStringBuilder(selectedFamilyType.familyTypeLabel().resolveString(binding.secondInputText.context)))
            }
        }

        // Business type code
        binding.inputLayout.visibility = if (account.isBusinessTypeEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // GONE also removes the field from the layout, but its text and click listener are still
        // bound.
        binding.inputText.setText(account.businessTypeCode?.resolveString(binding.inputText.context)?.let { SpannableStringBuilder(it) })
        binding.inputText.setOnClickListener { view ->
            val selectorEntries = businessTypeCodes.associate { businessTypeCode ->
                businessTypeCode.typeCode to businessTypeCode.businessTypeLabel().resolveString(binding.inputText.context)
            }
            SelectorDialogFragment.show(
                    activity = activity,
                    title = binding.inputText.context.getString(R.string.D),
                    items = selectorEntries
            ) { code ->
                val selectedBusinessTypeCode = AccountBusinessTypeCode.fromTypeCode(code)
                // The dialog hands back the typeCode key, which fromTypeCode maps back to the
                // enum; business types are keyed by typeCode, while family types use code.
                onBusinessTypeSelected(model.id, selectedBusinessTypeCode)
                binding.inputText.setText(SpannableStringBuilder(selectedBusinessTypeCode.businessTypeLabel().resolveString(binding.inputText.context)))
            }
        }
    }
}
