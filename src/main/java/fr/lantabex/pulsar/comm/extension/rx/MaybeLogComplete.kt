/*
 * Logs at info level when a Maybe completes empty.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Action
import timber.log.Timber

/**
 * An [Action] to log [Maybe] complete
 */
class MaybeLogComplete(private val tag: String?, private val maybe: Maybe<*>?, private val message: String?) : Action {
  /**
   * Null message adds nothing: tag "Api" logs "[Api] Complete", the Maybe, then a trailing space.
   */
  override fun run() = Timber.i("[$tag] Complete $maybe ${message?.let { "with message $it" }.orEmpty()}")
}
