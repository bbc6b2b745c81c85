/*
 * Logs the toString of each list it receives at debug level through Timber.
 */
package fr.lantabex.pulsar.login.domain.login

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ProceedSuccessLogger : Consumer<List<*>> {
    override fun accept(result: List<*>) {
        Timber.d(result.toString())
    }
}
