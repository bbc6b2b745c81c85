/*
 * Binds a two-option radio row for choosing the download period. The second button's label joins a
 * fixed caption, a line break and the resolved last-period text, and only that text gets its own
 * text appearance. The checked button comes from the model's isCustom flag. User changes are
 * reported through onPeriodSelection.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.RadioGroup
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.HistoryDownloadPeriodListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class HistoryDownloadPeriodAdapter(
    model: DownloadHistoryRow.PeriodSelection,
    private val onPeriodSelection: (customPeriod: Boolean) -> Unit
) : ItemAdapter<DownloadHistoryRow.PeriodSelection>(model, R.layout.accounts_history_download_period_list_item) {

    override fun BaseViewHolder.bind() {
        val view = HistoryDownloadPeriodListItemBinding.bind(itemView)
        val date = model.lastPeriod.resolveString(context)
        view.secondButton.text = TextUtils.concat(
            context.getString(R.string.account_history_download_period_last_operations),
            "\n",
            SpannableString(date).apply {
                // The span runs from 0 to date.length, so it styles only the resolved period and
                // not the caption above it.
                setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.TextAppearance_Pulsar_Body1_DynamicPairInformation
                    ),
                    0,
                    date.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        )
        // The listener is removed before check() so that setting the selection while binding does
        // not call onPeriodSelection. It is attached again afterwards.
        view.radioGroup.setOnCheckedChangeListener(null)
        view.radioGroup.check(if (model.isCustom) R.id.secondButton else R.id.firstButton)
        view.radioGroup.setOnCheckedChangeListener(::onPeriodChanged)
    }

    private fun onPeriodChanged(group: RadioGroup, checkedId: Int) {
        // This is true only for secondButton; any other checked id gives false.
        onPeriodSelection(checkedId == R.id.secondButton)
    }
}
