package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.transfer.data.repository.AppIdRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.LifeInsuranceRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.TransferAccountLimitsRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.TransferPtoPRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.TransferRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.TransferV3RepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.TransferWiseRepositoryImpl
import fr.lantabex.pulsar.transfer.data.repository.WeroRepositoryImpl
import fr.lantabex.pulsar.transfer.domain.mapper.PaylibMapper
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapper
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV2
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.domain.mapper.WiseMapper
import fr.lantabex.pulsar.transfer.domain.repository.AppIdRepository
import fr.lantabex.pulsar.transfer.domain.repository.LifeInsuranceRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferAccountLimitsRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferPtoPRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferV3Repository
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.domain.usecase.InstantPaymentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.InstantPaymentUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCaseImpl
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting.TransferLimitsConsultingViewModel
import fr.lantabex.pulsar.transfer.ui.accountslimits.TransferAccountsLimitsViewModel
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListContract
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListPresenter
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListContract
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListPresenter
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListContract
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListPresenter
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationContract
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationPresenter
import fr.lantabex.pulsar.transfer.ui.creationdetail.TransferCreationDetailContract
import fr.lantabex.pulsar.transfer.ui.creationdetail.TransferCreationDetailPresenter
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryContract
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryPresenter
import fr.lantabex.pulsar.transfer.ui.history.list.TransferHistoryListContract
import fr.lantabex.pulsar.transfer.ui.history.list.TransferHistoryListPresenter
import fr.lantabex.pulsar.transfer.ui.history.standinglist.TransferHistoryStandingListContract
import fr.lantabex.pulsar.transfer.ui.history.standinglist.TransferHistoryStandingListPresenter
import fr.lantabex.pulsar.transfer.ui.historydetail.TransferHistoryDetailContract
import fr.lantabex.pulsar.transfer.ui.historydetail.TransferHistoryDetailPresenter
import fr.lantabex.pulsar.transfer.ui.historyedition.TransferHistoryEditionContract
import fr.lantabex.pulsar.transfer.ui.historyedition.TransferHistoryEditionPresenter
import fr.lantabex.pulsar.transfer.ui.instantpayment.TransferInstantPaymentContract
import fr.lantabex.pulsar.transfer.ui.instantpayment.TransferInstantPaymentPresenter
import fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration.TransferInstantPaymentConfigurationContract
import fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration.TransferInstantPaymentConfigurationPresenter
import fr.lantabex.pulsar.transfer.ui.lifeInsurance.TransferLifeInsuranceViewModel
import fr.lantabex.pulsar.transfer.ui.main.TransferMainContract
import fr.lantabex.pulsar.transfer.ui.main.TransferMainPresenter
import fr.lantabex.pulsar.transfer.ui.newpayee.TransferNewPayeePresenter
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingContract
import fr.lantabex.pulsar.transfer.ui.onboarding.OnboardingPresenter
import fr.lantabex.pulsar.transfer.ui.payee.PayeeListPresenter
import fr.lantabex.pulsar.transfer.ui.payeedetail.PayeeDetailContract
import fr.lantabex.pulsar.transfer.ui.payeedetail.PayeeDetailPresenter
import fr.lantabex.pulsar.transfer.ui.payeenewocr.TransferPayeeNewOCRContract
import fr.lantabex.pulsar.transfer.ui.payeenewocr.TransferPayeeNewOCRPresenter
import fr.lantabex.pulsar.transfer.ui.payeeupdate.TransferPayeeUpdatePresenter
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.TransferPtoPAccountEligibleListContract
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.TransferPtoPAccountEligibleListPresenter
import fr.lantabex.pulsar.transfer.ui.ptopaccountsettings.TransferPtoPAccountSettingsContract
import fr.lantabex.pulsar.transfer.ui.ptopaccountsettings.TransferPtoPAccountSettingsPresenter
import fr.lantabex.pulsar.transfer.ui.ptopcondition.TransferPtoPConditionContract
import fr.lantabex.pulsar.transfer.ui.ptopcondition.TransferPtoPConditionPresenter
import fr.lantabex.pulsar.transfer.ui.ptopconditiondetail.TransferPtoPConditionDetailContract
import fr.lantabex.pulsar.transfer.ui.ptopconditiondetail.TransferPtoPConditionDetailPresenter
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.PtoPConfigurationContract
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.TransferPtoPConfigurationPresenter
import fr.lantabex.pulsar.transfer.ui.ptopnewpayee.TransferPtoPNewPayeeContract
import fr.lantabex.pulsar.transfer.ui.ptopnewpayee.TransferPtoPNewPayeePresenter
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.TransferPtoPPayeeContactListPresenter
import fr.lantabex.pulsar.transfer.ui.ptoptransfercreation.TransferPtoPCreationPresenter
import fr.lantabex.pulsar.transfer.ui.summary.TransferSummaryContract
import fr.lantabex.pulsar.transfer.ui.summary.TransferSummaryPresenter
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation.WeroAccountConfirmationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.WeroAccountSelectionViewModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation.WeroActivationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation.WeroContactConfirmationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaViewModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.WeroInformationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist.WeroAccountDebitListViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.WeroContactsViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.WeroContactsFilterViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts.WeroNewContactsViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.transfercreation.WeroTransferCreationPresenter
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded.WeroAccountAddedConfirmationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailViewModel
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.WeroConfigurationViewModel
import fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail.WeroReceptionDetailViewModel
import fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation.WeroReceptionActivationViewModel
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.WiseCurrencyListContract
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.WiseCurrencyListPresenter
import fr.lantabex.pulsar.transfer.ui.wise.faq.WiseFaqContract
import fr.lantabex.pulsar.transfer.ui.wise.faq.WiseFaqPresenter
import fr.lantabex.pulsar.transfer.ui.wise.onboarding.WiseOnBoardingFragmentContract
import fr.lantabex.pulsar.transfer.ui.wise.onboarding.WiseOnBoardingPresenter
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuoteContract
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuotePresenter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The order of these calls does not matter for resolution. Each get() is resolved lazily when an
 * instance is first requested, so use cases can be declared before the repositories they depend
 * on. A missing definition only surfaces as an error when something first asks for that type, not
 * when the module is loaded.
 */
