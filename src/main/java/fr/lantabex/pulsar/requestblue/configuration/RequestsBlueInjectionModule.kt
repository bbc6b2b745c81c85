/*
 * Declares the Koin definitions for the request-blue feature: repositories and use cases as single
 * shared instances, and presenters as factories bound to their contract interfaces. Each
 * constructor argument comes from get(), resolved by the parameter's type from the loaded modules.
 * A missing or ambiguous definition therefore fails only when that object is first requested.
 */
package fr.lantabex.pulsar.requestblue.configuration

import fr.lantabex.pulsar.requestblue.domain.repositories.RequestsBlueSignaturesRepository
import fr.lantabex.pulsar.requestblue.domain.repositories.RequestsBlueUploadDocumentsRepository
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueSignaturesUseCase
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueUploadDocumentsUseCase
import fr.lantabex.pulsar.requestblue.ui.guide.RequestsBlueSignaturesGuideContracts
import fr.lantabex.pulsar.requestblue.ui.guide.RequestsBlueSignaturesGuidePresenter
import fr.lantabex.pulsar.requestblue.ui.help.RequestsBlueSignaturesHelpContracts
import fr.lantabex.pulsar.requestblue.ui.help.RequestsBlueSignaturesHelpPresenter
import fr.lantabex.pulsar.requestblue.ui.main.RequestsBlueMainContracts
import fr.lantabex.pulsar.requestblue.ui.main.RequestsBlueMainPresenter
import fr.lantabex.pulsar.requestblue.ui.subscriptionlist.RequestsBlueSubscriptionListContracts
import fr.lantabex.pulsar.requestblue.ui.subscriptionlist.RequestsBlueSubscriptionListPresenter
import fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist.RequestsBlueUploadDocumentsListContracts
import fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist.RequestsBlueUploadDocumentsListPresenter
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import fr.lantabex.pulsar.sdk.configuration.okhttpSignatureWebview
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * Has no effect until it is passed to Koin with the app's other modules, which must also declare
 * the default OkHttpClient it aliases.
 */
val requestsBlueInjectionModule = module {

    // The signing web view fetches the pages it intercepts with the app's default client (its cookies).
    single(okhttpSignatureWebview) { get<OkHttpClient>(okhttpClientDefault) }

    // Created lazily on the first request, then reused by every later injection for the life of
    // the Koin container.
    single {
        RequestsBlueSignaturesRepository(
            get(),
            get()
        )
    }

    single {
        RequestsBlueSignaturesUseCase(
            get(),
            get()
        )
    }

    single {
        RequestsBlueUploadDocumentsRepository(
            get(),
            get()
        )
    }

    single {
        RequestsBlueUploadDocumentsUseCase(
            get()
        )
    }

    // A factory builds a new presenter on each injection, so each screen gets its own instance.
    // Callers must ask for the Contracts.Presenter type, because the concrete class is not
    // registered.
    factory<RequestsBlueMainContracts.Presenter> {
        RequestsBlueMainPresenter(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<RequestsBlueSignaturesHelpContracts.Presenter> {
        RequestsBlueSignaturesHelpPresenter(
            get()
        )
    }

    factory<RequestsBlueSubscriptionListContracts.Presenter> {
        RequestsBlueSubscriptionListPresenter(
            get(),
            get(),
            get()
        )
    }

    factory<RequestsBlueUploadDocumentsListContracts.Presenter> {
        RequestsBlueUploadDocumentsListPresenter(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Each get() takes the type of the constructor parameter it fills, so two parameters of one
    // type would receive the same definition.
    factory<RequestsBlueSignaturesGuideContracts.Presenter> {
        RequestsBlueSignaturesGuidePresenter(
            get(),
            get(),
            get()
        )
    }

}
