package fr.lantabex.pulsar.accounts.domain.repository.helper

/**
 * Used to decide how to encode the values of the request query parameters.
 */
enum class ENCODING {
    /** No encoding for values */
    NONE,
    /**
     * Values are passed through urlEncode by build.
     */
    UTF8,
    /**
     * Values are passed through urlEncodeSpaced by build.
     */
    UTF8_MENIGA
}
