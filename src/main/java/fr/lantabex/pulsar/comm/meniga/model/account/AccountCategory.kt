/*
 * Enum of account types, decoded from JSON strings by fromString, which maps any unknown value to
 * OTHER.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

import com.fasterxml.jackson.annotation.JsonCreator

import kotlin.jvm.JvmStatic

/**
 * The type of the account.
 */
enum class AccountCategory {
    CURRENT, CREDIT, SAVINGS, OTHER;

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromString(string: String): AccountCategory {
            // Matching is exact and case-sensitive, so "current" or "CURRENT" yields OTHER.
            return when (string) {
                "Current" -> CURRENT
                "Credit" -> CREDIT
                "Savings" -> SAVINGS
                else -> OTHER
            }
        }
    }
}
