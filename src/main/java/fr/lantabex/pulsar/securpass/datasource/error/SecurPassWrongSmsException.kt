package fr.lantabex.pulsar.securpass.datasource.error

/**
 * Thrown when SMS code is invalid
 */
class SecurPassWrongSmsException : Exception("Wrong SMS code")
