package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.account.RibBapi
import fr.lantabex.pulsar.comm.bapi.model.contractsynthesis.BankIdBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField

/**
 * Class that includes the bankId, deskId, accountNumber and key.
 *
 * There is three constructor in this class for 3 different data types.
 *
 * @param bankId Contain code banque
 * @param deskId Contain code guichet
 * @param accountNumber Contain numero de compte
 * @param key Contain cle RIB
 */
data class Rib(
    val bankId: String,
    val deskId: String,
    val accountNumber: String,
    val key: String
) {
    /**
     * True only when all four parts contain a non-whitespace character. The constructors check for
     * null, and blank values are checked only here.
     */
    val isComplete get() = bankId.isNotBlank() && deskId.isNotBlank() && accountNumber.isNotBlank() && key.isNotBlank()

    /**
     * Create a Rib object with the corresponding dto.
     *
     * @param dto [RibBapi] containing the data.
     */
    constructor(dto: RibBapi) : this(
        bankId = dto.bankCode.requireNonNullField("bankCode"),
        deskId = dto.counterCode.requireNonNullField("counterCode"),
        accountNumber = dto.accountNumber.requireNonNullField("accountNumber"),
        key = dto.ribKey.requireNonNullField("ribKey")
    )

    /**
     * Create a Rib object with the corresponding dto.
     *
     * @param dto [BankIdBapi] containing bankid elements
     */
    constructor(dto: BankIdBapi) : this(
        bankId = dto.bankid.requireNonNullField("bankId"),
        deskId = dto.deskid.requireNonNullField("deskId"),
        accountNumber = dto.accountNumber.requireNonNullField("accountNumber"),
        key = dto.ribKey.requireNonNullField("ribKey")
    )
}
