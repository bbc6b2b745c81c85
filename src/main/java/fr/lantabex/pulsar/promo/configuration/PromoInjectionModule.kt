/*
 * Registers the promo feature's objects in Koin, with one module combining view-model, repository,
 * use-case and shared definitions, each added by a Module extension function. Koin resolves
 * definitions lazily when they are first requested, so the order of the four calls does not
 * matter. Each get() picks a dependency by the type of the constructor parameter it fills.
 * Everything except the view model is a single, shared for the life of the Koin container.
 */
package fr.lantabex.pulsar.promo.configuration

import fr.lantabex.pulsar.comm.promo.PromoDataSource
import fr.lantabex.pulsar.promo.domain.repository.PromoClientUserPreferences
import fr.lantabex.pulsar.promo.domain.repository.PromoContractUserPreferences
import fr.lantabex.pulsar.promo.domain.repository.PromoNewsUserPreferences
import fr.lantabex.pulsar.promo.domain.repository.PromoRepository
import fr.lantabex.pulsar.promo.domain.repository.PromoUserPreferences
import fr.lantabex.pulsar.promo.domain.usecase.PromoClientDelegate
import fr.lantabex.pulsar.promo.domain.usecase.PromoContractDelegate
import fr.lantabex.pulsar.promo.domain.usecase.PromoNativeAdDelegate
import fr.lantabex.pulsar.promo.domain.usecase.PromoNewsAndTipsDelegate
import fr.lantabex.pulsar.promo.domain.usecase.PromoNewsDelegate
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.newandtips.PromoNewsAndTipsViewModel
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.notConnectedHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import java.time.LocalDate

/** Koin module for promo. */
val promoInjectionModule =
    module {
        viewModels()
        repositoriesInjection()
        useCasesInjection()
        commonInjection()
    }

/**
 * Each preferences class takes the Android context, so Koin must be started with androidContext()
 * or resolving these definitions fails.
 */
fun Module.commonInjection() {
    single { PromoUserPreferences(androidContext(), get()) }
    single { PromoNewsUserPreferences(androidContext(), get()) }
    single { PromoClientUserPreferences(androidContext(), get()) }
    single { PromoContractUserPreferences(androidContext(), get()) }
    single { PromoTagHelper() }
}

fun Module.repositoriesInjection() {
    single {
        // Passing the okhttpClientDefault and notConnectedHeaderBuilder qualifiers to get selects
        // the definitions registered under those qualifiers, not an unqualified definition of the
        // same type.
        PromoDataSource(
            // Base URL is resolved lazily from the configuration
            { get<PulsarConfiguration>().environment.externalConfig.kameleoonConfig.serverUrl },
            get(okhttpClientDefault),
            get(),
            get(notConnectedHeaderBuilder),
        )
    }
    single {
        PromoRepository(
            get(),
            get(),
            get(),
            get(),
        )
    }
}

fun Module.useCasesInjection() {
    single {
        PromoUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        // The date is passed as a lambda rather than a value because the delegate is a single.
        // Calling LocalDate.now() on each use keeps the date current after midnight, whereas a
        // date captured at creation would go stale for the whole app session.
        PromoNativeAdDelegate(
            get(),
            get(),
            get(),
            { LocalDate.now() },
        )
    }

    single {
        PromoNewsAndTipsDelegate(
            get(),
        )
    }

    single {
        // This uses the same per-call date supplier as PromoNativeAdDelegate, for the same reason.
        PromoNewsDelegate(
            get(),
            get(),
            { LocalDate.now() },
        )
    }

    single {
        PromoClientDelegate(
            get(),
            get(),
            { LocalDate.now() },
        )
    }

    single {
        PromoContractDelegate(
            get(),
            get(),
            get(),
            { LocalDate.now() },
        )
    }

    single {
        PromoTagManager(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

private fun Module.viewModels() {
    // viewModel gives each ViewModel owner its own instance, kept across configuration changes,
    // unlike the shared singles above.
    viewModel {
        PromoNewsAndTipsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
}
