package fr.lantabex.pulsar.ui.widget.country

/**
 * Countries offered by the phone number pickers.
 *
 * @param isoCode ISO 3166-1 alpha-2 code, lower case
 * @param dialCode international calling code, without the leading "+"
 * @param countryName name shown in the lists
 * @param phoneLength longest national number accepted (E.164's 15 digits where no rule is known)
 * @param phoneRegex pattern a national number must match; empty: any number
 */
enum class CountryEnum(
    val isoCode: String,
    val dialCode: String,
    val countryName: String,
    val phoneLength: Int = 15,
    val phoneRegex: String = ""
) {
    FRANCE("fr", "33", "France", 10, "0?[1-9]\\d{8}"),
    GUADELOUPE("gp", "590", "Guadeloupe"),
    MARTINIQUE("mq", "596", "Martinique"),
    GUYANE("gf", "594", "Guyane"),
    REUNION("re", "262", "La Réunion"),
    MAYOTTE("yt", "262", "Mayotte"),
    SAINT_PIERRE_ET_MIQUELON("pm", "508", "Saint-Pierre-et-Miquelon"),
    NOUVELLE_CALEDONIE("nc", "687", "Nouvelle-Calédonie"),
    POLYNESIE_FRANCAISE("pf", "689", "Polynésie française"),
    WALLIS_ET_FUTUNA("wf", "681", "Wallis-et-Futuna"),
    MONACO("mc", "377", "Monaco"),
    ANDORRE("ad", "376", "Andorre"),
    ALLEMAGNE("de", "49", "Allemagne"),
    AUTRICHE("at", "43", "Autriche"),
    BELGIQUE("be", "32", "Belgique"),
    BULGARIE("bg", "359", "Bulgarie"),
    CHYPRE("cy", "357", "Chypre"),
    CROATIE("hr", "385", "Croatie"),
    DANEMARK("dk", "45", "Danemark"),
    ESPAGNE("es", "34", "Espagne"),
    ESTONIE("ee", "372", "Estonie"),
    FINLANDE("fi", "358", "Finlande"),
    GRECE("gr", "30", "Grèce"),
    HONGRIE("hu", "36", "Hongrie"),
    IRLANDE("ie", "353", "Irlande"),
    ITALIE("it", "39", "Italie"),
    LETTONIE("lv", "371", "Lettonie"),
    LITUANIE("lt", "370", "Lituanie"),
    LUXEMBOURG("lu", "352", "Luxembourg"),
    MALTE("mt", "356", "Malte"),
    PAYS_BAS("nl", "31", "Pays-Bas"),
    POLOGNE("pl", "48", "Pologne"),
    PORTUGAL("pt", "351", "Portugal"),
    REPUBLIQUE_TCHEQUE("cz", "420", "République tchèque"),
    ROUMANIE("ro", "40", "Roumanie"),
    SLOVAQUIE("sk", "421", "Slovaquie"),
    SLOVENIE("si", "386", "Slovénie"),
    SUEDE("se", "46", "Suède"),
    ROYAUME_UNI("gb", "44", "Royaume-Uni"),
    SUISSE("ch", "41", "Suisse"),
    NORVEGE("no", "47", "Norvège"),
    ISLANDE("is", "354", "Islande"),
    MAROC("ma", "212", "Maroc"),
    ALGERIE("dz", "213", "Algérie"),
    TUNISIE("tn", "216", "Tunisie"),
    ETATS_UNIS("us", "1", "États-Unis"),
    CANADA("ca", "1", "Canada");

    /** ISO code in upper case, as the pickers store it */
    val code: String
        get() = isoCode.uppercase()

    /** Emoji flag of the country */
    val flag: String
        get() = toFlag(isoCode)

    companion object {
        /** Every country, sorted by name */
        fun countries(): List<CountryEnum> = entries.sortedBy { it.countryName }

        /** The country of an ISO code (any case); France when the code is unknown */
        fun fromCode(code: String?): CountryEnum =
            entries.firstOrNull { it.isoCode.equals(code, ignoreCase = true) } ?: FRANCE

        /** The dialing code of an ISO code's country, e.g. "33" for "FR" */
        fun toPhoneCountryCode(code: String?): String = fromCode(code).dialCode

        /** The country of a dialing code ("33" or "+33"); France when the code is unknown */
        fun fromPhoneCountryCode(phoneCountryCode: String?): CountryEnum =
            entries.firstOrNull { it.dialCode == phoneCountryCode?.removePrefix("+") } ?: FRANCE

        /** "33" becomes "+33" */
        fun formatDialCode(dialCode: String): String = "+$dialCode"

        /** Builds the emoji flag from the two regional indicator symbols of an ISO code */
        fun toFlag(isoCode: String): String = isoCode.uppercase()
            .filter { it in 'A'..'Z' }
            .map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }
            .joinToString("")
    }
}
