package fr.lantabex.pulsar.securpass.domain.usecase.model

/**
 * Each serverValue must stay unique, because fromServerValue returns the first match.
 */
enum class IneligibleReasonType(val serverValue: String) {
    /**
     * Bank is not eligible
     */
    INELIGIBLE_BANK("0"),

    /**
     * User has no phone number
     */
    NO_PHONE_NUMBER("1"),

    /**
     * User has no credit card
     */
    NO_CREDIT_CARD("2"),

    /**
     * Agency is not eligible
     */
    INELIGIBLE_AGENCY("3"),

    /**
     * User does not have any mail
     */
    NO_MAIL("4"),

    /**
     * User does not have Internet service
     */
    NO_INTERNET_SERVICE("5"),

    /**
     * Unknown error
     */
    UNKNOW_ERROR("-1");

    companion object {
        /**
         * Unlisted values fall back to UNKNOW_ERROR; the parameter is non-null, so callers handle
         * null.
         */
        fun fromServerValue(serverValue: String): IneligibleReasonType = entries.firstOrNull {
            it.serverValue == serverValue
        } ?: UNKNOW_ERROR
    }
}
