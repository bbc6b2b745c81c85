/*
 * Immutable user details passed into later steps; every value defaults to empty.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

data class InputUserData(
    val bankCode: String = "",
    val birthDate: String = "",
    val encryptedSecret: String = "",
    private val userId: String = "",
    val phoneCountryCode: String = "",
    val phoneNumber: String = ""
)
