package fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Wero Routes
 */
enum class EuropeanPaymentMembershipRoutes : RouteKey {
    /** Get all enrolled accounts */
    ENROLLED_ACCOUNTS,

    /** Get an enrolled accounts by id  */
    ENROLLED_ACCOUNT_BY_ID,

    /** Make the user adhesion */
    VALIDATE,

    /** Get eligible accounts to adhesion */
    ELIGIBLE_ACCOUNTS,

    /** Check the adhesion status */
    CHECK,

    /** Get available contact means */
    AVAILABLE_CONTACT_MEANS,

    /** Deactivate Wero */
    DEACTIVATE,

    /** Add account **/
    ADD_ACCOUNT
}
