/*
 * Shows a shimmering placeholder of two chips in place of the currency chip group, each chip
 * carrying the EUROS code as text in the shimmer colour and left unchecked without an icon.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import java.util.UUID
import com.google.android.material.chip.Chip
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountFilterCurrencyShimmeringBinding
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getColorCompat

internal class FilterCurrencyChipGroupShimmeringAdapter<T>(
    model: T,
) : ItemAdapter<T>(model, R.layout.account_filter_currency_shimmering) {

    /**
     * A random key created once per adapter instance and exposed as diffKey, so no two instances
     * of this placeholder share a key.
     */
    private val key = UUID.randomUUID().toString()

    private fun createChip(holder: BaseViewHolder) = Chip(holder.context).apply {
        text = CurrencySymbol.EUROS.code
        setTextColor(context.getColorCompat(R.color.account_filter_shimmering))
        isChecked = false
        isChipIconVisible = false
    }

    override fun BaseViewHolder.bind() {
        val binding = AccountFilterCurrencyShimmeringBinding.bind(itemView)

        binding.root.startShimmer()

        // removeAllViews runs before adding, so rebinding keeps two chips instead of adding two
        // more each time.
        binding.currencyChips.removeAllViews()
        binding.currencyChips.addView(createChip(this))
        binding.currencyChips.addView(createChip(this))
    }

    override val diffKey: Any get() = key
}
