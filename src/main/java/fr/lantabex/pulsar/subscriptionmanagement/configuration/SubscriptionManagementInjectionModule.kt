package fr.lantabex.pulsar.subscriptionmanagement.configuration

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
 * Public so injection sites outside this file can pick this MyRequestsUseCase instance. Both
 * use-case definitions are qualified, so a plain get<MyRequestsUseCase>() matches neither.
 */
val proposalFolderIdQualifier = named("PROPOSAL_FOLDER_ID")

/**
 * Koin resolves definitions only when they are requested, so the order of these registration calls
 * does not constrain dependencies between them.
 */
val subscriptionManagementModule = module {

    registerRepositories()
    registerUseCases()
    registerViewModels()
    registerPresenters()
}

fun Module.registerRepositories() {

    // Repositories are singletons, so both MyRequestsUseCase instances share the same repository
    // objects. Each positional get() is resolved by the parameter's type.
    single<SubscriptionPurchaseFolderRepository> {
        SubscriptionPurchaseFolderRepository(
            get(),
            get()
        )
    }

    single<SubscriptionPersonalLoanPurchaseRepository> {
        SubscriptionPersonalLoanPurchaseRepository(
            get(),
            get()
        )
    }

    single<SubscriptionHomeLoanRepository> {
        SubscriptionHomeLoanRepository(
            get(),
            get()
        )
    }

    single<SubscriptionSignatureFolderRepository> {
        SubscriptionSignatureFolderRepository(
            get(),
            get()
        )
    }

    single<SubscriptionSignatureBookRepository> {
        SubscriptionSignatureBookRepository(
            get(),
            get()
        )
    }

    single<SubscriptionBankSwitchFolderRepository> {
        SubscriptionBankSwitchFolderRepository(
            get(),
            get()
        )
    }

    single<OffersRepository> { OffersRepository(get(), get()) }

}

fun Module.registerUseCases() {

    // One OffersUseCase instance is shared by the categories and search view models.
    single<OffersUseCase> { OffersUseCase(offersRepository = get(), tagManager = get()) }
    // The timeline providers are stateless singletons shared by both MyRequestsUseCase
    // definitions.
    single<HomeLoanLawTimelineProvider> { HomeLoanLawTimelineProvider() }
    single<OtherLawTimelineProvider> { OtherLawTimelineProvider() }
    // Each qualifier has its own singleton built from identical dependencies, so state held by one
    // instance is not seen through the other qualifier.
    single<MyRequestsUseCase>(forSignatureIdQualifier) {
        MyRequestsUseCase(
            subscriptionPurchaseFolderRepository = get(),
            subscriptionPersonalLoanPurchaseRepository = get(),
            subscriptionSignatureFolderRepository = get(),
            subscriptionHomeLoanRepository = get(),
            subscriptionSignatureBookRepository = get(),
            subscriptionBankSwitchFolderRepository = get(),
            useCaseErrorDelegate = get(),
            homeLoanLawTimelineProvider = get(),
            otherLawTimelineProvider = get()
        )
    }
    single<MyRequestsUseCase>(proposalFolderIdQualifier) {
        MyRequestsUseCase(
            subscriptionPurchaseFolderRepository = get(),
            subscriptionPersonalLoanPurchaseRepository = get(),
            subscriptionSignatureFolderRepository = get(),
            subscriptionHomeLoanRepository = get(),
            subscriptionSignatureBookRepository = get(),
            subscriptionBankSwitchFolderRepository = get(),
            useCaseErrorDelegate = get(),
            homeLoanLawTimelineProvider = get(),
            otherLawTimelineProvider = get()
        )
    }
}

fun Module.registerViewModels() {

    // View model dependencies are resolved once, when the owner first creates the view model.
    viewModel<OffersCategoriesViewModel> {
        OffersCategoriesViewModel(
            router = get(),
            offersUseCase = get(),
            navigation = get()
        )
    }

    viewModel<OffersDetailCategoryViewModel> {
        OffersDetailCategoryViewModel(
            router = get(),
            navigation = get()
        )
    }

    viewModel<OffersSearchViewModel> {
        OffersSearchViewModel(
            router = get(),
            navigation = get(),
            offersUseCase = get()
        )
    }

    viewModel<MyRequestsHomeLoanDetailViewModel> {
        MyRequestsHomeLoanDetailViewModel(
            router = get(),
            navigation = get()
        )
    }

    viewModel<MyRequestsHomeLoanCheckOfferViewModel> {
        MyRequestsHomeLoanCheckOfferViewModel(
            router = get(),
            navigation = get()
        )
    }

    viewModel<CheckAndConfirmReceiptOfferViewModel> {
        CheckAndConfirmReceiptOfferViewModel(
            router = get(),
            navigation = get()
        )
    }

    viewModel<SignatureMultiFolderViewModel> {
        SignatureMultiFolderViewModel(
            router = get()
        )
    }

    // signatureId is read from the injection parameters and may be null, so callers can inject
    // without one.
    viewModel<MyRequestsRedirectionViewModel> { (signatureId: String?) ->
        MyRequestsRedirectionViewModel(
            router = get(),
            signatureId = signatureId
        )
    }

    // The three injection parameters are destructured by position, so the caller's parametersOf
    // must pass folderId, applicationType and applicationStatus in that order. Passing fewer fails
    // when the view model is resolved.
    viewModel<NotificationRedirectionViewModel> { (folderId: String?, applicationType: String?, applicationStatus: String?) ->
        NotificationRedirectionViewModel(
            myRequestsUseCase = get(proposalFolderIdQualifier),
            router = get(),
            categoryName = folderId,
            applicationType = applicationType,
            applicationStatus = applicationStatus
        )
    }

    viewModel<ConfirmReceiptThankViewModel> {
        ConfirmReceiptThankViewModel(
            router = get(),
            navigation = get()
        )
    }

    viewModel<MultiRiskHomePromotionalOffersViewModel> {
        MultiRiskHomePromotionalOffersViewModel(
            router = get()
        )
    }

}

fun Module.registerPresenters() {

    // A factory builds a new presenter on every injection. fromHomeScreen comes only from the
    // caller's parametersOf and cannot be resolved from the graph.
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

    // A new presenter is created on each injection, so presenter state does not survive a new
    // injection.
    factory<MyRequestsContract.Presenter> {
        MyRequestsPresenter()
    }

    factory<MyRequestsDetailContract.Presenter> {
        MyRequestsDetailPresenter()
    }
}
