/*
 * Maps the string feature codes used by CeNet to enum constants, with UNKNOWN as the fallback for
 * any code that matches no entry. Lookup goes through findByCode, which scans entries in
 * declaration order and compares codes as exact strings.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

/**
 * List of CeNet Features.
 *
 * @property code CeNet feature ID
 */
enum class CeNetFeatureEnum(val code : String) {
    // ACCOUNT
    ACCOUNT_STOCK_EXCHANGE("001"),
    ACCOUNT_STOCK_EXCHANGE_AND_ORDER_LIMITED("002"),
    ACCOUNT_STOCK_EXCHANGE_AND_ORDER("003"),
    ACCOUNT_MANAGE_DATABASE("004"),
    ACCOUNT_DISPLAY_DATABASE("005"),
    ACCOUNT_DISPLAY_LIST("006"),
    ACCOUNT_ACCOUNT_SYNTHESIS("009"),
    ACCOUNT_ACCOUNT_HISTORY("010"),
    ACCOUNT_PRINT_RIB_IBAN("014"),
    ACCOUNT_FORECAST_BALANCE("015"),
    ACCOUNT_TRANSFER_SEPA("017"),
    ACCOUNT_TRANSFER_INTERNAL("018"),
    ACCOUNT_CARDS("029"),
    ACCOUNT_DIRECT_DEBIT_RECEIVED("036"),
    ACCOUNT_DIGITAL_BOX("040"),
    ACCOUNT_TRANSFER_INSTANT_PAYMENT("042"),
    ACCOUNT_TRANSFER_INSTANT_PAYMENT_2("043"),
    OFFERS_AND_PRODUCTS("050"),
    ACCOUNT_BANKING_EQUIPMENT_CONSULTATION("052"),
    ACCOUNT_MANAGE_COMPANY_MANDATE_DIRECT_DEBIT("057"),
    INSURANCES_AND_PENSIONS("058"),

    // TRANSFER
    TRANSFER_CHECK("100"),
    TRANSFER_VOUCHER("101"),
    TRANSFER_ORDER_LCR("102"),
    TRANSFER_ORDER_DEBIT_CORE("103"),
    TRANSFER_ORDER_DEBIT_B2B("104"),
    TRANSFER_QUERY_SEPA_MAIL_CSV("106"),
    TRANSFER_QUERY_SEPA_MAIL_XML("107"),
    TRANSFER_TRANSFER_ORDER_SEPA("108"),
    TRANSFER_TRANSFER_ORDER_SEPA_DAY("109"),
    TRANSFER_TRANSFER_ORDER_SEPA_SPECIAL("110"),
    TRANSFER_TRANSFER_ORDER_SEPA_CREDITOR_CONTROL("111"),
    TRANSFER_TRANSFER_ORDER_CASH_FLOW_160("112"),
    TRANSFER_TRANSFER_ORDER_CASH_FLOW_EDITFACT("113"),
    TRANSFER_TRANSFER_ORDER_CASH_FLOW("114"),
    TRANSFER_TRANSFER_ORDER_THIRD_PARTY_URGENT("115"),
    TRANSFER_TRANSFER_ORDER_INTERNATIONAL("116"),
    TRANSFER_TRANSFER_ORDER_INTERNATIONAL_XML("117"),
    TRANSFER_TRANSFER_ORDER_SEPA_GUARDIANSHIP("122"),
    TRANSFER_TRANSFER_STANDING("123"),
    TRANSFER_TRANSFER_INTERNAL_2("124"),
    TRANSFER_TRANSFER_ORDER_THIRD_PARTY_URGENT_CFONB("150"),

    // MSI
    MSI("309"),

    /**
     * Fallback returned by findByCode for null or unmatched codes; findByCode("999") also yields
     * it, so callers cannot tell a real 999 from an unknown code.
     */
    UNKNOWN("999");

    companion object {
        /**
         * Exact string match with no padding: "017" gives ACCOUNT_TRANSFER_SEPA but "17" gives
         * UNKNOWN; if two entries shared a code, the first declared would win.
         */
        fun findByCode(code: String?) = CeNetFeatureEnum.entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
