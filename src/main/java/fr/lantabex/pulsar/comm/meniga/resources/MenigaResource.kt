/*
 * Marks this layer's response types as RestResources, passing restStatus reads and writes straight
 * to RestResource's default accessors.
 */
package fr.lantabex.pulsar.comm.meniga.resources

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.RestResource

interface MenigaResource : RestResource {
    // Delegates to the default implementation of RestResource
    override var restStatus: ResponseStatus
        get() = super.restStatus
        set(value) {
            super.restStatus = value
        }
}
