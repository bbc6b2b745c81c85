/*
 * Maps each EuropeanPaymentMembershipRoutes key to its relative path template. Each %s slot lines
 * up, in order, with a positional argument that EPMApi passes after the route key.
 */
package fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership

/**
 * All eight enum entries have a path. ENROLLED_ACCOUNT_BY_ID has two slots, membership id then
 * account id: M1 and A7 line up with .../europeanPaymentMemberships/M1/enrolledAccounts/A7.
 * VALIDATE, ELIGIBLE_ACCOUNTS, CHECK and AVAILABLE_CONTACT_MEANS take no arguments.
 */
private val routePaths = mapOf(
    EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNTS to "europeanPaymentMembership/v1/europeanPaymentMemberships/%s/enrolledAccounts",
    EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNT_BY_ID to "europeanPaymentMembership/v1/europeanPaymentMemberships/%s/enrolledAccounts/%s",
    EuropeanPaymentMembershipRoutes.VALIDATE to "europeanPaymentMembership/v1/europeanPaymentMemberships/validate",
    EuropeanPaymentMembershipRoutes.ELIGIBLE_ACCOUNTS to "europeanPaymentMembership/v1/europeanPaymentMemberships/eligibleAccount",
    EuropeanPaymentMembershipRoutes.CHECK to "europeanPaymentMembership/v1/europeanPaymentMemberships/identified/byUser",
    EuropeanPaymentMembershipRoutes.AVAILABLE_CONTACT_MEANS to "europeanPaymentMembership/v1/europeanPaymentMemberships/availableContactMean",
    EuropeanPaymentMembershipRoutes.DEACTIVATE to "europeanPaymentMembership/v1/europeanPaymentMemberships/%s/deactivate",
    EuropeanPaymentMembershipRoutes.ADD_ACCOUNT to "europeanPaymentMembership/v1/europeanPaymentMemberships/%s/addAccount"
)
/**
 * Returns the same read-only map on every call. Since the map is private, this function is the
 * only way to reach it from outside the file.
 */
fun getRoutePaths() = routePaths
