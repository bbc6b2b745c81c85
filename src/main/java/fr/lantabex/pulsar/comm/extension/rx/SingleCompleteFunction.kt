/*
 * A stateless singleton Function that ignores its input and completes.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal object SingleCompleteFunction : Function<Any, CompletableSource> {
  /**
   * Discards the value, so only completion is signalled.
   */
  override fun apply(it: Any): CompletableSource = Completable.complete()
}
