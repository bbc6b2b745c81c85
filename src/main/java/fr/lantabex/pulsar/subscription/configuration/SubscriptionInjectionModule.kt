/*
 * Registers three Koin factories, so each request builds a new presenter bound to its contract
 * interface. Constructor dependencies are resolved with get() from the Koin graph.
 */
package fr.lantabex.pulsar.subscription.configuration

import fr.lantabex.pulsar.subscription.ui.credits.SubscriptionCreditsContract
import fr.lantabex.pulsar.subscription.ui.credits.SubscriptionCreditsPresenter
import fr.lantabex.pulsar.subscription.ui.hub.SubscriptionHubContract
import fr.lantabex.pulsar.subscription.ui.hub.SubscriptionHubPresenter
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesContract
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesPresenter
import org.koin.dsl.module

val subscriptionInjectionModule = module {

    factory<SubscriptionHubContract.Presenter> {
        SubscriptionHubPresenter(get(), get(), get())
    }

    // The caller must supply this Boolean as a parameter when requesting the presenter. If the
    // parameter is missing or has another type, resolution fails.
    factory<SubscriptionCreditsContract.Presenter> { (flag: Boolean) ->
        SubscriptionCreditsPresenter(get(), get(), flag)
    }

    factory<SubscriptionInsurancesContract.Presenter> {
        SubscriptionInsurancesPresenter(get(), get(), get())
    }
}
