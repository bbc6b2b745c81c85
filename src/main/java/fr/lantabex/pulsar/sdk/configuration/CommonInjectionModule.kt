package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.cache.CacheCallBack
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.comm.createClient
import fr.lantabex.pulsar.comm.createClientWithCache
import fr.lantabex.pulsar.comm.ssl.SslPinningManager
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import okhttp3.Interceptor
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.AuthenticationFactorApi
import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.ConsentNoticeSettingApi
import fr.lantabex.pulsar.comm.bapi.services.customersynthesisview.CustomerSynthesisViewApi
import fr.lantabex.pulsar.comm.bapi.services.digitalcommunication.DigitalCommunicationApi
import fr.lantabex.pulsar.comm.bapi.services.event.EventApi
import fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership.EPMApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurance.LifeInsuranceApi
import fr.lantabex.pulsar.comm.bapi.services.paylib.PaylibApi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.comm.bapi.services.user.AnonymousUserApi
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DocumentsNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.InsurancesNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LoginNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.ProfileNavigationProvider
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The SDK's Koin definitions: one module per part that PulsarSDK loads.
 */

/**
 * The [fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider] and
 * [fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider] singletons.
 */
fun createSchedulerModule(): Module = module { SchedulerModuleRegistration(this) }

/**
 * Everything the SDK builds itself: configuration, HTTP clients, data sources, APIs, managers.
 * Both OkHttp clients check certificates with [sslPinner] and run the given [interceptors]; the
 * default one keeps cookies through the cookie jar, the image one has a disk cache.
 */
