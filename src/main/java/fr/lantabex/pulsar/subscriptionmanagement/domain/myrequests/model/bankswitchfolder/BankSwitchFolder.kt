/*
 * Maps a bank switch folder search response into a flat domain record, turning nullable nested
 * parts of the response into mostly non-null fields.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.bankswitchfolder

import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.bankswitchfolder.ReadBankSwitchFoldersSearchByUserV1ResponseBapi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum

data class BankSwitchFolder(
    val identification: String,
    val bankSwitchFolderId: String,
    val targetIban : AccountRefBapi?,
    val initiateModeType : SalesModeTypeEnum,
    val statusCode : String
) {
    /**
     * A missing nested object or id turns identification, bankSwitchFolderId or statusCode into an
     * empty string, while targetIban stays null; the mode code passed to findByCode may itself be
     * null.
     */
    constructor(dto: ReadBankSwitchFoldersSearchByUserV1ResponseBapi) : this(
        identification = dto.bankSwitchFolderIdentificationBapi?.bankSwitchFolderId?.id ?: "",
        bankSwitchFolderId = dto.bankSwitchFolderIdentificationBapi?.bankSwitchFolderId?.coreId ?: "",
        targetIban = dto.bankSwitchFolderIdentity?.targetIban,
        initiateModeType = SalesModeTypeEnum.findByCode(dto.bankSwitchFolderIdentity?.initiateModeType?.code),
        statusCode = dto.bankSwitchFolderIdentity?.statusCode ?: ""
    )
}
