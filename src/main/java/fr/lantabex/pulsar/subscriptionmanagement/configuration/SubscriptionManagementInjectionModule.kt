/*
 * Declares the Koin bindings for the subscription management feature and builds them into the one
 * module that the rest of the app loads. Each register function is an extension on Module that
 * adds one layer: API factories and singleton repositories, then singleton use cases and timeline
 * providers, then Android ViewModels, then presenters. Higher layers get their dependencies from
 * lower ones only when an instance is first resolved, so declaration order inside the module does
 * not matter. Most bindings hand the Koin scope and the caller's parameters to a separate
 * definition function, so this file fixes only the lifetime and binding type of each.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder.BankSwitchFolderApi
import fr.lantabex.pulsar.comm.bapi.services.homeloan.HomeLoanApi
import fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase.PersonalLoanPurchaseApi
import fr.lantabex.pulsar.comm.bapi.services.purchaseFolder.PurchaseFolderApi
import fr.lantabex.pulsar.comm.bapi.services.signaturebook.SignatureBookApi
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionBankSwitchFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPersonalLoanPurchaseRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPurchaseFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureBookRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.repository.OffersRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.SubscriptionManagementContract
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.SubscriptionManagementPresenter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsContract
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsPresenter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories.OffersCategoriesViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.CheckAndConfirmReceiptOfferViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer.MyRequestsHomeLoanCheckOfferViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank.ConfirmReceiptThankViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.MyRequestsDetailContract
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.MyRequestsDetailPresenter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanLawTimelineProvider
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.OtherLawTimelineProvider
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.MultiRiskHomePromotionalOffersViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection.NotificationRedirectionViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection.MyRequestsRedirectionViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail.OffersDetailCategoryViewModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search.OffersSearchViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Qualifiers are initialized before the module, whose definitions reference them.
private val forSignatureIdQualifier = named("FOR_SIGNATURE_ID")

/**
 * Public, unlike the signature qualifier, so code outside this file can ask for the
 * proposal-folder MyRequestsUseCase; a lookup must use this same named qualifier to match it.
 */
val proposalFolderIdQualifier = named("PROPOSAL_FOLDER_ID")

val subscriptionManagementModule = module {

    // The module under construction is passed on as is, so which of the register functions below
    // end up in it depends on that call.
    SubscriptionManagementModuleDefinition(this)
}

/**
 * The APIs are factories, so each resolution builds a fresh API object; a singleton that resolves
 * one keeps the instance it got when it was created.
 */
fun Module.registerRepositories() {

    // The APIs behind the repositories are declared by no other module.
    factory { PurchaseFolderApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    // Every API needs the same three dependencies, and the data source is looked up under the
    // authenticatedBapiDatasource qualifier, so an unqualified BAPIDataSource binding does not
    // satisfy it and resolution fails if none is registered under that qualifier.
    factory { PersonalLoanPurchaseApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    factory { HomeLoanApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    factory { SignatureFolderApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    factory { SignatureBookApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    factory { BankSwitchFolderApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }

    // Repositories are singletons, so both MyRequestsUseCase instances share the same repository
    // objects.
    single<SubscriptionPurchaseFolderRepository> { SubscriptionPurchaseFolderRepositoryDefinition(this, it) }
    // Bound under the interface type, so callers must request the interface, not the
    // implementation class; as a single, the forwarded parameters only count on the first
    // resolution, and later gets return the cached instance whatever they pass.
    single<SubscriptionPersonalLoanPurchaseRepository> { SubscriptionPersonalLoanPurchaseRepositoryDefinition(this, it) }
    single<SubscriptionHomeLoanRepository> { SubscriptionHomeLoanRepositoryDefinition(this, it) }
    single<SubscriptionSignatureFolderRepository> { SubscriptionSignatureFolderRepositoryDefinition(this, it) }
    single<SubscriptionSignatureBookRepository> { SubscriptionSignatureBookRepositoryDefinition(this, it) }
    single<SubscriptionBankSwitchFolderRepository> { SubscriptionBankSwitchFolderRepositoryDefinition(this, it) }
    single<OffersRepository> { OffersRepositoryDefinition(this, it) }

}

fun Module.registerUseCases() {

    // Singletons, so every consumer shares one use case and one of each timeline provider.
    single<OffersUseCase> { OffersUseCaseDefinition(this, it) }
    single<HomeLoanLawTimelineProvider> { HomeLoanLawTimelineProviderDefinition(this, it) }
    single<OtherLawTimelineProvider> { OtherLawTimelineProviderDefinition(this, it) }
    // Both use cases share the MyRequestsUseCase type and differ only by qualifier, so a get of
    // that type without a qualifier matches neither of them.
    single<MyRequestsUseCase>(forSignatureIdQualifier) { ForSignatureIdUseCaseDefinition(this, it) }
    single<MyRequestsUseCase>(proposalFolderIdQualifier) { ProposalFolderIdUseCaseDefinition(this, it) }
}

/**
 * Koin builds a new ViewModel on each request; retention across configuration changes comes from
 * the ViewModelStore of the owner that requests it.
 */
fun Module.registerViewModels() {

    viewModel<OffersCategoriesViewModel> { OffersCategoriesViewModelDefinition(this, it) }
    viewModel<OffersDetailCategoryViewModel> { OffersDetailCategoryViewModelDefinition(this, it) }
    viewModel<OffersSearchViewModel> { OffersSearchViewModelDefinition(this, it) }
    viewModel<MyRequestsHomeLoanDetailViewModel> { MyRequestsHomeLoanDetailViewModelDefinition(this, it) }
    viewModel<MyRequestsHomeLoanCheckOfferViewModel> { MyRequestsHomeLoanCheckOfferViewModelFactory(this, it) }
    viewModel<CheckAndConfirmReceiptOfferViewModel> { CheckAndConfirmReceiptOfferViewModelFactory(this, it) }
    viewModel<SignatureMultiFolderViewModel> { SignatureMultiFolderViewModelFactory(this, it) }
    viewModel<MyRequestsRedirectionViewModel> { MyRequestsRedirectionViewModelFactory(this, it) }
    viewModel<NotificationRedirectionViewModel> { NotificationRedirectionViewModelFactory(this, it) }
    viewModel<ConfirmReceiptThankViewModel> { ConfirmReceiptThankViewModelDefinition(this, it) }
    viewModel<MultiRiskHomePromotionalOffersViewModel> { MultiRiskHomePromotionalOffersViewModelDefinition(this, it) }

}

/**
 * Presenters are factories, so each screen gets its own presenter and none of its state is shared.
 */
fun Module.registerPresenters() {

    // The caller must pass one Boolean, for example parametersOf(true), which fills
    // fromHomeScreen; resolving without it fails. The six get() calls are resolved by the types of
    // the constructor's first six parameters.
    factory<SubscriptionManagementContract.Presenter> { (fromHomeScreen: Boolean) ->
        SubscriptionManagementPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            fromHomeScreen
        )
    }

    // The caller's parameters are forwarded unchanged to the definition function, which decides
    // which of them it uses.
    factory<MyRequestsContract.Presenter> { MyRequestsPresenterDefinition(this, it) }

    factory<MyRequestsDetailContract.Presenter> { MyRequestsDetailPresenterDefinition(this, it) }
}
