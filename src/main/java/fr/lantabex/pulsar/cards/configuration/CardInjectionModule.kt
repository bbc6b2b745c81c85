package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.cards.ui.cardinfodetail.CardInfoDetailViewModel
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.digitalcard.CardActivationViewModel
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayContract
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayPresenter
import fr.lantabex.pulsar.cards.ui.digitalcard.eula.CardEulaViewModel
import fr.lantabex.pulsar.cards.ui.ecb.subscription.CardSubscriptionECBViewModel
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBViewModel
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodeContract
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodePresenter
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Koin module declaring the card feature dependencies.
 */
@Suppress("MaxLineLength")
val cardInjectionModule = module {
    // Koin resolves each get() only when an instance is requested, so the order of these calls
    // does not decide whether a dependency is available.
    repositoriesInjection()
    mainFeaturesInjection()
    onboardingInjection()
    blockingInjection()
    thresholdsInjection()
    cardSecretInjection()
    samsungEnrollmentInjection()
    mobPayInjection()
    promoBenefitsInjection()
    fraudAlertInjection()
    digitalCardInjection()
    eCBInjection()

    // One wrapper per Koin container, so every consumer reads and writes the same card
    // preferences.
    single { CardPreferencesWrapper(androidContext().getSecurePreferences(CARD_SHARED_PREFERENCES)) }
}

/**
 * Card secret information use case and card secret code presenter.
 *
 * @see CardSecretInformationUseCase
 * @see CardSecretCodePresenter
 */
private fun Module.cardSecretInjection() {
    // A single instance lives as long as the Koin container, so any state it holds is shared by
    // every consumer.
    single {
        CardSecretInformationUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // factory builds a new presenter on each injection, so two screens never share presenter
    // state.
    factory<CardSecretCodeContract.Presenter> {
        CardSecretCodePresenter(
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Card activation, card EULA, digital card display and card info detail.
 *
 * @see CardActivationViewModel
 * @see CardEulaViewModel
 * @see DigitalCardDisplayPresenter
 * @see CardInfoDetailViewModel
 */
private fun Module.digitalCardInjection() {
    viewModel {
        CardActivationViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        CardEulaViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<DigitalCardDisplayContract.Presenter> {
        DigitalCardDisplayPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        CardInfoDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Card subscription ECB and its card selection.
 *
 * @see CardSubscriptionECBViewModel
 * @see CardSelectionECBViewModel
 */
private fun Module.eCBInjection() {
    viewModel {
        CardSubscriptionECBViewModel(
            get(),
            get(),
            get()
        )
    }

    // Callers must pass the flag, e.g. parametersOf(true). Without it, resolving this ViewModel
    // fails.
    viewModel { (unSubscriptionMode: Boolean) ->
        CardSelectionECBViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get {
                // Forwards the same flag, so the sixth dependency's definition must accept one
                // Boolean parameter.
                parametersOf(unSubscriptionMode)
            }
        )
    }
}

/**
 * Changing this name points at a different preferences store, and values saved under the old name
 * are no longer read.
 */
private const val CARD_SHARED_PREFERENCES = "CARD_SHARED_PREFERENCES"
