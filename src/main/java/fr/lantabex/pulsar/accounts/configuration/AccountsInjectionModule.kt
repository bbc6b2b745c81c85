package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.domain.callback.AccountAuthenticationCallBack
import fr.lantabex.pulsar.accounts.domain.repository.AggregationMenigaRepository
import fr.lantabex.pulsar.accounts.domain.repository.ContractNameRepository
import fr.lantabex.pulsar.accounts.domain.repository.DownloadHistoryRepository
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.domain.repository.UpcomingMenigaRepository
import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRepositoryHelper
import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedSearchUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.CheckLegalCapacityUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.CustomTabsUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.RibIbanUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.SearchTransactionsUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetailUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryClassicUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionListLightUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UpcomingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.VatUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationConfigurationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountGroupingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.CasdenHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.CurrencyAccountHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.LifeInsuranceHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RefreshHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RevolvingCreditHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.AggregationAccountsSelectionPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.AggregationAccountSelectionPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.AggregationAccountTypeSelectionViewModel
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.AggregationBankListPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.search.AggregationBankSearchPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.AggregationAccountConfigurationPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.AggregationBankConfigurationPresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.deeplink.AggregationDeeplinkViewModel
import fr.lantabex.pulsar.accounts.ui.aggregation.tutorial.AggregationTutorialPresenter
import fr.lantabex.pulsar.accounts.ui.categorization.content.CategorizationPresenter
import fr.lantabex.pulsar.accounts.ui.categorization.modal.CategorizationModalPresenter
import fr.lantabex.pulsar.accounts.ui.customtabs.CustomTabsPresenter
import fr.lantabex.pulsar.accounts.ui.customtabs.creation.CustomTabsCreationPresenter
import fr.lantabex.pulsar.accounts.ui.customtabs.reorder.CustomTabsReorderPresenter
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.CustomTabsAccountSelectionPresenter
import fr.lantabex.pulsar.accounts.ui.incur.CardIncurPresenter
import fr.lantabex.pulsar.accounts.ui.legalcapacity.CheckLegalCapacityPresenter
import fr.lantabex.pulsar.accounts.ui.location.LocationPreferencePresenter
import fr.lantabex.pulsar.accounts.ui.product.account.AccountDetailsViewModel
import fr.lantabex.pulsar.accounts.ui.product.account.actions.AccountActionsViewModel
import fr.lantabex.pulsar.accounts.ui.product.account.specifications.AccountSpecificationsViewModel
import fr.lantabex.pulsar.accounts.ui.product.card.CardDetailsPresenter
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailPresenter
import fr.lantabex.pulsar.accounts.ui.product.currency.TransactionCurrencyViewModel
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceViewModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentPresenter
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryPresenter
import fr.lantabex.pulsar.accounts.ui.product.history.classic.TransactionHistoryClassicBuilder
import fr.lantabex.pulsar.accounts.ui.product.history.classic.TransactionHistoryClassicPresenter
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationViewModel
import fr.lantabex.pulsar.accounts.ui.product.history.filter.TransactionFilterViewModel
import fr.lantabex.pulsar.accounts.ui.product.history.promo.PromoRevolvingViewModel
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanDetailsPresenter
import fr.lantabex.pulsar.accounts.ui.search.advanced.AdvancedSearchViewModel
import fr.lantabex.pulsar.accounts.ui.search.classic.SearchTransactionPresenter
import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisViewModel
import fr.lantabex.pulsar.accounts.ui.synthesis.account.SynthesisAccountViewModel
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilterViewModel
import fr.lantabex.pulsar.accounts.ui.synthesis.account.options.AccountOptionsViewModel
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.SynthesisCustomizeViewModel
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.LegalMentionHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisActionHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisBuilder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accounts.ui.transaction.comment.CommentEditionViewModel
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.VatManualEntryViewModel
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.VatSummaryViewModel
import fr.lantabex.pulsar.comm.bapi.services.transactionpfm.TransactionPfmApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.comm.meniga.services.AggregationApi
import fr.lantabex.pulsar.comm.meniga.services.TransactionsApi
import fr.lantabex.pulsar.comm.meniga.services.UpcomingApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The accounts feature's Koin module: its screens' presenters and view models, its use cases,
 * helpers, repositories and the APIs only it uses. Types of the core and of accountssdk/promo come
 * from their own modules.
 */
