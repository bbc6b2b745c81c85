/*
 * Logs at info level when a value arrives.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * A [Consumer] to log [Maybe] success
 */
class MaybeLogSuccess<T : Any>(private val tag: String?, private val message: String?) : Consumer<T> {
  /**
   * The item is not logged; inside let, "it" is the message, not the item.
   */
  override fun accept(it: T) = Timber.i("[$tag] Success ${message?.let { "with message $it" }.orEmpty()}")
}
