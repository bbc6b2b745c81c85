/*
 * Binds a DateItem to a date input: slash-formatted date, hint and optional error from resources,
 * and a tap that calls openCalendar.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.HistoryDownloadDateListItemBinding
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DownloadHistoryDateAdapter<T : DateItem>(
    model: T,
    private val openCalendar: () -> Unit
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.history_download_date_list_item
) {

    override fun BaseViewHolder.bind() {
        HistoryDownloadDateListItemBinding.bind(this@bind.itemView).run {
            dateInput.run {
                // A null date sets null text, leaving the field empty.
                setText(model.date?.format(DateFormatter.slashDate))
                setOnClickListener(::onCalendarClick) // open calendar
            }
            dateLayout.setHint(model.hint)
            // A null error id sets a null error.
            dateLayout.error = model.error?.let(this@bind.context::getString)
        }
    }

    /**
     * The clicked view is ignored and openCalendar gets no argument, so each row needs its own
     * callback.
     */
    private fun onCalendarClick(view: View) {
        openCalendar()
    }
}