val transferInjectionModule = module {
    helpersInjection()
    mappersInjection()
    useCasesInjection()
    repositoriesInjection()
    presentersInjection()
    viewModelsInjection()
}

fun Module.helpersInjection() {
    // androidContext() fails when Koin was started without an Android context. Because this is a
    // single, the context it receives is held for the container's whole lifetime.
    single { AndroidResourceWrapper(androidContext()) }
    single { PhoneNumberFormatterWrapper() }
}

fun Module.mappersInjection() {
    // Mappers are factories, so each non-singleton consumer gets a fresh instance on every
    // resolution.
    factory { TransferMapper() }
    factory { TransferMapperV2(androidContext()) }
    factory { PaylibMapper(androidContext()) }
    factory { TransferMapperV3(androidContext()) }
    factory { WiseMapper(androidContext()) }
}

fun Module.paylibPresentersInjection() {
    // factory<Contract.Presenter> registers the definition under the contract interface, so
    // callers must request the interface type. Definitions without a type argument, such as the
    // next line, are resolvable only by their concrete class.
    factory<PtoPConfigurationContract.Presenter> { TransferPtoPConfigurationPresenter(get(), get(), get()) }
    factory { TransferPtoPCreationPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory<TransferPtoPNewPayeeContract.Presenter> { TransferPtoPNewPayeePresenter(get(), get(), get(), get(), get()) }
    factory { TransferPtoPPayeeContactListPresenter(get()) }
    factory<TransferPtoPConditionContract.Presenter> { TransferPtoPConditionPresenter(get(), get(), get()) }
    factory<TransferPtoPConditionDetailContract.Presenter> { TransferPtoPConditionDetailPresenter() }
    factory<TransferPtoPAccountSettingsContract.Presenter> { TransferPtoPAccountSettingsPresenter() }
    factory<TransferPtoPAccountEligibleListContract.Presenter> { TransferPtoPAccountEligibleListPresenter(get(), get(), get()) }
}

fun Module.presentersInjection() {
    transferCreationPresentersInjection()
    transferHistoryPresentersInjection()
    transferPayeePresentersInjection()
    // Named arguments must match the presenter's constructor parameter names. Each get() here is
    // resolved by the declared parameter type, not by the name.
    factory<OnBoardingContract.Presenter> {
        OnboardingPresenter(
            transferRepository = get(),
            transferPtoPRepository = get()
        )
    }
    factory<TransferInstantPaymentContract.Presenter> { TransferInstantPaymentPresenter(get(), get(), get()) }
    factory<TransferInstantPaymentConfigurationContract.Presenter> { TransferInstantPaymentConfigurationPresenter(get(), get(), get(), get()) }
    // Registered without an interface type, so it can be resolved only as
    // WeroTransferCreationPresenter.
    factory { WeroTransferCreationPresenter(get(), get(), get(), get(), get(), get(), get()) }
    // Paylib presenters are registered from inside presentersInjection, not from
    // transferInjectionModule. Calling paylibPresentersInjection a second time would declare the
    // same types twice.
    paylibPresentersInjection()
    transferWisePresentersInjection()
}

fun Module.repositoriesInjection() {
    // Repositories are singletons shared by every presenter, view model and use case that resolves
    // them. Any state they hold is therefore seen by all of those consumers.
    single<TransferRepository> { TransferRepositoryImpl(get()) }
    single<TransferPtoPRepository> { TransferPtoPRepositoryImpl(get(), get(), get()) }
    single<TransferWiseRepository> { TransferWiseRepositoryImpl(get()) }
    single<TransferV3Repository> { TransferV3RepositoryImpl(get()) }
    single<LifeInsuranceRepository> { LifeInsuranceRepositoryImpl(get(), get()) }
    single<TransferAccountLimitsRepository> { TransferAccountLimitsRepositoryImpl(get()) }
    single<WeroRepository> { WeroRepositoryImpl(get()) }
    // Takes no injected dependencies, and as a single it is constructed at most once per
    // container.
    single<AppIdRepository> { AppIdRepositoryImpl() }
}

fun Module.transferCreationPresentersInjection() {
    factory<TransferMainContract.Presenter> { TransferMainPresenter(get()) }
    factory<TransferAccountDebitListContract.Presenter> { TransferAccountDebitListPresenter(get(), get(), get(), get(), get(), get(), get()) }
    // The context is passed straight from androidContext() in second position rather than through
    // get(). The other two arguments are still resolved by type.
    factory<TransferAccountCreditListContract.Presenter> { TransferAccountCreditListPresenter(get(), androidContext(), get()) }
    factory<TransferCreationContract.Presenter> { TransferCreationPresenter(get(), get(), get(), get(), get(), get()) }
    factory<TransferCreationDetailContract.Presenter> { TransferCreationDetailPresenter(get(), get(), get()) }
    factory<TransferSummaryContract.Presenter> { TransferSummaryPresenter() }
    // As with the credit list presenter, the Android context is passed explicitly in second
    // position.
    factory<TransferAccountListContract.Presenter> { TransferAccountListPresenter(get(), androidContext(), get()) }
}

fun Module.transferHistoryPresentersInjection() {
    factory<TransferHistoryContract.Presenter> { TransferHistoryPresenter(get(), get(), get()) }
    factory<TransferHistoryListContract.Presenter> { TransferHistoryListPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory<TransferHistoryStandingListContract.Presenter> { TransferHistoryStandingListPresenter(get(), get(), get(), get()) }
    factory<TransferHistoryDetailContract.Presenter> { TransferHistoryDetailPresenter() }
    factory<TransferHistoryEditionContract.Presenter> { TransferHistoryEditionPresenter() }
}

fun Module.transferPayeePresentersInjection() {
    factory { PayeeListPresenter(get(), get(), get(), get(), get(), get()) }
    factory<PayeeDetailContract.Presenter> { PayeeDetailPresenter(get(), get(), get(), get(), get()) }
    // Twelve positional get() calls, each resolved by its constructor parameter's type. If two
    // parameters share a type, both receive whatever that one definition yields.
    factory { TransferNewPayeePresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<TransferPayeeNewOCRContract.Presenter> { TransferPayeeNewOCRPresenter(get(), get(), get(), get(), get()) }
    factory { TransferPayeeUpdatePresenter(get(), get(), get(), get(), get(), get(), get()) }
}

fun Module.transferWisePresentersInjection() {
    factory<WiseQuoteContract.Presenter> { WiseQuotePresenter(get(), get(), get(), get()) }
    factory<WiseCurrencyListContract.Presenter> { WiseCurrencyListPresenter(get()) }
    factory<WiseFaqContract.Presenter> { WiseFaqPresenter() }
    factory<WiseOnBoardingFragmentContract.Presenter> { WiseOnBoardingPresenter() }
}

fun Module.useCasesInjection() {
    // Use cases are singletons. Any factory-scoped dependency they take, such as a mapper, is
    // built once on first resolution and then kept for as long as the Koin container lives.
    single<TransferCreationUseCase> { TransferCreationUseCaseImpl(get(), get()) }
    single<TransferEditionUseCase> { TransferEditionUseCaseImpl(get()) }
    single<PaylibEnrollmentUseCase> { PaylibEnrollmentUseCaseImpl(get()) }
    single<InstantPaymentUseCase> { InstantPaymentUseCaseImpl(get(), get()) }
    single<PayeeUseCase> { PayeeUseCaseImpl(get(), get()) }
    // bind makes this one singleton resolvable as both PayeeCreationUseCase and
    // TransferPayeeCreationBaseUseCase, so both types give the same object. Without it, asking for
    // the base type finds no definition and fails.
    single<PayeeCreationUseCase> { PayeeCreationUseCaseImpl(get(), get()) } bind TransferPayeeCreationBaseUseCase::class
    single<WiseQuoteUseCase> { WiseQuoteUseCaseImpl(get()) }
    // Seven dependencies are resolved once, the first time this singleton is requested. Later
    // changes to factory-scoped dependencies do not reach this instance.
    single<WeroEnrollmentUseCase> { WeroEnrollmentUseCaseImpl(get(), get(), get(), get(), get(), get(), get()) }
}

fun Module.viewModelsInjection() {
    // These view models are declared with factory, so every get() builds a new instance. The
    // entries declared with viewModel below are registered through the Android ViewModel DSL
    // instead.
    factory { TransferLifeInsuranceViewModel(get()) }
    factory { TransferAccountsLimitsViewModel(get()) }
    factory { TransferLimitsConsultingViewModel(get()) }
    factory { WeroContactConfirmationViewModel() }
    // Registered with the viewModel DSL from org.koin.androidx.viewmodel, unlike the factory
    // entries around it.
    viewModel { WeroConfigurationViewModel(get(), get(), get(), get(), get()) }
    viewModel { WeroContactsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { WeroNewContactsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { WeroContactsFilterViewModel(get(), get(), get(), get(), get(), get()) }
    factory { WeroAccountSelectionViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { WeroInformationViewModel() }
    factory { WeroAccountConfirmationViewModel() }
    factory { WeroActivationViewModel(get(), get(), get()) }
    factory { WeroEulaViewModel(get()) }
    viewModel { WeroAccountDetailViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { WeroReceptionActivationViewModel(get(), get(), get(), get()) }
    viewModel { WeroAccountAddedConfirmationViewModel(get(), get(), get()) }
    viewModel { WeroReceptionDetailViewModel(get(), get(), get()) }
    factory { WeroAccountDebitListViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
