/*
 * Rates from 0 to 100 how closely a string looks like a complete IBAN and returns the score with
 * that string. scoreFor gives 0 to strings shorter than 5 characters. Otherwise it reads the first
 * two characters as a country code. A known country is scored by scoreWithRegex against that
 * country's length and pattern; an unknown one by fallbackScore.
 */
package fr.lantabex.pulsar.transfer.ui.formatter.iban

import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory

data class IbanScore(
    val score: Int = 0,
    val iban: String = "",
    val ownerLabel: String = ""
) {
    companion object {

        fun scoreFor(ibanToTransform: String): IbanScore {
            return when {
                ibanToTransform.length < 5 -> IbanScore(0, ibanToTransform)
                else -> {
                    ibanToTransform.take(2).let { countryCode ->
                        when (val ibanCountryEnum = IbanCountryEnum.fromCode(countryCode)) {
                            null -> fallbackScore(ibanToTransform)
                            else -> ibanCountryEnum.let { ice ->
                                scoreWithRegex(
                                    ibanToTransform,
                                    ice.length,
                                    ice.pattern.toRegex()
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun scoreWithRegex(iban: String, optimalSize: Int, regex: Regex): IbanScore {
            // The bonus for a non-matching string that is too short: 50 when the first four
            // characters match COUNTRY_CODES, else 30.
            val prefixCheckAdder = if (IbanCountryEnum.COUNTRY_CODES.containsMatchIn(iban.take(4))) 50 else 30

            // 100 needs both a regex match and a valid result from ibanFormatter; a regex match
            // alone gives 99. Example with a 27-character country: a 20-character string gives 70
            // with the prefix bonus.
            val score = regex.containsMatchIn(iban)
                .let { if (it) it && TextFormatterFactory.ibanFormatter.isValidIban(iban) else it }.let { match ->
                    when {
                        match -> 100
                        regex.containsMatchIn(iban) -> 99
                        iban.length == optimalSize -> 90
                        iban.length > optimalSize -> 70
                        else -> iban.length + prefixCheckAdder
                    }
                }

            return IbanScore(score, iban)
        }

        private fun fallbackScore(iban: String): IbanScore {
            // The score is the length, capped at 100: a 30-character string scores 30.
            return IbanScore(score = minOf(iban.length, 100), iban)
        }
    }
}
