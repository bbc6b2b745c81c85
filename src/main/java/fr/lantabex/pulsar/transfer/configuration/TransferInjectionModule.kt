/*
 * Sets up Koin dependency injection for the transfer feature. One top-level module hands its
 * builder to a configuration object. Each `Module` extension function below registers one group of
 * definitions: helpers, mappers, repositories, use cases, presenters and view models. Helpers,
 * repositories and use cases are registered with `single`, mappers and presenters with `factory`,
 * and view models with a mix of `factory` and `viewModel`. Koin runs a definition only when a
 * consumer asks for its type, so links between groups are resolved at lookup time, not when the
 * functions run.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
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
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting.TransferLimitsConsultingViewModel
import fr.lantabex.pulsar.transfer.ui.accountslimits.TransferAccountsLimitsViewModel
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListContract
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListContract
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
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingContract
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
import fr.lantabex.pulsar.transfer.ui.epiconditiondetail.EpiConditionDetailViewModel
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
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuoteContract
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuotePresenter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import java.io.File

/**
 * `module` runs its lambda right away, so the configuration adds its definitions to this `Module`
 * when this top-level value is first initialised. Loading the module into Koin makes the types
 * resolvable, but no instance is built until it is requested.
 */
val transferInjectionModule = module {
    // The pieces below, plus the helpers only the configuration declares (EditTextUtils, the Wero crypto manager, ...).
    TransferInjectionModuleConfig.configure(this)
}

/**
 * Both helpers use `single`, so every consumer in the same Koin container gets one shared
 * instance. Koin creates it on first lookup because no createdAtStart flag is given.
 */
fun Module.helpersInjection() {
    single(definition = AndroidResourceWrapperDefinition)
    // Any component that injects the phone number formatter wrapper shares this one object with
    // all other such components.
    single(definition = PhoneNumberFormatterWrapperDefinition)
}

/**
 * Mappers are factories, so every `get()` for a mapper type builds a new object and no two
 * consumers share a mapper instance.
 */
fun Module.mappersInjection() {
    factory(definition = TransferMapperDefinition)
    factory(definition = TransferMapperV2Definition)
    factory(definition = PaylibMapperDefinition)
    factory(definition = TransferMapperV3Definition)
    // The three numbered transfer mappers and the Wise mapper are separate types, so asking for
    // one never returns another.
    factory(definition = WiseMapperDefinition)
}

/**
 * Every Paylib presenter is a factory. A screen asking for its presenter gets a new instance each
 * time and never reuses one left by an earlier screen.
 */
fun Module.paylibPresentersInjection() {
    factory(definition = PtoPConfigurationPresenterDefinition)
    factory(definition = TransferPtoPCreationPresenterDefinition)
    factory(definition = TransferPtoPNewPayeePresenterDefinition)
    factory(definition = TransferPtoPPayeeContactListPresenterDefinition)
    factory(definition = TransferPtoPConditionPresenterDefinition)
    factory(definition = TransferPtoPConditionDetailPresenterDefinition)
    factory(definition = TransferPtoPAccountSettingsPresenterDefinition)
    // This entry sits in the same group as the other presenters above, so it follows the same
    // one-instance-per-lookup rule.
    factory(definition = PaylibPtoPAccountEligibleListPresenterFactory)
}

/**
 * Groups the presenter registrations: three grouped helpers, four direct factories, then the
 * Paylib and Wise groups. Koin looks definitions up by type when they are requested, so the order
 * of these calls does not change what gets resolved, as long as each presenter type is declared
 * once.
 */
fun Module.presentersInjection() {
    transferCreationPresentersInjection()
    transferHistoryPresentersInjection()
    transferPayeePresentersInjection()
    factory(definition = OnBoardingPresenterFactory)
    factory(definition = TransferInstantPaymentPresenterFactory)
    factory(definition = TransferInstantPaymentConfigurationPresenterFactory)
    factory(definition = WeroTransferCreationPresenterFactory)
    // `paylibPresentersInjection` is only reached through this call. Calling it again from another
    // group would declare the same types a second time, and Koin then either rejects or overrides
    // the duplicate, depending on its override setting.
    paylibPresentersInjection()
    transferWisePresentersInjection()
}

/**
 * Repositories are singletons. Every use case, presenter and view model that resolves a repository
 * type shares one instance and whatever state that instance holds, for as long as the Koin
 * container lives.
 */
fun Module.repositoriesInjection() {
    single(definition = TransferRepositoryFactory)
    single(definition = TransferPtoPRepositoryFactory)
    single(definition = TransferWiseRepositoryFactory)
    single(definition = TransferV3RepositoryFactory)
    single(definition = LifeInsuranceRepositoryFactory)
    single(definition = TransferAccountLimitsRepositoryFactory)
    single(definition = WeroRepositoryFactory)
    // The app id repository follows the same single-instance rule as the other repositories in
    // this group.
    single(definition = AppIdRepositoryDefinition)
}

/**
 * Registers the seven presenters of the transfer creation flow as factories, so each screen gets
 * its own instance.
 */
