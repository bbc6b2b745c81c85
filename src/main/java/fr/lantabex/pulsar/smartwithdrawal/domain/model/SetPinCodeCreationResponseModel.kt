/*
 * Decoded PIN creation outcome together with the server's label text.
 */
package fr.lantabex.pulsar.smartwithdrawal.domain.model

internal data class SetPinCodeCreationResponseModel(
    val code: SetPinCodeCreationResponseCodes,
    val label: String
)
