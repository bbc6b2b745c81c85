/*
 * Closed set of singleton login methods, so a when over them can be checked for exhaustiveness.
 */
package fr.lantabex.pulsar.sdk.domain.model

sealed interface LoginMethod {

    data object Unknown : LoginMethod

    data object Password : LoginMethod

    data object Email : LoginMethod

    data object SecurPass : LoginMethod

    data object Sms : LoginMethod

    data object Emv : LoginMethod

}