fun createCommonInjectionModule(
    conf: PulsarConfiguration,
    sslPinner: SslPinningManager,
    cookieManager: CookieContract,
    sslPinningErrorHandler: SslErrorProceedHandler,
    vararg interceptors: Interceptor
): Module = module {
    provide(PulsarConfigurationProvider(conf))
    single<fr.lantabex.pulsar.comm.RouteResolver> { conf }
    single { cookieManager }
    provide(SslErrorProceedHandlerProvider(sslPinningErrorHandler))
    provide(UrlNormalizerProvider(conf))
    single(qualifier = okhttpClientDefault) { createClient(sslPinner, get(), interceptors.toList()) }
    single(qualifier = okhttpClientImage) { createClientWithCache(sslPinner, androidContext(), interceptors.toList()) }
    single { AccessibilityManagerDefinition(this, it) }
    single { AccountApiDefinition(this, it) }
    factory { AccountsApiFactory(this, it) }
    factory { AgentApiFactory()(this, it) }
    factory { AggregationApiFactory(this, it) }
    factory { AirshipProviderFactory(this, it) } bind NotificationProvider::class
    factory { AirshipScreenRecorderFactory(this, it) }
    factory { AndroidBuildVersionFactory(this, it) }
    factory { AnonymousUserApi(get(), get(), get(anonymousBapiDatasource)) }
    single(qualifier = anonymousBapiDatasource) { AnonymousBapiDataSourceDefinition(this, it) }
    single(qualifier = anonymousBapiHeaderBuilder) { AnonymousOAuthHeaderBuilderDefinition(this, it) }
    provide(AppLabelProvider, applicationName)
    single { AppVersionDaoDefinition(this, it) }
    single(qualifier = authenticatedBapiDatasource) { AuthenticatedBapiDataSourceDefinition(this, it) }
    single(qualifier = authenticatedBapiHeaderBuilder) { AuthenticatedHeaderBuilderDefinition(this, it) }
    factory { AuthenticatedUserApiFactory()(this, it) }
    single { BapiDataSourceDefinition(this, it) }
    single { BapiIdentificationRepositoryDefinition(this, it) }
    provide(Base64EncoderProvider)
    provide(BlobManagerProvider)
    single(qualifier = bpceHeaderBuilder) { BpceHeaderBuilderDefinition(this, it) }
    single { CacheManagerDefinition(this, it) }
    factory { CardApiFactory(this, it) }
    factory { CardRiaApiFactory(this, it) }
    provide(CardVisualHelperProvider)
    factory { CategoryApiFactory(this, it) }
    factory { ClocksFactory(this, it) }
    single(qualifier = cmsApiDatasource) { CmsDataSourceDefinition(this, it) }
    factory { ConsentNoticeSettingApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { ContextApiFactory()(this, it) }
    factory { ContractApiFactory()(this, it) }
    single { CookieConsentManagerDefinition(this, it) }
    single { CookieConsentPreferencesDaoDefinition(this, it) }
    factory { CookieJarFactory(this, it) }
    single { CookieSingleSignOnManagerDefinition(this, it) }
    factory { CustomerSynthesisPreferencesFactory(this, it) }
    provide(CustomerSynthesisViewManagerProvider)
    factory { CustomerSynthesisViewApi(get(), get(), get(authenticatedBapiDatasource)) }
    single { CustomerSynthesisViewRepositoryDefinition(this, it) }
    single { DateManagerDefinition(this, it) }
    factory { DeepLinkHandlerFactory(this, it) }
    factory { DigitalCommunicationApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { DigitalFolderApiFactory(this, it) }
    factory { DigitalParameterApiFactory(this, it) }
    single { DigitalParameterManagerDefinition(this, it) }
    single { DigitalParameterRepositoryDefinition(this, it) }
    factory { DigitalServiceProviderApiFactory(this, it) }
    single { DiscreetModeManagerDefinition(this, it) }
    factory { DiscreetModeUseCaseFactory(this, it) }
    factory { DiskCacheManagerFactory()(this, it) }
    single { DocumentOcrApiDefinition(this, it) }
    factory { DqeEmailApiFactory(this, it) }
    factory { EcrIdProviderFactory(this, it) }
    factory { EdeApiFactory(this, it) }
    factory { EPMApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { EventApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { EventDispatcherFactory(this, it) }
    factory { ExtendedServiceApiFactory()(this, it) }
    factory { AuthenticationFactorApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { FeatureApiFactory()(this, it) }
    factory { FileDownloaderFactory(this, it) }
    factory { ForgotCredentialsApiFactory(this, it) }
    provide(GenericWebViewPresenterProvider)
    factory { HapticViewFactory(this, it) }
    single { ImageLoaderDefinition(this, it) }
    factory { ImageParserFactory(this, it) }
    factory { InterstitialApiFactory()(this, it) }
    single { InterstitialManagerDefinition(this, it) }
    single { InterstitialRepositoryDefinition(this, it) }
    factory { JacksonObjectMapperFactory(this, it) }
    provide(JsonLoaderProvider)
    single { KeepAliveManagerDefinition(this, it) }
    factory { LifeInsuranceApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { LifecycleProviderFactory(this, it) }
    single { LoginUserManagerDefinition(this, it) }
    single { LoginUserSharedPrefDefinition(this, it) }
    factory { LogoutAlertBuilderFactory(this, it) }
    factory { LogoutManagerFactory(this, it) }
    factory { MediaControlApiFactory()(this, it) }
    factory { MediaToolsApiFactory()(this, it) }
    single(qualifier = menigaAuthenticatedBapiHeaderBuilder) { MenigaHeaderBuilderDefinition(this, it) }
    factory { MerchantApiFactory(this, it) }
    single { MessageHashUserSharedPrefDefinition(this, it) }
    single(qualifier = notConnectedHeaderBuilder) { NotConnectedHeaderBuilderDefinition(this, it) }
    factory { NotMyNumberRiaApiFactory(this, it) }
    factory { NotificationCenterPresenterFactory(this, it) }
    single { NotificationCenterRepositoryDefinition(this, it) }
    single { NotificationCenterUseCaseDefinition(this, it) }
    factory { NotificationControllerFactory(this, it) }
    factory { ObjectMapperFactory(this, it) }
    factory { OffersCmsApiFactory(this, it) }
    factory { OffersRiaApiFactory(this, it) }
    factory { OfflineAccountApiFactory(this, it) }
    single(qualifier = offlineBapiDatasource) { OfflineBapiDataSourceDefinition(this, it) }
    single(qualifier = offlineBapiHeaderBuilder) { OfflineOAuthHeaderBuilderDefinition(this, it) }
    single { OkHttpClientDefinition(this, it) }
    factory { OrgApiFactory()(this, it) }
    factory { OrganisationApiFactory(this, it) }
    single { PermissionCheckerDefinition(this, it) }
    single { PersistentCacheDefinition(this, it) }
    single { PersistentCacheSharedPrefDefinition(this, it) }
    factory { PaylibApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { PersonApiFactory()(this, it) }
    single { PersonBapiRepositoryDefinition(this, it) }
    factory { PersonInformationRiaApiFactory(this, it) }
    single { PhysicalPersonBapiRepositoryDefinition(this, it) }
    single { ProbeManagerDefinition(this, it) }
    factory { ProfessionalSituationRiaApiFactory(this, it) }
    factory { PromoApiFactory(this, it) }
    factory { PulsarActivityProviderFactory(this, it) }
    factory { RevolvingCreditApiFactory()(this, it) }
    single(qualifier = riaApiDatasource) { RiaDataSourceDefinition(this, it) }
    single { SecurPassCacheFactoryDefinition(this, it) }
    single { SecurPassDaoDefinition(this, it) }
    single { SecurPassHeaderProviderDefinition(this, it) }
    single { SecurPassRepositoryDefinition(this, it) }
    single { SessionAwareDelegateDefinition(this, it) }
    factory { SessionPrefetchFactory(this, it) }
    factory { ShakeDetectorFactory(this, it) }
    factory { StringFactoryComparatorFactory(this, it) }
    factory { StringFactoryInclusionCheckerFactory(this, it) }
    factory { StringFactoryResolverFactory(this, it) }
    factory { SystemClockFactory(this, it) }
    factory { TagApiFactory(this, it) }
    single { TagManagerDaoDefinition(this, it) }
    single { TealiumTagManagerDefinition(this, it) } bind TagManager::class
    factory { TealiumWrapperFactory(this, it) }
    factory { ThemeHelperFactory(this, it) }
    factory { TransactionsApiFactory(this, it) }
    factory { TransferApi(get(), get(), get(authenticatedBapiDatasource)) }
    factory { TransferRiaApiFactory(this, it) }
    factory { TransferWiseRiaApiFactory(this, it) }
    factory { UniqueIdProviderFactory(this, it) }
    factory { UpcomingApiFactory(this, it) }
    factory { UpdateManagerFactory(this, it) }
    provide(UrlParserProvider)
    single { UserBapiRepositoryDefinition(this, it) }
    single { UserDataPreferencesDaoDefinition(this, it) }
    single { UserDisplayFeaturesDaoDefinition(this, it) }
    factory { UserEventsApiFactory(this, it) }
    single { UserIdentificationDaoDefinition(this, it) }
    factory { UserMapperFactory(this, it) }
    single { UserParameterDaoDefinition(this, it) }
    factory { WaitingRoomApiFactory(this, it) }
    provide(WebViewFactoryProvider)
    provide(WebViewUrlMakerProvider)
}

/**
 * The listener told when the session times out.
 */
fun createSessionModule(listener: OnSessionTimeOutListener): Module = module {
    single { TimeOutListenerDefinition(listener)(this, it) }
}

/**
 * The push receivers of the features, behind one messaging service.
 */
fun createMessagingServiceModule(receivers: List<PushMessageReceiver>): Module = module {
    single { MessagingServiceProviderDefinition(receivers)(this, it) }
}

/**
 * The authentication provider of the login feature.
 */
fun createAuthenticationProviderModule(loginAuthentProvider: LoginAuthentProvider): Module = module {
    provide(LoginAuthentProviderFactory(loginAuthentProvider))
}

/**
 * The callback told of the network cache's events.
 */
fun createCacheCallbackModule(cacheCallBack: CacheCallBack): Module = module {
    provide(CacheCallBackFactory(cacheCallBack))
}

/**
 * The app's navigation between features.
 */
fun createNavigationModule(
    navigationContract: NavigationContract,
    navigationProvider: AppNavigationProvider
): Module = module {
    single { NavigationContractDefinition(navigationContract)(this, it) }
    // The app's provider also answers for each navigation provider it aggregates.
    single { AppNavigationProviderDefinition(navigationProvider)(this, it) } binds arrayOf(
        LoginNavigationProvider::class, ProfileNavigationProvider::class, InsurancesNavigationProvider::class,
        DeepLinkNavigationProvider::class, DocumentsNavigationProvider::class
    )
}
