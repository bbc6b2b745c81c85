package fr.lantabex.pulsar.transfer.ui.formatter.iban

/**
 * Countries of the SEPA area with the length of their IBAN (ISO 13616): the country code, two check digits,
 * then the national account number.
 */
enum class IbanCountryEnum(val countryCode: String, val length: Int) {
    AD("AD", 24), AT("AT", 20), BE("BE", 16), BG("BG", 22), CH("CH", 21), CY("CY", 28), CZ("CZ", 24),
    DE("DE", 22), DK("DK", 18), EE("EE", 20), ES("ES", 24), FI("FI", 18), FR("FR", 27), GB("GB", 22),
    GI("GI", 23), GR("GR", 27), HR("HR", 21), HU("HU", 28), IE("IE", 22), IS("IS", 26), IT("IT", 27),
    LI("LI", 21), LT("LT", 20), LU("LU", 20), LV("LV", 21), MC("MC", 27), MT("MT", 31), NL("NL", 18),
    NO("NO", 15), PL("PL", 28), PT("PT", 25), RO("RO", 24), SE("SE", 24), SI("SI", 19), SK("SK", 24),
    SM("SM", 27), VA("VA", 22);

    /** The whole IBAN of this country: its code, two check digits and the national part. */
    val pattern: String
        get() = "$countryCode\\d{2}[A-Z0-9]{${length - 4}}"

    companion object {
        /** Letters, the characters that are not digits in an IBAN. */
        val ibanCharsRegex = Regex("[A-Za-z]+")

        /** Anything that is neither a letter nor a digit (spaces, dashes, ...). */
        val nonIbanCharsRegex = Regex("[^A-Za-z0-9]")

        val COUNTRY_CODES = Regex(entries.joinToString("|") { it.countryCode })

        fun fromCode(code: String): IbanCountryEnum? = entries.firstOrNull { it.countryCode == code }
    }
}
