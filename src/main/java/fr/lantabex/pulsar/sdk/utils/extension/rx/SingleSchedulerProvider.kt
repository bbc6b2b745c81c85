package fr.lantabex.pulsar.sdk.utils.extension.rx

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Scheduler

/**
 * [SchedulerProvider] that hands out the same [Scheduler] for every kind of work.
 */
class SingleSchedulerProvider(private var scheduler: Scheduler) : SchedulerProvider {

    /**
     * Main-thread, computation and io work all run on the single scheduler that is passed in.
     */
    override val mainThreadScheduler: Scheduler
        get() = scheduler

    override val computationScheduler: Scheduler
        get() = scheduler

    override val ioScheduler: Scheduler
        get() = scheduler
}
