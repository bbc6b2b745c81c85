/*
 * Single helpers for error mapping, background subscription and re-wrapping.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A Single failing with X fails with transform(X); the success value passes unchanged.
 */
fun <T : Any> Single<T>.resumeOnErrorWith(transform: (Throwable) -> Throwable): Single<T> = onErrorResumeNext { Single.error(transform(it)) }

/**
 * Success and error are discarded by the empty callbacks; both subscribing and observing run on
 * the given scheduler.
 */
fun <T : Any> Single<T>.runInBackground(scheduler: Scheduler): Disposable = subscribeOn(scheduler).observeOn(scheduler).subscribe({}, {})

/**
 * Re-emits this [Single] through a hidden [io.reactivex.rxjava3.core.Observable].
 */
fun <T : Any> Single<T>.toSingleOrError(): Single<T> = toObservable().hide().singleOrError()
