package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType

data class AccountFamily(val type: AccountFamilyType, val name: String? = null) {
    /**
     * Map a [ShortTypologyBapi] object to a [AccountFamily] object.
     *
     * @return the [AccountFamily] object.
     */
    companion object {
        /**
         * A null typology is passed to fromCode as an empty code, and the family name is then
         * null.
         */
        fun fromShortTypology(shortTypology: ShortTypologyBapi?) = AccountFamily(
            AccountFamilyType.fromCode(
                shortTypology?.code ?: ""
            ), shortTypology?.label
        )
    }
}
