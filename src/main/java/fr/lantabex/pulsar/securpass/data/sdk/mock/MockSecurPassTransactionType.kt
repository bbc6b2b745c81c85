/*
 * Catalogues the mock transaction scenarios. Each entry pairs a human-readable label with the
 * relative path of a JSON file under mock/securpasstransaction/ that holds that scenario's
 * transaction data. Nothing else is declared here, so any choosing of a scenario or reading of its
 * file happens in the code that consumes these values.
 */
package fr.lantabex.pulsar.securpass.data.sdk.mock

/**
 * Entries carry no behaviour of their own: id is a free-text label, partly English and partly
 * French, and jsonFilename names the data file for that scenario.
 */
enum class MockSecurPassTransactionType(
    val id: String,
    val jsonFilename: String
) {
    /**
     * Labels are not unique, since ADD_CREDITOR_CE reuses this label, so only the enum constant or
     * jsonFilename tells the two apart.
     */
    ADD_CREDITOR("Add Creditor Transaction Id", "mock/securpasstransaction/add_creditor.json"),
    ADD_CREDITOR_WITHOUT_IBAN("Ajout Bénéficiaire sans IBAN", "mock/securpasstransaction/add_creditor_without_iban.json"),
    THREE_DS("3DS Transaction Id", "mock/securpasstransaction/three_ds.json"),
    THREE_DS_ADD_CARD("3DS Add Card Transaction Id", "mock/securpasstransaction/three_ds_add_card.json"),
    UNIT_TRANSFER("Transfer Transaction Id", "mock/securpasstransaction/unit_transfer.json"),
    /**
     * Shares its label with UNIT_TRANSFER and only the JSON file differs, so code keyed on id
     * cannot tell these two apart.
     */
    UNIT_TRANSFER_91("Transfer Transaction Id", "mock/securpasstransaction/unit_transfer_BPCE_Id_91.json"),
    GROUPED_TRANSFER("Grouped Transfer Transaction Id", "mock/securpasstransaction/grouped_transfer.json"),
    TRANSFER_GENE("Generic Transfer Transaction Id", "mock/securpasstransaction/gene_transfer.json"),
    MONO_SIGNATURE("Signature Mono Transaction Id", "mock/securpasstransaction/mono_signature.json"),
    SAGSAT_MULTI("Signature Multi Transaction Id", "mock/securpasstransaction/sagsat_multi.json"),
    SIGNATURE_ACCESS("Acces espace signature", "mock/securpasstransaction/signature_access.json"),
    PISP("PISP Transaction Id", "mock/securpasstransaction/pisp.json"),
    GENE("Generic Transaction Id", "mock/securpasstransaction/gene.json"),
    MODCOORD("Coordinates Modification", "mock/securpasstransaction/mod_coord.json"),
    THRESHOLD("Modification plafond carte", "mock/securpasstransaction/threshold.json"),
    SECRET_CODE_VISUALISATION_CE("Visualisation code secret (CE)", "mock/securpasstransaction/secret_code_visualisation_ce.json"),
    SECRET_CODE_VISUALISATION_BP("Visualisation code secret (BP)", "mock/securpasstransaction/secret_code_visualisation_bp.json"),
    UNIT_TRANSFER_CE("Transfer Transaction Id (CE)", "mock/securpasstransaction/unit_transfer_ce.json"),
    ADD_CREDITOR_CE("Add Creditor Transaction Id", "mock/securpasstransaction/add_creditor_ce.json"),
    CONNECTION("Connection Id", "mock/securpasstransaction/login.json"),
    INTERNATIONAL_SEPA_TRANSFER("International Transfer Transaction Id", "mock/securpasstransaction/international_sepa_transfer.json"),
    UNKNOWN_COUNTRY_SEPA_TRANSFER("Transfer from Unknown CountryTransaction Id", "mock/securpasstransaction/unknown_country_sepa_transfer.json"),
    FORGOT_PASSWORD("Forgot Password", "mock/securpasstransaction/forgot_password.json"),
    B2B_MANDATE("Consent to mandate Id", "mock/securpasstransaction/mandate_consent.json"),
    VALIDATION_GDU("Validation GDU", "mock/securpasstransaction/validation_gdu.json"),
    WERO_ENROLMENT("Wero enrolment", "mock/securpasstransaction/wero_enrolment.json"),
    WERO_TRANSFER("Wero - virement", "mock/securpasstransaction/wero_transfer.json"),
    DONATION("Parcours de don", "mock/securpasstransaction/donation.json"),
    /**
     * The last entry needs no trailing semicolon because the enum declares no members after its
     * constants.
     */
    GLOBAL_CREDITOR_LIST("Ajout de bénéficiaires en masse", "mock/securpasstransaction/global_creditor_list.json")
}
