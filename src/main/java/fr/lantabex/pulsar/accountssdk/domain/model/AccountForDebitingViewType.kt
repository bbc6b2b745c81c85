/*
 * Resolves account-for-debiting view types from codes by prefix.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import kotlin.text.startsWith

enum class AccountForDebitingViewType(val code: String) {

    /**
     * Compte à vue / compte courant.
     */
    COMPTE_COURANT("08"),

    UNKNOWN("");

    companion object {

        /**
         * Checks constants in declaration order. For example, "0812" starts with "08", so it
         * yields COMPTE_COURANT; otherwise the result is UNKNOWN.
         */
        fun fromCode(code: String): AccountForDebitingViewType =
            values().firstOrNull { code.startsWith(prefix = it.code) } ?: UNKNOWN
    }
}
