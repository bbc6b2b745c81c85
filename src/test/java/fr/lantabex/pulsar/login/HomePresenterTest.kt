package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.login.ui.home.main.HomeContract
import fr.lantabex.pulsar.login.ui.home.main.HomePresenter
import fr.lantabex.pulsar.quickbalancesdk.domain.QuickBalanceUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineOAuthManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class HomePresenterTest {

    private val calls = mutableListOf<Call>()

    private fun informationProvider(verified: Boolean): InformationProvider = Proxy.newProxyInstance(
        InformationProvider::class.java.classLoader,
        arrayOf(InformationProvider::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "isProviderVerified" -> verified
            else -> throw UnsupportedOperationException(method.name)
        }
    } as InformationProvider

    private fun home(config: PulsarConfiguration, verified: Boolean = true) = HomePresenter(
        TrampolineSchedulers,
        config,
        untouched<QuickBalanceUseCase>(),
        recording<TagManager>(mutableListOf()),
        untouched<DigitalParameterManager>(),
        untouched<UserBapiRepository>(),
        untouched<LoginUserManager>(),
        untouched<KeepAliveManager>(),
        untouched<PulsarOnBoardingStepManager>(),
        recording<ImageLoader>(mutableListOf()),
        informationProvider(verified),
        "brand",
        untouched<SecurPassOutbandController>(),
        untouched<UpdateManager>(),
        untouched<WaitingRoomRepository>(),
        untouched<DiskCacheManager>(),
        untouched<OfflineOAuthManager>(),
        untouched<AuthenticationRegister>(),
        untouched<HashComputer>()
    ).also { it.attachView(recording<HomeContract.View>(calls)) }

    /** While a user is authenticated, picking another card in the carousel changes nothing. */
    @Test
    fun theSelectedUserDoesNotChangeWhileOneIsAuthenticated() {
        val user = UserParameters(authenticated = true)

        home(configuration(user = user)).onSelectedUserChanged(1)

        assertEquals(emptyList<Call>(), calls)
    }

    /** Developer options need the feature and an unverified provider. */
    @Test
    fun devOptionsNeedTheFeatureAndAnUnverifiedProvider() {
        val withFeature = configuration(module("general", features = mapOf(GeneralFeatures.DEV_OPTIONS to true)))
        val withoutFeature = configuration(module("general", features = mapOf(GeneralFeatures.DEV_OPTIONS to false)))

        assertTrue(home(withFeature, verified = false).isDevOptionsEnabled())
        assertFalse(home(withFeature, verified = true).isDevOptionsEnabled())
        assertFalse(home(withoutFeature, verified = false).isDevOptionsEnabled())
    }
}
