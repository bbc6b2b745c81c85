package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.repository.CspRiaRepository
import fr.lantabex.pulsar.profile.domain.usecase.ConsentUseCase
import fr.lantabex.pulsar.profile.domain.usecase.LegalEntityUseCase
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.InterstitialRiaObjectMapper
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.ReviewInterstitialViewModel
import fr.lantabex.pulsar.sdk.domain.repository.lep.LepBapiRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import java.time.LocalDateTime

internal val profileInjectionModule = module {
    // All eleven arguments are resolved by type, so each must have a registered definition.
    single {
        ProfileUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single { LegalEntityUseCase(get(), get(), get()) }

    single { CspRiaRepository(get()) }

    single { LepBapiRepository(get()) }

    // The clock is passed as a function reference, so this single instance reads the current time
    // on each call rather than keeping the moment it was created.
    single { ConsentUseCase(get(), get(), LocalDateTime::now) }

    single { PersonalInformationUseCase(get(), get()) }

    single {
        // Stream provider reads the mapping files from the application assets
        InterstitialRiaObjectMapper(
            get(),
            androidContext().assets::open,
        )
    }

    registerInterstitialsPresenters(this)
    loadOtherPresenters()
    viewModels()
}

private fun Module.viewModels() {
    // Callers must pass the enabled flag as a parameter when resolving this view model, because it
    // cannot be resolved from the graph.
    viewModel { (enabled: Boolean) ->
        ReviewInterstitialViewModel(get(), get(), get(), enabled)
    }
}
