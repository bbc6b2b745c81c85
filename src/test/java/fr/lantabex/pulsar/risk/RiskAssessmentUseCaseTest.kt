package fr.lantabex.pulsar.risk

import org.robolectric.RuntimeEnvironment
import fr.lantabex.pulsar.comm.utils.date.Clocks
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RiskAssessmentUseCaseTest {

    private val repository = FakeRiskRepository()

    private fun useCase(configuration: PulsarConfiguration = riskConfiguration()) = RiskAssessmentUseCase(
        RuntimeEnvironment.getApplication(),
        repository,
        configuration,
        EcrIdProvider(Clocks()),
        TrampolineSchedulers
    )

    @Test
    fun `risk disabled - initialize, session creation and collects never reach the SDK`() {
        val useCase = useCase(riskConfiguration(enabled = false))

        useCase.initialize(setOf(InitFlag.NO_SERVICE)).test().assertComplete()
        useCase.sessionCreation.test().assertComplete()
        useCase.launchSecurpassEcrCollect().test().assertComplete()

        assertEquals(emptyList<String>(), repository.calls)
    }

    @Test
    fun `initialize fails only when the client registration fails, version and device key errors are dropped`() {
        repository.versionAnswer = Single.error(IllegalStateException("NOT_INITIALIZED (-7)"))
        repository.deviceKeyAnswer = Single.error(IllegalStateException("NOT_INITIALIZED (-7)"))
        useCase().initialize(setOf(InitFlag.NO_SERVICE)).test().assertComplete()

        repository.register = Completable.error(IllegalStateException("INTERNAL_ERROR (-2)"))
        useCase().initialize(setOf(InitFlag.NO_SERVICE)).test().assertError(IllegalStateException::class.java)
    }

    @Test
    fun `the client info sent to the SDK ends with the app's package name`() {
        useCase().initialize(emptySet()).test().assertComplete()

        assertEquals(RuntimeEnvironment.getApplication().packageName, repository.registeredClient!!.comment)
    }

    @Test
    fun `session creation runs the LOGIN collect with the long timeout and stores the session`() {
        val useCase = useCase()

        useCase.sessionCreation.test().assertComplete()
        useCase.launchSecurpassEcrCollect().test().assertComplete()

        assertEquals(listOf("fetchSession", "collect login 10000", "collect device_enrollment 4000"), repository.calls)
    }

    @Test
    fun `an SDK that answers not initialised does not fail session creation, and later collects report the missing session`() {
        repository.session = Single.error(IllegalStateException("NOT_INITIALIZED (-7)"))
        val useCase = useCase()

        useCase.sessionCreation.test().assertComplete()
        useCase.launchSecurpassEcrCollect().test().assertError { it.message == "Missing session" }
    }

    @Test
    fun `no new session while the user is logged in`() {
        useCase(riskConfiguration(user = UserParameters(authenticated = true))).sessionCreation.test().assertComplete()

        assertEquals(emptyList<String>(), repository.calls)
    }
}
