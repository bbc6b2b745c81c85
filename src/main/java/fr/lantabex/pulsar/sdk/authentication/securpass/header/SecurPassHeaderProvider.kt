/*
 * Contract for supplying headers as a Single whose element type is left open.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.header

import io.reactivex.rxjava3.core.Single

interface SecurPassHeaderProvider {

    fun fetchHeaders(): Single<*>

}
