package fr.lantabex.pulsar.transfer.ui.formatter.iban

/**
 * Letters of an IBAN and their numeric value for the mod-97 check: A is 10, B is 11, ... Z is 35.
 */
enum class IbanLettersEnum {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;

    val digits: String
        get() = (ordinal + 10).toString()

    companion object {
        /** Replaces each letter by its value; digits are kept. */
        fun lettersToDigits(iban: String): String =
            iban.uppercase().map { c -> if (c in 'A'..'Z') valueOf(c.toString()).digits else c.toString() }.joinToString("")
    }
}
