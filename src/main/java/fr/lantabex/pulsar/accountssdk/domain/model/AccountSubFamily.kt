/*
 * Builds a typed sub-family plus optional label from a short typology.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class AccountSubFamily(
    val type: AccountSubFamilyType,
    val name: String?
) {
    companion object {
        /**
         * A null typology gives UNKNOWN with a null label, while an omitted argument gives UNKNOWN
         * with an empty label. Unmatched codes also map to UNKNOWN.
         */
        fun fromShortTypology(
            shortTypology: ShortTypologyBapi? = ShortTypologyBapi(AccountSubFamilyType.UNKNOWN.code, "")
        ) =
            AccountSubFamily(AccountSubFamilyType.fromCode(shortTypology?.code ?: ""), shortTypology?.label)
    }
}
