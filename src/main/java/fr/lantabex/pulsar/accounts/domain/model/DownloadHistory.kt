/*
 * Gathers the choices for a history download and turns them into the request characteristics. The
 * secondary constructor derives every field from the screen content, and toCharacteristicsBapi
 * then wraps each code and label pair in a ShortTypologyBapi.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.HistoryDownloadContent
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.historydownload.PrepareHistoryDownloadCharacteristicsBapi
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.utils.date.formatLong

/**
 * All properties are private, so toCharacteristicsBapi is the only way out for the values, though
 * equals and toString still use them.
 */
data class DownloadHistory(
    private val pfmContractId: String?,
    private val pfmCardId: String?,
    private val pfmIdTypeCode: String?,
    private val relationContext: AccountRelationContext?,
    private val startDate: String?,
    private val endDate: String?,
    private val fileType: DownloadHistoryOptions?,
    private val dateFormatType: DownloadHistoryOptions?,
    private val separateType: DownloadHistoryOptions?,
    private val decimalSeparateType: DownloadHistoryOptions?
) {

    /**
     * Both ids are parsed with toInt, so a non-numeric id throws NumberFormatException, while null
     * stays null. A null option still produces a ShortTypologyBapi, with null code and label.
     */
    fun toCharacteristicsBapi() = PrepareHistoryDownloadCharacteristicsBapi(
        pfmContractId?.toInt(),
        pfmCardId?.toInt(),
        pfmIdType = ShortTypologyBapi(code = pfmIdTypeCode),
        relationContext = ShortTypologyBapi(code = relationContext?.code, label = relationContext?.name),
        startDate = startDate,
        endDate = endDate,
        fileType = ShortTypologyBapi(code = fileType?.code, label = fileType?.label),
        dateFormatType = ShortTypologyBapi(code = dateFormatType?.code, label = dateFormatType?.label),
        separateType = ShortTypologyBapi(code = separateType?.code, label = separateType?.label),
        decimalSeparateType = ShortTypologyBapi(code = decimalSeparateType?.code, label = decimalSeparateType?.label)
    )

    /**
     * pfmIdTypeCode is "1" whenever operationsType has a non-null value and "0" otherwise. It
     * checks value, not code, so picking the account itself can still give "1" with a null card
     * id. Both dates are formatted with formatLong.
     */
    constructor(content: HistoryDownloadContent) : this(
        pfmContractId = content.account.pfmId,
        // a card id only when the selected operations type is not the account itself
        pfmCardId = content.operationsType?.code.takeUnless { it == content.account.pfmId },
        pfmIdTypeCode = if (content.operationsType?.value != null) {
            "1"
        } else {
            "0"
        },
        relationContext = content.account.relationContext,
        startDate = content.startDate.formatLong(), //just for bapi format
        endDate = content.endDate.formatLong(), //just for bapi format
        fileType = DownloadHistoryOptions(code = content.fileType.code, label = content.fileType.value),
        dateFormatType = content.takeIf { it.isExcelFormat }?.let {
            // Date format, field separator and decimal separator are kept only for Excel output.
            // For any other file type they stay null.
            DownloadHistoryOptions(code = it.dateFormatType.code, label = it.dateFormatType.value)
        },
        separateType = content.takeIf { it.isExcelFormat }?.let {
            DownloadHistoryOptions(code = it.separateType.code, label = it.separateType.value)
        },
        decimalSeparateType = content.takeIf { it.isExcelFormat }?.let {
            DownloadHistoryOptions(code = it.decimalSeparateType.code, label = it.decimalSeparateType.value)
        }
    )
}