val accountsModule = module(moduleDeclaration = AccountsModuleConfigurer)

/**
 * Transaction screens: history, details, search, carousel, categorization, filters and products.
 */
internal fun Module.loadTransactionDefinitions() {
    factoryOf(::TransactionHistoryPresenter, TransactionHistoryPresenterBinding)
    factoryOf(::TransactionHistoryClassicPresenter, TransactionHistoryClassicPresenterBinding)
    viewModel(definition = TransactionDetailsViewModelFactory)
    factoryOf(::SearchTransactionPresenter, SearchTransactionPresenterBinding)
    viewModelOf(::AdvancedSearchViewModel)
    factory(definition = AccountTransactionsCarouselPresenterFactory)
    factory(definition = SearchTransactionsCarouselPresenterFactory)
    factoryOf(::CategorizationPresenter, CategorizationPresenterBinding)
    factoryOf(::CategorizationModalPresenter, CategorizationModalPresenterBinding)
    viewModelOf(::TransactionFilterViewModel)
    viewModelOf(::TransactionDetailOperationViewModel)
    viewModelOf(::CommentEditionViewModel)
    viewModelOf(::VatSummaryViewModel)
    viewModelOf(::VatManualEntryViewModel)
    viewModel(definition = TransactionUpcomingViewModelFactory)
    viewModel { params ->
        TransactionCurrencyViewModel(
            get(), get(), get(), get(), get(),
            accountId = params.get(0),
            entityCode = params.get(1)
        )
    }
    factoryOf(::GlobalCardPaymentPresenter, GlobalCardPaymentPresenterBinding)
    viewModelOf(::GlobalCardRemittanceViewModel)
    factoryOf(::CardDetailsPresenter, CardDetailsPresenterBinding)
    factoryOf(::CardIncurPresenter, CardIncurPresenterBinding)
    factoryOf(::CardIncurDetailPresenter, CardIncurDetailPresenterBinding)
    factoryOf(::LoanDetailsPresenter, LoanDetailsPresenterBinding)
    factory(definition = RibIbanPresenterFactory)
    viewModel(definition = HistoryDownloadViewModelFactory)
    viewModel(definition = AccountLabelEditionViewModelFactory)
    viewModelOf(::AccountDetailsViewModel)
    viewModelOf(::AccountSpecificationsViewModel)
    viewModelOf(::AccountActionsViewModel)
    viewModelOf(::PromoRevolvingViewModel)
    factoryOf(::LocationPreferencePresenter, LocationPreferencePresenterBinding)
    factoryOf(::CheckLegalCapacityPresenter, CheckLegalCapacityPresenterBinding)
    factoryOf(::TransactionHistoryClassicBuilder)
}

/**
 * Synthesis, customisation, custom tabs and aggregation screens.
 */
internal fun Module.loadSynthesisDefinitions() {
    viewModelOf(::SynthesisViewModel)
    viewModelOf(::SynthesisAccountViewModel)
    viewModelOf(::SynthesisCustomizeViewModel)
    viewModelOf(::AccountFilterViewModel)
    viewModelOf(::AccountOptionsViewModel)
    factoryOf(::CustomTabsPresenter, CustomTabsPresenterBinding)
    factoryOf(::CustomTabsCreationPresenter, CustomTabsCreationPresenterBinding)
    factoryOf(::CustomTabsAccountSelectionPresenter, CustomTabsAccountSelectionPresenterBinding)
    factoryOf(::CustomTabsReorderPresenter, CustomTabsReorderPresenterBinding)
    factoryOf(::AggregationBankListPresenter, AggregationBankListPresenterBinding)
    factoryOf(::AggregationBankSearchPresenter, AggregationBankSearchPresenterBinding)
    factory(definition = AggregationBankAuthenticationPresenterFactory)
    factoryOf(::AggregationAccountsSelectionPresenter, AggregationAccountsSelectionPresenterBinding)
    factoryOf(::AggregationAccountSelectionPresenter, AggregationAccountSelectionPresenterBinding)
    factoryOf(::AggregationCardAssociationPresenter, AggregationCardAssociationPresenterBinding)
    viewModelOf(::AggregationAccountTypeSelectionViewModel)
    factory(definition = AggregationConfigurationPresenterFactory)
    factoryOf(::AggregationBankConfigurationPresenter, AggregationBankConfigurationPresenterBinding)
    factoryOf(::AggregationAccountConfigurationPresenter, AggregationAccountConfigurationPresenterBinding)
    factory(definition = AggregationTermsPresenterFactory)
    factoryOf(::AggregationTutorialPresenter, AggregationTutorialPresenterBinding)
    viewModelOf(::AggregationDeeplinkViewModel)
}

