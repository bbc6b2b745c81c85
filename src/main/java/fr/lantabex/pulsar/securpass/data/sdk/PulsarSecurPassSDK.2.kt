package fr.lantabex.pulsar.securpass.data.sdk

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * All three wrappers share the same 50-second limit. When it is reached, the stream fails with a
 * TimeoutException.
 */
private fun Completable.applyCompletableTimeout(): Completable =
    timeout(50L, TimeUnit.SECONDS)

private fun <T : Any> Observable<T>.applyObservableTimeout(): Observable<T> =
    timeout(50L, TimeUnit.SECONDS)

private fun <T : Any> Single<T>.applySingleTimeout(): Single<T> =
    timeout(50L, TimeUnit.SECONDS)
