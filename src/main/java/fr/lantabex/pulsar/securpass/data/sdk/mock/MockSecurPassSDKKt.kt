/*
 * Adds a one-second delay, run on a caller-given scheduler, to Completable and Single results, so
 * mock SDK replies arrive a second later.
 */
@file:JvmName("MockSecurPassSDKKt")

package fr.lantabex.pulsar.securpass.data.sdk.mock

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

fun Completable.delayCompletable(scheduler: Scheduler) =
    delay(1000L, TimeUnit.MILLISECONDS, scheduler)

fun <T : Any> Single<T>.delaySingle(scheduler: Scheduler) =
    delay(1000L, TimeUnit.MILLISECONDS, scheduler)
