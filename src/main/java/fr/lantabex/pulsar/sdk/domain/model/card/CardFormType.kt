/*
 * Maps a one-character form code to a card form; a null or unrecognised code falls back to
 * PHYSICAL.
 */
package fr.lantabex.pulsar.sdk.domain.model.card

internal enum class CardFormType(val code: String) {

    PHYSICAL(" "),
    DIGITAL("D"),
    LOAN_CARD("C"),
    PHYSICAL_AND_DIGITAL("Y");

    companion object {
        fun fromCode(code: String?): CardFormType =
            entries.firstOrNull { it.code == code } ?: PHYSICAL
    }
}
