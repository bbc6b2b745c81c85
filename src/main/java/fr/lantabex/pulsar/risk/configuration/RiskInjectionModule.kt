/*
 * Registers the risk feature's view models, repository, use case and shared helpers in one Koin
 * module. Koin resolves each get() by type lazily when an instance is requested, so the order of
 * the four registration calls does not affect resolution.
 */
package fr.lantabex.pulsar.risk.configuration

import fr.lantabex.pulsar.risk.datasource.repository.TalratiaSdkRepository
import fr.lantabex.pulsar.risk.datasource.repository.TalratiaSdkWrapper
import fr.lantabex.pulsar.risk.domain.repository.ContextualRiskAssessmentRepository
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.risk.domain.usecase.RiskAuthenticationCallback
import fr.lantabex.pulsar.risk.ui.RiskPermissionHelper
import fr.lantabex.pulsar.risk.ui.RiskPreferences
import fr.lantabex.pulsar.risk.ui.blocked.RiskPermissionBlockedViewModel
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredViewModel
import fr.lantabex.pulsar.sdk.datasource.ecr.OverlayProtector
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val riskInjectionModule = module {
    viewModels()
    repositoriesInjection()
    useCasesInjection()
    commonInjection()
}

private fun Module.commonInjection() {
    // The risk assessment use case also serves as collect launcher and overlay protector
    single<RiskCollectLauncher> { get<RiskAssessmentUseCase>() }
    single<OverlayProtector> { get<RiskAssessmentUseCase>() }
    single { RiskAuthenticationCallback(get(), get(), get()) }
    factory { TalratiaSdkWrapper() }
    // androidContext() needs the context to be supplied when Koin is started.
    single { RiskPreferences(androidContext()) }
    single { RiskPermissionHelper(get(), get(), get()) }
}

private fun Module.repositoriesInjection() {
    // This is a factory, and so is the wrapper, so each injection builds a new repository around a
    // new wrapper.
    factory<ContextualRiskAssessmentRepository> { TalratiaSdkRepository(get()) }
}

private fun Module.useCasesInjection() {
    single {
        RiskAssessmentUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

private fun Module.viewModels() {
    viewModel { RiskPermissionBlockedViewModel(get(), get(), get()) }
    // viewModel scopes each instance to its owner's lifecycle rather than to the whole app.
    viewModel { RiskPermissionRequiredViewModel(get(), get(), get(), get(), get()) }
}
