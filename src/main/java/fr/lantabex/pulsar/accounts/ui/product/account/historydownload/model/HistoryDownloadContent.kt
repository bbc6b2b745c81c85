/*
 * Holds the state of the history download form. It covers the date range, an optional date error
 * and operations type, the export options with their defaults, and the account.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import java.time.LocalDate

data class HistoryDownloadContent(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val dateError: Int? = null,
    val operationsType: OperationsType? = null,
    val fileType: FileType = FileType.EXCEL,
    val dateFormatType: DateFormatType = DateFormatType.JJMMAAAA,
    val separateType: SeparateType = SeparateType.SEMICOLON,
    val decimalSeparateType: DecimalSeparateType = DecimalSeparateType.COMMA,
    val account: Account
) {
    /**
     * This is true only when fileType is EXCEL, which is also the default.
     */
    val isExcelFormat: Boolean
        get() = fileType == FileType.EXCEL
}
