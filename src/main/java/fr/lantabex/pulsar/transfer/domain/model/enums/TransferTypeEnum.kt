/*
 * Lists the transfer types, each with a string code, resource ids for a full and a short label,
 * and a fixed tag string. The companion object turns a code back into a type and wraps a type's
 * code in a ShortTypologyBapi.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.transfer.R

/**
 * tagLabel is a plain string, not a resource, so it does not change with the app language. SEPA,
 * INTERNATIONAL, WISE, PAYLIB and WERO use the same resource for label and shortLabel.
 */
enum class TransferTypeEnum(
    val code: String,
    @StringRes val label: Int,
    @StringRes val shortLabel: Int,
    val tagLabel: String
) {
    INTERNAL("1", R.string.transfer_transfer_list_internal, R.string.transfer_transfer_list_internal_short, "Interne"),
    SEPA("2", R.string.transfer_transfer_list_sepa, R.string.transfer_transfer_list_sepa, "SEPA"),
    INTERNATIONAL("3", R.string.transfer_transfer_list_international, R.string.transfer_transfer_list_international, "International"),
    INSTANT("4", R.string.transfer_transfer_list_instant, R.string.transfer_transfer_list_instant_short, "Instantané"),
    REVOLVING_CREDIT("5", R.string.transfer_transfer_list_revolving_credit, R.string.transfer_transfer_list_revolving_credit_short, "Crédit"),
    WISE("6", R.string.transfer_transfer_list_wise, R.string.transfer_transfer_list_wise, "Wise"),
    DSP2("7", R.string.transfer_transfer_list_dsp2, R.string.transfer_transfer_list_dsp2_short, "DSP2"),
    PAYLIB("8", R.string.transfer_transfer_list_paylib, R.string.transfer_transfer_list_paylib, "Paylib entre amis"),
    WERO("9", R.string.transfer_transfer_list_wero, R.string.transfer_transfer_list_wero, "Wero");

    companion object {
        /**
         * This is a linear search over the constants. An unknown code falls back to INTERNAL, so
         * "10" or "" gives INTERNAL and the result is never null.
         */
        fun findByCode(code: String) = values().firstOrNull { it.code == code } ?: INTERNAL

        /**
         * Only the type's code goes into the ShortTypologyBapi, so INSTANT becomes
         * ShortTypologyBapi("4").
         */
        fun toShortTypology(transferType: TransferTypeEnum) =
            ShortTypologyBapi(transferType.code)
    }
}
