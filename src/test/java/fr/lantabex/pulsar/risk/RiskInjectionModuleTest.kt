package fr.lantabex.pulsar.risk

import android.content.Context
import org.robolectric.RuntimeEnvironment
import fr.lantabex.pulsar.comm.utils.date.Clocks
import fr.lantabex.pulsar.risk.configuration.riskInjectionModule
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The app's start-up path (PulsarApp.initRiskAssessment): initialize, then session creation, resolved
 * through riskInjectionModule and run against the SDK code, which cannot start in a JVM.
 */
@RunWith(RobolectricTestRunner::class)
class RiskInjectionModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the app's initialize then session creation reaches the SDK and reports its refusal`() {
        val koin = startKoin {
            modules(
                module {
                    single<Context> { RuntimeEnvironment.getApplication() }
                    single<PulsarConfiguration> { riskConfiguration() }
                    single { EcrIdProvider(Clocks()) }
                    single<SchedulerProvider> { TrampolineSchedulers }
                },
                riskInjectionModule
            )
        }.koin
        val useCase = koin.get<RiskAssessmentUseCase>()

        assertSame(useCase, koin.get<RiskCollectLauncher>())
        useCase.initialize(setOf(InitFlag.NO_SERVICE))
            .andThen(useCase.sessionCreation)
            .test()
            .assertError { it.message!!.startsWith("Fail to call atas.TasInitialize(") }
        // The failed start left no session, so a collect reports the missing session.
        useCase.launchSecurpassEcrCollect().test().assertError { it.message == "Missing session" }
    }
}
