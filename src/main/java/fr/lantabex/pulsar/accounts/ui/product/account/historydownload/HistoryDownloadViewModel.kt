/*
 * Loads an account summary and turns its download settings into the form rows shown on the screen.
 * Each public handler runs inside action, replaces the content snapshot with an edited copy,
 * rebuilds the rows and publishes a Result state with a date-validity flag. start must run first,
 * because every other handler reads the lateinit content. The customPeriod flag is shared by all
 * handlers and decides whether the start date follows the last download date or the user's own
 * pick. Validation asks the repository to prepare the file, downloads it and then sends a success
 * event.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.model.DownloadHistory
import fr.lantabex.pulsar.accounts.domain.repository.DownloadHistoryRepository
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.DownloadHistoryRow
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.DateFormatType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.DecimalSeparateType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.FileType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.HistoryDownloadContent
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.OperationsType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.SeparateType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.TypeItem
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import kotlinx.coroutines.rx3.await
import java.time.LocalDate

class HistoryDownloadViewModel(
    dispatcherProvider: DispatcherProvider,
    private val synthesisHelper: SynthesisHelper,
    private val downloadHistoryRepository: DownloadHistoryRepository,
    private val dateManager: DateManager,
    private val fileDownloader: FileDownloader,
    private val accountId: String
) : BaseViewModel(
    dispatcherProvider,
    HistoryDownloadState.Loading()
) {

    /**
     * Current settings snapshot, assigned first in start; reading it before start has run throws.
     */
    private lateinit var content: HistoryDownloadContent
    /**
     * While false, changing the period choice or the operation type resets the start date from the
     * last download date.
     */
    private var customPeriod: Boolean = false

    /**
     * The period is valid when start equals or precedes end; for example start 10 March with end
     * 10 March passes, while start 11 March with end 10 March fails.
     */
    private val HistoryDownloadContent.isDateSelectionValid
        get() = startDate == endDate || startDate.isBefore(endDate)

    /**
     * Labels the period from this date up to today, with both dates in the short month format,
     * through resource M3.
     */
    private fun LocalDate.toPeriodLabel(): StringFactory = fromResources(
        R.string.M3,
        format(DateFormatter.shortMonthDate),
        dateManager.today().format(DateFormatter.shortMonthDate)
    )

    /**
     * Gives documents/<start>_<end>_<type value>.<extension>, both dates in compact ISO form; with
     * no operations type, the literal operations is used for the name part.
     */
    private fun HistoryDownloadContent.buildFileName(): String = "documents/" +
            "${startDate.format(DateFormatter.compactIsoDate)}_" +
            "${endDate.format(DateFormatter.compactIsoDate)}_" +
            "${operationsType?.value ?: "operations"}." +
            fileType.extension

    /**
     * Null when no operations type is selected; otherwise the type's code parsed with toInt, used
     * as the key for the last download date.
     */
    private fun HistoryDownloadContent.findTypeId(): Int? {
        return operationsType?.code?.toInt()
    }

    /**
     * With no previous download date, falls back to the first day of the current month, so today
     * 17 May gives 1 May.
     */
    private fun LocalDate?.defaultToFirstOfMonth() =
        this ?: dateManager.today().withDayOfMonth(1)


    /**
     * Rows are listed in screen order, and optional rows become null and are dropped by
     * filterNotNull. The date fields appear when the period is custom or no download has happened
     * yet. The three export-format rows appear only for the Excel format. The operation type row
     * is hidden for accounts without cards.
     */
    private suspend fun HistoryDownloadContent.prepareDownloadHistoryRows(): List<DownloadHistoryRow> {
        val lastDownloadDate = downloadHistoryRepository.getLastDownloadDate(findTypeId())
        val showDocumentPeriod = customPeriod || lastDownloadDate == null
        val showDateFormat = isExcelFormat

        return listOf(
            DownloadHistoryRow.Title(account.contractLabel.orEmpty().fromText()),
            DownloadHistoryRow.SubTitle(
                title = fromResources(
                    R.string.Z3,
                    account.reference,
                    account.bankName.orEmpty(),
                    account.ownerName
                )
            ),
            DownloadHistoryRow.FileType(
                label = fileType.value,
                hint = R.string.R3
            ),
            DownloadHistoryRow.Section(
                fromResources(R.string.X3)
            ),
            DownloadHistoryRow.OperationType(
                label = operationsType?.label.orEmpty(),
                cardLabel = operationsType?.value,
                code = operationsType?.code,
                hint = R.string.W3
            ).takeUnless { account.cards.isEmpty() },
            lastDownloadDate?.let {
                // The choice between last period and custom period is offered only when an earlier
                // download date exists.
                DownloadHistoryRow.PeriodSelection(
                    lastPeriod = it.toPeriodLabel(),
                    isCustom = customPeriod
                )
            },
            DownloadHistoryRow.StartDate(
                date = startDate,
                error = dateError
            ).takeIf { showDocumentPeriod },
            DownloadHistoryRow.EndDate(
                date = endDate,
                error = dateError
            ).takeIf { showDocumentPeriod },
            DownloadHistoryRow.DateFormatType(
                label = dateFormatType.value,
                hint = R.string.L3
            ).takeIf { showDateFormat },
            DownloadHistoryRow.SeparatorType(
                label = separateType.value,
                hint = R.string.Q3
            ).takeIf { showDateFormat },
            DownloadHistoryRow.DecimalSeparatorType(
                label = decimalSeparateType.value,
                hint = R.string.N3
            ).takeIf { showDateFormat }
        ).filterNotNull()
    }

    /** Validates the selected period, stores the matching date error and publishes the new rows. */
    private suspend fun HistoryDownloadContent.updateStateAfterDateSelection() {
        val isValid = isDateSelectionValid
        val errorLabel = R.string.S3.takeUnless { isValid }
        // The error is stored before the rows are built because the StartDate and EndDate rows
        // read dateError from content.
        content = copy(
            dateError = errorLabel
        )
        val rows = content.prepareDownloadHistoryRows()
        setState(HistoryDownloadState.Result(rows, isValid))
    }

    /**
     * The first entry stands for the whole account with no card identifier, followed by one entry
     * per card of the account.
     */
    fun getOperationTypes() = buildList {
        add(OperationsType(fromResources(R.string.V3), null, content.account.pfmId))
        content.account.cards.forEach { card ->
            add(OperationsType(card.label, card.pan, card.pfmId))
        }
    }

    /**
     * Returning to the last-period mode reloads the start date for the current operation type and
     * keeps the end date as it is.
     */
    fun onDateSelectionChanged(isCustom: Boolean) = action {
        customPeriod = isCustom
        if (!customPeriod) {
            content = content.copy(startDate = downloadHistoryRepository.getLastDownloadDate(content.findTypeId()).defaultToFirstOfMonth())
        }
        val rows = content.prepareDownloadHistoryRows()
        val isValid = content.isDateSelectionValid
        setState(HistoryDownloadState.Result(rows, isValid))
    }

    fun onEndDatePicked(date: LocalDate) = action {
        content = content.copy(endDate = date)
        content.updateStateAfterDateSelection()
    }

    fun onStartDatePicked(date: LocalDate) = action {
        content = content.copy(startDate = date)
        content.updateStateAfterDateSelection()
    }

    /**
     * A new operation type changes which last download date applies, so the start date is reloaded
     * unless the period is custom; unknown TypeItem kinds leave content unchanged.
     */
    fun onTypeSelected(typeItem: TypeItem) = action {
        content = when (typeItem) {
            is FileType -> content.copy(fileType = typeItem)
            is DateFormatType -> content.copy(dateFormatType = typeItem)
            is SeparateType -> content.copy(separateType = typeItem)
            is DecimalSeparateType -> content.copy(decimalSeparateType = typeItem)
            is OperationsType -> content.copy(operationsType = typeItem).let {
                if (customPeriod) it
                else it.copy(startDate = downloadHistoryRepository.getLastDownloadDate(it.findTypeId()).defaultToFirstOfMonth())
            }
            else -> content
        }
        val rows = content.prepareDownloadHistoryRows()
        val isValid = content.isDateSelectionValid
        setState(HistoryDownloadState.Result(rows, isValid))
    }

    /**
     * Shows Loading(true) while the repository prepares the file and the downloader saves it under
     * buildFileName; await suspends until that chain completes.
     */
    fun onValidateClicked() = action {
        setState(HistoryDownloadState.Loading(true))
        val file = downloadHistoryRepository.prepareDownloadHistory(DownloadHistory(content))
            .flatMap { fileDownloader.downloadFile(it, content.buildFileName(), true) }
            .await()
        // The rows are rebuilt, which reads the last download date from the repository again,
        // before the event carrying the downloaded file is sent.
        val rows = content.prepareDownloadHistoryRows()
        val isValid = content.isDateSelectionValid
        setState(HistoryDownloadState.Result(rows, isValid))
        sendEffect(HistoryDownloadEvent.OnDownloadSucceeded(file))
    }

    /**
     * The account is fetched first; the default type is the whole-account option, the start date
     * comes from the last download for the account's pfmId, and the end date is today.
     */
    fun start() = action {
        val synthesisAccount = synthesisHelper.getAccount(accountId).await()
        val defaultOperationsType = OperationsType(fromResources(R.string.V3), null, synthesisAccount.pfmId)
        val startDate = downloadHistoryRepository.getLastDownloadDate(synthesisAccount.pfmId?.toInt()).defaultToFirstOfMonth()
        val endDate = dateManager.today()
        content = HistoryDownloadContent(
            startDate = startDate,
            endDate = endDate,
            operationsType = defaultOperationsType,
            account = synthesisAccount
        )

        val rows = content.prepareDownloadHistoryRows()
        val isValid = content.isDateSelectionValid
        setState(HistoryDownloadState.Result(rows, isValid))
    }
}
