/*
 * Maybe helpers to swap error types and to subscribe and forget.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A Maybe failing with X fails with transform(X) instead; success and completion pass through.
 */
fun <T : Any> Maybe<T>.resumeOnErrorWith(transform: (Throwable) -> Throwable): Maybe<T> = onErrorResumeNext { Maybe.error(transform(it)) }

/**
 * Success, error and completion all hit empty callbacks, on the given scheduler.
 */
fun <T : Any> Maybe<T>.runInBackground(scheduler: Scheduler): Disposable = subscribeOn(scheduler).observeOn(scheduler).subscribe({}, {}, {})
