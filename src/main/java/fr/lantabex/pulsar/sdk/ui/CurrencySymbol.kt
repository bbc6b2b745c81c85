/*
 * Maps currency codes to display symbols and falls back to euros for any code it does not know.
 */
package fr.lantabex.pulsar.sdk.ui

enum class CurrencySymbol(
            val code: String,
            val symbol: String
)  {
            EUROS("EUR", "€"),
            DOLLARS("DOL", "$"),
            POUND_STERLING("GBP", "£");

            companion object {
                        /**
                         * Null or unmatched codes return EUROS, so the result is never null. For
                         * example, "CHF" gives EUROS and getSymbolByCode("CHF") gives "€".
                         */
                        fun findByCode(code : String?) : CurrencySymbol =
                                    entries.find {
                                                it.code == code
                                    } ?: EUROS


                        fun getSymbolByCode(code: String) =
                                    findByCode(code).symbol
            }
}
