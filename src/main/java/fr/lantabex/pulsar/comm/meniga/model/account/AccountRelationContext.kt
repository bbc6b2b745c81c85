/*
 * Maps the codes "1" and "2" to PRIVATE and PRO in both directions.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

enum class AccountRelationContext(val code: String) {
    PRIVATE("1"), PRO("2");

    companion object {
        /**
         * Any null or unknown code, such as "3", falls back to PRIVATE.
         */
        fun fromCode(code: String?): AccountRelationContext =
            entries.find { it.code == code } ?: PRIVATE

        fun getCode(isPro: Boolean): String = if (isPro) PRO.code else PRIVATE.code
    }
}
