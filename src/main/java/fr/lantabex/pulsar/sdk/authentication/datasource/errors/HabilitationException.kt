package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception sent by DACS when the user has not a connection profil as been block in the host.
 */
class HabilitationException(
    private val errorCode: String,
    private val errorMessage: String,
) : Exception()
