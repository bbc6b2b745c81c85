package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Enum that corresponds to the remote payment status codes.
 *
 */
enum class RemotePaymentStatus {
    /**
     * Unknown status.
     */
    UNKNOWN,

    /**
     * The remote payment setting is activated.
     */
    ACTIVATED,

    /**
     * The remote payment setting is blocked.
     */
    BLOCKED
}
