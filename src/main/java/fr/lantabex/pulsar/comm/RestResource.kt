/*
 * Base for decoded responses; unless overridden, restStatus always reads COMPLETE and writes are
 * only logged.
 */
package fr.lantabex.pulsar.comm

import timber.log.Timber

interface RestResource {

    var restStatus: ResponseStatus
        get() = ResponseStatus.COMPLETE
        set(value) {
            Timber.w("Trying to set $value status for $this. restStatus property should be overridden or it will be ignored.")
        }
}
