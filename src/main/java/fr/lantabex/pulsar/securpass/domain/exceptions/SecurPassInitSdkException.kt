/*
 * The message embeds the given url, and the cause, which may be null, is passed through.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassInitSdkException(cause: Throwable?, url: String) :
    SecurPassException("Init Idemia SDK Error on $url", cause)
