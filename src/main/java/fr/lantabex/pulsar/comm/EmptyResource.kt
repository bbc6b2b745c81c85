package fr.lantabex.pulsar.comm

import timber.log.Timber

/**
 * Dummy resource; setting a status on it only logs a warning
 */
internal object EmptyResource: RestResource {
    override var restStatus: ResponseStatus
        get() = ResponseStatus.COMPLETE
        set(value) {
        // The status is not stored anywhere. This object never holds state.
        Timber.w("Trying to set $value status for EmptyResource")
        }
}
