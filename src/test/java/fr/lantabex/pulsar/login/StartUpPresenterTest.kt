package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.login.ui.startup.StartUpContract
import fr.lantabex.pulsar.login.ui.startup.StartUpPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.digitalparameters.DigitalParametersFeatures
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.dao.LoginUserSharedPref
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Start-up steps: the waiting room check, then the digital parameters (only with activation on),
 * then the OS check that decides between the blocking dialog and the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartUpPresenterTest {

    private val calls = mutableListOf<Call>()

    private fun config(activation: Boolean, minBlockedOs: String = "0") = configuration(
        module(
            "general",
            features = mapOf(GeneralFeatures.WAITING_ROOM to false),
            params = mapOf(GeneralParams.MIN_BLOCKED_OS to minBlockedOs, GeneralParams.MIN_SUPPORTED_OS to "0")
        ),
        module("digital", features = mapOf(DigitalParametersFeatures.ACTIVATION to activation))
    )

    private fun startUp(config: PulsarConfiguration): StartUpPresenter = StartUpPresenter(
        TrampolineSchedulers,
        config,
        untouched<DigitalParameterManager>(),
        UpdateManager(config),
        WaitingRoomRepository(untouched<WaitingRoomApi>(), recording<TerminalIdProvider>(calls), config),
        recording<ApplicationPerformanceManager>(calls),
        untouched<LoginUserSharedPref>(),
        untouched<DiskCacheManager>(),
        OsDeprecationManager(config, untouched<AndroidUserPreferencesWrapper>())
    ).also { it.attachView(recording<StartUpContract.View>(calls)) }

    @Test
    fun withActivationOffTheStartGoesHomeWithoutLoadingParameters() {
        startUp(config(activation = false)).init()

        assertEquals(listOf("startTimer", "navigateToHome"), calls.map { it.name })
    }

    @Test
    fun aBlockedOsGetsTheBlockingDialogWhosePrimaryActionExits() {
        startUp(config(activation = false, minBlockedOs = "99")).init()

        val dialog = calls.single { it.name == "showBlockingVersionDialog" }
        @Suppress("UNCHECKED_CAST")
        (dialog.args[0] as () -> Unit).invoke()
        assertEquals("exitApp", calls.last().name)
        assertEquals(false, calls.any { it.name == "navigateToHome" })
    }
}
