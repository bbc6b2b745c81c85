/*
 * Logs any Throwable it receives at error level through Timber, without an extra message.
 */
package fr.lantabex.pulsar.login.domain.login

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ProceedErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
