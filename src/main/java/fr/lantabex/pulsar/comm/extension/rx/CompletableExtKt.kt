/*
 * Fire-and-forget helpers for a Completable.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Both subscribing and observing happen on the given scheduler; the empty callbacks discard
 * completion and errors, and the caller must dispose the returned handle.
 */
fun Completable.runInBackground(scheduler: Scheduler): Disposable = subscribeOn(scheduler).observeOn(scheduler).subscribe({}, {})

/**
 * Re-emits this [Completable] through a hidden [io.reactivex.rxjava3.core.Observable].
 */
fun Completable.ignoreCompletableElements(): Completable = toObservable<Any>().hide().ignoreElements()
