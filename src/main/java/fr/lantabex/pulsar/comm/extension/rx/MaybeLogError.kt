/*
 * Logs a stream error at error level, tagged.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * A [Consumer] to log [Maybe] errors
 */
class MaybeLogError<T>(private val tag: String?, private val message: String?) : Consumer<Throwable> {
  /**
   * A null tag prints "[null]"; a null message drops the "with message" suffix.
   */
  override fun accept(error: Throwable) = Timber.e("[$tag] Error $error ${message?.let { "with message $it" }.orEmpty()}")
}
