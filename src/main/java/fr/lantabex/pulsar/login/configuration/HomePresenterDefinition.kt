/*
 * Assembles the home-screen presenter for Koin from eighteen dependencies taken from the scope
 * plus one string resource. Each call first resolves every dependency into a local, in the order
 * written, then passes all nineteen values by position to the HomePresenter constructor. The
 * presenter is built only once every lookup has succeeded. The label is the one value not found by
 * type: it is read from the Android context of the Koin application.
 */
package fr.lantabex.pulsar.login.configuration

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
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import fr.lantabex.pulsar.login.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomePresenterDefinition : (Scope, ParametersHolder) -> HomeContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeContract.Presenter {
        // Lookups run from top to bottom. If a type has no definition in the scope, Koin throws at
        // that line, the later lookups never run, and the stack trace names the missing
        // dependency.
        val schedulerProvider = scope.get<SchedulerProvider>()
        val configuration = scope.get<PulsarConfiguration>()
        val quickBalanceUseCase = scope.get<QuickBalanceUseCase>()
        val tagManager = scope.get<TagManager>()
        val digitalParameterManager = scope.get<DigitalParameterManager>()
        val userBapiRepository = scope.get<UserBapiRepository>()
        val loginUserManager = scope.get<LoginUserManager>()
        val keepAliveManager = scope.get<KeepAliveManager>()
        val stepManager = scope.get<PulsarOnBoardingStepManager>()
        val imageLoader = scope.get<ImageLoader>()
        val informationProvider = scope.get<InformationProvider>()
        // androidContext() works only if the Koin application was started with an Android context.
        // The string is resolved with the resource configuration in force at creation time, so a
        // presenter built before a locale change keeps the old text.
        val label = scope.androidContext().getString(R.string.home_label)
        val securPassOutbandController = scope.get<SecurPassOutbandController>()
        val updateManager = scope.get<UpdateManager>()
        val waitingRoomRepository = scope.get<WaitingRoomRepository>()
        val diskCacheManager = scope.get<DiskCacheManager>()
        val offlineOAuthManager = scope.get<OfflineOAuthManager>()
        val authenticationRegister = scope.get<AuthenticationRegister>()
        val hashComputer = scope.get<HashComputer>()
        // The order here must match the HomePresenter constructor. The label is a plain String, so
        // its slot is checked only by position and type, not by meaning.
        return HomePresenter(
            schedulerProvider,
            configuration,
            quickBalanceUseCase,
            tagManager,
            digitalParameterManager,
            userBapiRepository,
            loginUserManager,
            keepAliveManager,
            stepManager,
            imageLoader,
            informationProvider,
            label,
            securPassOutbandController,
            updateManager,
            waitingRoomRepository,
            diskCacheManager,
            offlineOAuthManager,
            authenticationRegister,
            hashComputer
        )
    }
}
