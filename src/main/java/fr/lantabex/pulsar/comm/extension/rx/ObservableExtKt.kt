/*
 * Turns any Iterable into a cold Observable.
 */
package fr.lantabex.pulsar.comm.extension.rx

import io.reactivex.rxjava3.core.Observable

/**
 * Each subscription iterates the source again.
 */
fun <T : Any> Iterable<T>.toObservable(): Observable<T> = Observable.fromIterable(this)
