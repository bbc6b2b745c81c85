package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * Sous Type de compte
 */
enum class AccountSubFamilyType(val code: String) {

    /**
     * Code 01 - Epargne disponible réglementé
     */
    EPARGNE_DISPONIBLE_REGLEMENTE("01"),

    /**
     * Code 04 - Plan épargne logement
     */
    PEL("04"),

    /**
     * Code 05 - Assurance vie
     */
    ASSURANCE_VIE("05"),

    /**
     * Code 06 - Compte titre
     */
    COMPTE_TITRE("06"),

    /**
     * Code 07 - Plan d'épargne en actions
     */
    PEA("07"),

    /**
     * Code 09 - Compte à terme (Placement à terme)
     */
    CAT("09"),

    /**
     * Code 10 - Parts sociales
     */
    PARTS_SOCIALES("10"),

    /**
     * Code 11 - Ligne de Crédit renouvelable
     */
    CREDIT_RENOUVELABLE("11"),

    /**
     * Code 12 - Crédit Consommation
     */
    CREDIT_CONSOMMATION("12"),

    /**
     * Code 13 - Crédit immobilier
     */
    CREDIT_IMMOBILIER("13"),

    /**
     * Code 14 - Compte sur livret Casden
     */
    COMPTE_SUR_LIVRET_CASDEN("14"),

    /**
     * Code 15 - Dépôt solidarité Casden
     */
    DEPOT_SOLIDARITE_CASDEN("15"),

    /**
     * Code 16 - Personnes: santé
     */
    PERSONNES_SANTE("16"),

    /**
     * Code 17 - Personnes: enfant
     */
    PERSONNES_ENFANT("17"),

    /**
     * Code 18 - Logement
     */
    LOGEMENT("18"),

    /**
     * Code 19 - Véhicule automobile
     */
    VEHICULE_AUTO("19"),

    /**
     * Code 20 - Autre véhicule
     */
    AUTRE_VEHICULE("20"),

    /**
     * Code 21 - Vie quotidienne: protection
     */
    VIE_QUOTIDIENNE_PROTECTION("21"),

    /**
     * Code 22 - Vie quotidienne: loisir
     */
    VIE_QUOTIDIENNE_LOISIR("22"),

    /**
     * Code 23 - Crédit professionnel
     */
    CREDIT_PRO_BDR("23"),

    /**
     * Code 24 - Compte numéraire PEA
     */
    COMPTE_NUMERAIRE_PEA("24"),

    /**
     * Code 25 - Assurance vie Etna
     */
    ASSURANCE_VIE_ETNA("25"),

    /**
     * Code 26 - Assurance vie CIA
     */
    ASSURANCE_VIE_CIA("26"),

    /**
     * Code 29 - Compte en devises
     */
    COMPTE_EN_DEVISE("29"),

    /**
     * Code 30 - Casden
     */
    CASDEN("30"),

    /**
     * Code 31 - Crédit bail mobilier ou immobilier
     */
    CREDIT_BAIL_MOBILIER_IMMOBILIER("31"),

    /**
     * Code 33 - Flash factures
     */
    FLASH_FACTURES("33"),

    /**
     * Code 35 - Crédit spécifique professionnel
     */
    CREDIT_SPECIFIQUE_PRO("35"),

    /**
     * Code 36 - Locaux & Activités
     */
    LOCAUX_ET_ACTIVITES("36"),

    /**
     * Code 37 - Prévoyance de personnes
     */
    PREVOYANCE_DE_PERSONNES("37"),

    /**
     * Code 38 - assurances complémentaires
     */
    ASSURANCES_COMPLEMENTAIRES("38"),

    /**
     * Code Inconnu
     */
    UNKNOWN("");

    companion object {
        /**
         * Codes are two-digit, zero-padded strings compared exactly, so "1" does not match "01"
         * and " 01" does not match either. Numbers absent from the list, such as "02", "03" or
         * "08", map to UNKNOWN, as do null and any unlisted value. firstOrNull returns the first
         * declared entry, so each code must stay unique across entries. Adding a sub-family only
         * needs a new entry with its code; this lookup picks it up without change.
         */
        fun fromCode(code: String?): AccountSubFamilyType =
            AccountSubFamilyType.values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
