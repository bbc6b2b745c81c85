/*
 * Enumerates the intraday operation statuses, with UNKNOWN as a catch-all value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

enum class IntradayOperationStatus {
    C,

    T,

    S_T,

    P,

    /**
     * Unknown.
     */
    UNKNOWN;

    companion object
}
