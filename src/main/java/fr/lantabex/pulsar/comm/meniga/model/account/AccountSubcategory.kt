/*
 * Enum of account subcategories, decoded from JSON strings by fromString, which falls back to
 * OTHER.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

import com.fasterxml.jackson.annotation.JsonCreator

import kotlin.jvm.JvmStatic

/**
 * The subCategory of the account.
 */
enum class AccountSubcategory {
    ACCOUNT, CARD, OTHER;

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromString(string: String?): AccountSubcategory {
            // Only exact upper-case values match; null is accepted here and also yields OTHER.
            return when (string) {
                "ACCOUNT" -> ACCOUNT
                "CARD" -> CARD
                else -> OTHER
            }
        }
    }
}
