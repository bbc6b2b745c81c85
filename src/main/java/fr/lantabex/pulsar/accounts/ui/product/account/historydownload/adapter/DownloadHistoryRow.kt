/*
 * Models every row of the history download list as a sealed hierarchy, so a when over it can cover
 * each case exhaustively. Heading rows expose a title as section adapter data, the four choice
 * rows share TypeItem, and the start and end rows share DateItem. The remaining rows carry
 * operation and period data.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import java.time.LocalDate

sealed interface DownloadHistoryRow {

    data class Title(override val title: StringFactory) : DownloadHistoryRow, SectionAdapterData
    data class Section(override val title: StringFactory) : DownloadHistoryRow, SectionAdapterData
    data class SubTitle(override val title: StringFactory) : DownloadHistoryRow, SectionAdapterData
    /**
     * A null cardLabel means only the label is displayed; code is what a tap reports back and may
     * be null.
     */
    data class OperationType(val label: StringFactory, val cardLabel: String?, val code: String? , @StringRes val hint: Int) : DownloadHistoryRow
    data class DateFormatType(
        override val label: String,
        @StringRes private val hint: Int
    ) : TypeItem, DownloadHistoryRow {
        /**
         * The hint resource stays private and is exposed only through TypeItem's labelRes, as in
         * the three types below.
         */
        override val labelRes: Int get() = hint
    }
    data class SeparatorType(
        override val label: String,
        @StringRes private val hint: Int
    ) :
        TypeItem, DownloadHistoryRow {
        override val labelRes: Int get() = hint
    }
    data class DecimalSeparatorType(
        override val label: String,
        @StringRes private val hint: Int
    ) : TypeItem, DownloadHistoryRow {
        override val labelRes: Int get() = hint
    }
    data class FileType(
        override val label: String,
        @StringRes private val hint: Int
    ) : TypeItem, DownloadHistoryRow {
        override val labelRes: Int get() = hint
    }
    /**
     * The date is non-null here though DateItem allows null; the hint defaults to a start-date
     * string and the error to none.
     */
    data class StartDate(
        override val date: LocalDate,
        @StringRes override val hint: Int = R.string.history_download_start_date_hint,
        @StringRes override val error: Int? = null
    ) : DownloadHistoryRow, DateItem

    data class EndDate(
        override val date: LocalDate,
        @StringRes override val hint: Int = R.string.history_download_end_date_hint,
        @StringRes override val error: Int? = null
    ) : DownloadHistoryRow, DateItem

    data class PeriodSelection(val lastPeriod: StringFactory, val isCustom: Boolean) :
        DownloadHistoryRow
}