fun Module.transferCreationPresentersInjection() {
    factory(definition = TransferMainPresenterDefinition)
    factory(definition = TransferAccountDebitListPresenterDefinition)
    factory(definition = TransferAccountCreditListPresenterDefinition)
    factory(definition = TransferCreationPresenterDefinition)
    factory(definition = TransferCreationDetailPresenterDefinition)
    factory(definition = TransferSummaryPresenterDefinition)
    // The account list presenter sits beside the debit and credit list presenters as a separate
    // type, so each of the three is resolved on its own.
    factory(definition = TransferAccountListPresenterDefinition)
}

/**
 * Registers the five history presenters as factories, one new instance per lookup.
 */
fun Module.transferHistoryPresentersInjection() {
    factory(definition = TransferHistoryPresenterDefinition)
    factory(definition = TransferHistoryListPresenterDefinition)
    factory(definition = TransferHistoryStandingListPresenterDefinition)
    factory(definition = TransferHistoryDetailPresenterFactory)
    factory(definition = TransferHistoryEditionPresenterFactory)
}

/**
 * Registers the five payee presenters as factories. The list, detail, new payee, OCR and update
 * screens each get a separate presenter object.
 */
fun Module.transferPayeePresentersInjection() {
    factory(definition = PayeeListPresenterFactory)
    factory(definition = PayeeDetailPresenterFactory)
    factory(definition = TransferNewPayeePresenterFactory)
    factory(definition = TransferPayeeNewOCRPresenterFactory)
    factory(definition = TransferPayeeUpdatePresenterFactory)
}

/**
 * Registers the four Wise presenters as factories, one new instance per lookup.
 */
fun Module.transferWisePresentersInjection() {
    factory(definition = WiseQuotePresenterFactory)
    factory(definition = WiseCurrencyListPresenterFactory)
    factory(definition = WiseFaqPresenterFactory)
    factory(definition = WiseOnBoardingFragmentPresenterFactory)
}

/**
 * Use cases are singletons. Presenters are rebuilt on every lookup, but they all receive the same
 * use case object, so any state kept in a use case outlives a single screen.
 */
fun Module.useCasesInjection() {
    single(definition = TransferCreationUseCaseFactory)
    single(definition = TransferEditionUseCaseFactory)
    single(definition = PaylibEnrollmentUseCaseFactory)
    single(definition = InstantPaymentUseCaseFactory)
    single(definition = PayeeUseCaseFactory)
    // bind makes this one singleton resolvable as both PayeeCreationUseCase and
    // TransferPayeeCreationBaseUseCase, so both types give the same object.
    single(definition = PayeeCreationUseCaseFactory) bind TransferPayeeCreationBaseUseCase::class
    single(definition = WiseQuoteUseCaseFactory)
    // The Wero enrollment use case is shared in the same way as the other singletons here.
    single(definition = WeroEnrollmentUseCaseDefinition)
}

/**
 * View models use two kinds of registration. A `factory` entry returns a new object on every
 * lookup, and the caller decides how long it lives. A `viewModel` entry is built through the
 * androidx ViewModel factory, so the owner's ViewModelStore keeps one instance across
 * configuration changes and clears it when the owner finishes. The EPI condition entry reads a
 * `File` from the parameters given at the call site, so the screen must pass one when it requests
 * that view model; otherwise `holder.get` throws.
 */
fun Module.viewModelsInjection() {
    factory(definition = LifeInsuranceViewModelDefinition)
    factory(definition = TransferAccountsLimitsViewModelDefinition)
    factory(definition = TransferLimitsConsultingViewModelDefinition)
    factory(definition = WeroContactConfirmationViewModelDefinition)
    // Each `get()` resolves one constructor argument by the parameter type Kotlin infers. If no
    // definition matches a type, Koin throws when the view model is created, not when the module
    // is loaded.
    viewModel { WeroConfigurationViewModel(get(), get(), get(), get(), get()) }
    viewModel { WeroContactsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { WeroNewContactsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { WeroContactsFilterViewModel(get(), get(), get(), get(), get(), get()) }
    // The Wero enrolment view models from here to the EULA one are plain factories, so they are
    // not kept across configuration changes by Koin.
    factory(definition = WeroAccountSelectionViewModelDefinition)
    factory(definition = WeroInformationViewModelDefinition)
    factory(definition = WeroAccountConfirmationViewModelDefinition)
    factory(definition = WeroActivationViewModelDefinition)
    factory(definition = WeroEulaViewModelDefinition)
    // The EPI terms screen passes its cache folder, where the downloader keeps the PDF.
    viewModel { holder -> EpiConditionDetailViewModel(get(), get(), get { parametersOf(holder.get<File>()) }) }
    // Gets six dependencies by type, in the order of the constructor's parameters. Adding a
    // constructor parameter needs a matching `get()` here and a definition for its type.
    viewModel { WeroAccountDetailViewModel(get(), get(), get(), get(), get(), get()) }
    // Gets four dependencies by type. The activation screen's instance is kept by its owner's
    // ViewModelStore.
    viewModel { WeroReceptionActivationViewModel(get(), get(), get(), get()) }
    viewModel { WeroAccountAddedConfirmationViewModel(get(), get(), get()) }
    // Gets three dependencies by type. Like the other `viewModel` entries, one instance is reused
    // for each owner.
    viewModel { WeroReceptionDetailViewModel(get(), get(), get()) }
    // Registered with `factory`, so two lookups from the same screen give two separate debit-list
    // view models; whoever holds the reference controls its lifetime.
    factory(definition = WeroAccountDebitListViewModelDefinition)
}
