package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Class qui contient les informations relatives à un transfert Sepa.
 *
 * @property endToEndReference Free and informative reference from the transfer issuer intended for the recipient.
 * @property debtorReferenceLabel Reference given in the account statement to the account holder.
 * @property creditorReferenceLabel Label visible on the recipient's account.
 * @property instructionReference Reference code provided by the issuer to identify the transfer.
 * @property categoryPurposeType Categorizes transfer purpose.
 */
data class TransferSepaInformationBapi @JsonCreator constructor(
    @JsonProperty("endToEndReference")
    val endToEndReference: String? = null,

    @JsonProperty("issuerTransferReference")
    val debtorReferenceLabel: String? = null,

    @JsonProperty("recipientTransferReference")
    val creditorReferenceLabel: String? = null,

    @JsonProperty("instructionReference")
    val instructionReference: String? = null,

    @JsonProperty("categoryPurposeType")
    val categoryPurposeType: ShortTypologyBapi? = null,
)
