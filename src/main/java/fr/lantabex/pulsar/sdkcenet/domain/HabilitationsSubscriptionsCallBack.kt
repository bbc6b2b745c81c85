package fr.lantabex.pulsar.sdkcenet.domain

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkcenet.configuration.CeNetHabilitationsContext
import fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext.CeNetSubscriptionUserContext
import fr.lantabex.pulsar.sdkcenet.domain.repository.SubscriptionUserContextRepository
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Class managing habilitations subscription and its callback.
 */
internal class HabilitationsSubscriptionsCallBack(
    private val configuration: PulsarConfiguration,
    private val subscriptionRepository: SubscriptionUserContextRepository
) {

    // Stores the received subscription context as the user's habilitations.
    private inner class UpdateUserContextConsumer : Consumer<CeNetSubscriptionUserContext> {
        override fun accept(subscriptionUserContext: CeNetSubscriptionUserContext) {
            // userParameters is replaced with a copy, so every field except
            // habilitations keeps its previous value.
            configuration.userParameters =
                    configuration.userParameters.copy(
                        habilitations = CeNetHabilitationsContext(subscriptionUserContext)
                    )
        }

    }

    // On failure, resets the habilitations to an empty context and logs the error.
    private inner class LoginErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // A failure installs a context built from null, so habilitations from an earlier
            // success do not remain after a failed fetch.
            configuration.userParameters =
                    configuration.userParameters.copy(
                        habilitations = CeNetHabilitationsContext(null)
                    )
            // The error is logged only after the reset, so a failing logger cannot stop it.
            Timber.e(t)
        }

    }

}