/**
 * The APIs that only accounts' repositories use, through the authenticated BAPI and Meniga data
 * sources.
 */
internal fun Module.loadRepositoryDefinitions() {
    factory { TransactionsApi(get<CacheManager>(), get<RouteResolver>(), get<MenigaDataSource>()) }
    factory { AggregationApi(get<CacheManager>(), get<RouteResolver>(), get<MenigaDataSource>(), get<ContractApi>()) }
    factory { UpcomingApi(get<CacheManager>(), get<RouteResolver>(), get<MenigaDataSource>()) }
    factory { TransactionPfmApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
}

internal fun Module.registerRepositories() {
    singleOf(::SynthesisBapiRepository)
    singleOf(::TransactionRepository)
    singleOf(::TransactionRepositoryHelper)
    singleOf(::AggregationMenigaRepository)
    singleOf(::UpcomingMenigaRepository)
    singleOf(::ContractNameRepository)
    singleOf(::DownloadHistoryRepository)
    single(definition = AccountDigitalParametersRepositoryFactory)
}

/**
 * Use cases and helpers. Those that keep a state between screens (filters, grouping, the
 * aggregation in progress) are single.
 */
internal fun Module.loadHelperDefinitions() {
    single(definition = SynthesisHelperDefinition)
    singleOf(::SynthesisUseCase)
    singleOf(::SynthesisViewFiltersUseCase)
    singleOf(::UserFunctionalPreferencesUseCase)
    singleOf(::AccountFilterUseCase)
    singleOf(::AccountGroupingUseCase)
    singleOf(::AggregationHelper)
    singleOf(::AggregationUseCase)
    singleOf(::AggregationConfigurationUseCase)
    singleOf(::TransactionFilterUseCase)
    factoryOf(::TransactionHistoryUseCase)
    factoryOf(::TransactionHistoryClassicUseCase)
    factoryOf(::TransactionListLightUseCase)
    factoryOf(::TransactionDetailUseCase)
    factoryOf(::TransactionHelper)
    factoryOf(::SearchTransactionsUseCase)
    factoryOf(::AdvancedSearchUseCase)
    factoryOf(::AccountTransactionsCarouselUseCase)
    factoryOf(::SearchTransactionsCarouselUseCase)
    singleOf(::CategorizationUseCase)
    factoryOf(::CheckLegalCapacityUseCase)
    singleOf(::CustomTabsUseCase)
    factoryOf(::RibIbanUseCase)
    factoryOf(::UpcomingUseCase)
    singleOf(::VatUseCase)
    factoryOf(::AdvancedBankingUseCase)
    factoryOf(::CasdenHelper)
    factoryOf(::CurrencyAccountHelper)
    factoryOf(::LifeInsuranceHelper)
    factoryOf(::RevolvingCreditHelper)
    factoryOf(::RefreshHelper)
    factoryOf(::AutoPromoHelper)
    factoryOf(::SynthesisActionHelper)
    factoryOf(::SynthesisBuilder)
    factoryOf(::LegalMentionHelper)
    singleOf(::TagHelper)
    singleOf(::AccountAuthenticationCallBack)
}
