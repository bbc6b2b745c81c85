/*
 * Maps the VALIDATE and DEPOSIT creation modes to codes "1" and "2" and to typology objects.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.transfer.R

enum class TransferCreationModeTypeEnum(val code: String, private val label: Int) {
    VALIDATE("1", R.string.s0),
    DEPOSIT("2", R.string.r0);

    companion object {
        fun toShortTypology(type: TransferCreationModeTypeEnum) =
            ShortTypologyBapi(code = type.code)

        /**
         * Any unknown code, including "", falls back to VALIDATE.
         */
        fun fromCode(code: String) =
            entries.firstOrNull { it.code == code } ?: VALIDATE
    }
}
