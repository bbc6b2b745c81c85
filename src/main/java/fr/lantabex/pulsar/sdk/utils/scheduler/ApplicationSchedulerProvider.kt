package fr.lantabex.pulsar.sdk.utils.scheduler

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Android [SchedulerProvider]: the main looper for the UI, RxJava's pools for the rest.
 */
class ApplicationSchedulerProvider : SchedulerProvider {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override val mainThreadScheduler: Scheduler by lazy { Schedulers.from { mainHandler.post(it) } }

    override val computationScheduler: Scheduler
        get() = Schedulers.computation()

    override val ioScheduler: Scheduler
        get() = Schedulers.io()
}
