/*
 * Enumerates the four PFM synchronization states; the enum carries no data.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class PfmSynchronizationStatus {
    INELIGIBLE,
    NOT_SYNCHRONIZED,
    IN_PROGRESS,
    SYNCHRONIZED
}
