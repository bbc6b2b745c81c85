package fr.lantabex.pulsar.login.domain.login

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Consumer qui log l'erreur passée en paramètre, à utiliser dans les opérateurs
 * d'erreur de la callback de l'authentication
 */
internal object LoginAuthErrorLogger : Consumer<Throwable> {
    /**
     * Only logs; the error is neither rethrown nor replaced.
     */
    override fun accept(error: Throwable) {
        Timber.e(error, "Error in authentication callback")
    }
}
