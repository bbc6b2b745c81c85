/*
 * Ties each functional preference to a two-digit string code and finds the preference for a
 * ShortTypologyBapi.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

enum class UserFunctionalPreferenceType(val code: String) {
    SHOW_MAP("01"),
    ADVANCED_BANKING("02"),
    TRANSACTIONS_ORDERING("06"),
    DISCREET_MODE("07"),
    DEFER_PAYMENT("08"),
    DISPLAY_EERD("09");

    companion object {
        /**
         * Gives null for a null dto, a null code, or an unlisted code such as "03".
         */
        fun fromDto(dto: ShortTypologyBapi?) = UserFunctionalPreferenceType.values()
            .firstOrNull { it.code == dto?.code }
    }

}
