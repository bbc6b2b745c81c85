/*
 * Wraps a throwable mapping as an RxJava Function that resumes a Completable with the mapped
 * error.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class CompletableMapError<T, R>(private val transform: (Throwable) -> Throwable) : Function<Throwable, CompletableSource> {
  /**
   * The original throwable goes to transform, and its result is emitted as the new error.
   */
  override fun apply(t: Throwable): CompletableSource = Completable.error(transform(t))
}
