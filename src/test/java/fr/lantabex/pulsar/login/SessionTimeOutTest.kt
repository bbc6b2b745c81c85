package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Logging out on session time-out: the host's clock runs 20 times as fast for the app's background timers (set before
 * the app starts), so that the session time-out (300 s without a touch) passes in seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionTimeOutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun fastClock() {
            RxJavaPlugins.setIoSchedulerHandler { io -> FastClock(20, io) }
        }

        @AfterClass
        @JvmStatic
        fun hostClock() {
            RxJavaPlugins.reset()
        }
    }

    /** The background (io) scheduler's clock, running [speed] times as fast as the host's. */
    private class FastClock(private val speed: Long, private val io: Scheduler) : Scheduler() {
        override fun createWorker(): Worker = object : Worker() {
            private val worker = io.createWorker()
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
                worker.schedule(run, unit.toMillis(delay) / speed, TimeUnit.MILLISECONDS)
            override fun dispose() = worker.dispose()
            override fun isDisposed() = worker.isDisposed
        }
    }


    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aSessionLeftWithoutATouchTimesOutAndTheUserGoesBackToTheLoginHome() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.waitFor("V0", timeoutMillis = 60_000)
        driver.steps("tap w")
        assertEquals("HomeActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.screen(), driver.shows("Alice Martin"))
    }
}
