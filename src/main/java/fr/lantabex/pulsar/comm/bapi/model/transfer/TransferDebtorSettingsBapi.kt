/*
 * Holds the debtor-side settings of a transfer as a JSON-mapped data class. Every property is
 * nullable and defaults to null, so Jackson can build it from a payload that leaves any field out.
 * The companion function narrows it to a ModifyDebtorSettingsBapi built only from the debtor's id
 * and idType plus the instant payment settings.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.DebtorEligibilityBapi

data class TransferDebtorSettingsBapi @JsonCreator constructor(
    @JsonProperty("debtor")
    @get:JsonProperty("debtor")
    val debtor: DebtorEligibilityBapi? = null,

    @JsonProperty("reference")
    @get:JsonProperty("reference")
    val reference: String? = null,

    @JsonProperty("ownerLabel")
    @get:JsonProperty("ownerLabel")
    val ownerLabel: String? = null,

    @JsonProperty("accountLabel")
    @get:JsonProperty("accountLabel")
    val accountLabel: String? = null,

    @JsonProperty("bankName")
    @get:JsonProperty("bankName")
    val bankName: String? = null,

    @JsonProperty("amount")
    @get:JsonProperty("amount")
    val amount: AmountBapi? = null,

    @JsonProperty("bic")
    @get:JsonProperty("bic")
    val bic: String? = null,

    @JsonProperty("instantPaymentSettings")
    @get:JsonProperty("instantPaymentSettings")
    val instantPaymentSettings: InstantPaymentSettingsBapi? = null
) {
    companion object {
        /**
         * When debtor is null, the safe calls pass null for both id and idType. Reference, both
         * labels, bank name, amount and bic are not passed on.
         */
        fun toModelModifyDebtorSettingsBapi(debtorSettings: TransferDebtorSettingsBapi): ModifyDebtorSettingsBapi {
            return ModifyDebtorSettingsBapi(
                debtorSettings.debtor?.id,
                debtorSettings.debtor?.idType,
                debtorSettings.instantPaymentSettings
            )
        }
    }
}
