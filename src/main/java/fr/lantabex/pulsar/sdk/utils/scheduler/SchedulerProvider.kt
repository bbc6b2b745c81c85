package fr.lantabex.pulsar.sdk.utils.scheduler

import io.reactivex.rxjava3.core.Scheduler

/**
 * Gives the RxJava schedulers the app subscribes and observes on.
 * Callers read them as properties or call them as functions: both stand for the same scheduler.
 */
interface SchedulerProvider {
    val mainThreadScheduler: Scheduler
    val computationScheduler: Scheduler
    val ioScheduler: Scheduler

    fun mainThreadScheduler(): Scheduler = mainThreadScheduler

    fun ioScheduler(): Scheduler = ioScheduler

    fun computationScheduler(): Scheduler = computationScheduler
}
