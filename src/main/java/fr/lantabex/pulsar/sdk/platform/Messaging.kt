/*
 * Registering with a server reports a string pair through an RxJava single emitter.
 */
package fr.lantabex.pulsar.sdk.platform

import io.reactivex.rxjava3.core.SingleEmitter

interface Messaging {
    fun registerWithServer(serverUrl: String, emitter: SingleEmitter<in Pair<String, String>>)
}
