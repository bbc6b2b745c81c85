/*
 * Holds one withdrawal token as nullable strings copied from SmartWithdrawalTokenWapi, flattening
 * nested id, status, duration and amount objects into single fields. Status checks go through
 * SmartWithdrawalTokenStatusEnum.findByCode.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.model

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalTokenWapi
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum

data class SmartWithdrawalTokenModel(
        val idRetraitSansCarteId: String?,
        val statutJetonCode: String?,
        val dateCreationJeton: String?,
        val dateDebutValiditeJeton: String?,
        val dureeValiditeJetonValue: String?,
        val dureeValiditeJetonCode: String?,
        val montantRetraitValue: String?,
        val montantRetraitCode: String?,
        val montantRetraitLabel: String?,
        val compteId: String?
) {

    /**
     * The status code is looked up again on every call, so isActive and isUsed always reflect the
     * current statutJetonCode.
     */
    fun isActive() =
            SmartWithdrawalTokenStatusEnum.findByCode(statutJetonCode) == SmartWithdrawalTokenStatusEnum.ACTIVE

    fun isUsed() =
            SmartWithdrawalTokenStatusEnum.findByCode(statutJetonCode) == SmartWithdrawalTokenStatusEnum.USED

    /**
     * Arguments are passed by position, and most are String?, so reordering primary-constructor
     * parameters would silently swap values without a compile error.
     */
    constructor(smartWithdrawalTokenWapi: SmartWithdrawalTokenWapi) : this(
            smartWithdrawalTokenWapi.idRetraitSansCarte?.identifier,
            smartWithdrawalTokenWapi.statutJeton?.code,
            smartWithdrawalTokenWapi.dateCreationJeton,
            smartWithdrawalTokenWapi.dateDebutValiditeJeton,
            smartWithdrawalTokenWapi.dureeValiditeJeton?.value,
            smartWithdrawalTokenWapi.dureeValiditeJeton?.unit?.code,
            smartWithdrawalTokenWapi.montantRetrait?.value,
            smartWithdrawalTokenWapi.montantRetrait?.unit?.code,
            smartWithdrawalTokenWapi.montantRetrait?.unit?.label,
            smartWithdrawalTokenWapi.compteCible?.identifier
    )
}
