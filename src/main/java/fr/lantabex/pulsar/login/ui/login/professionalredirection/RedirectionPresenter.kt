package fr.lantabex.pulsar.login.ui.login.professionalredirection

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * The redirection screen decides everything from its own arguments; its presenter only carries the
 * base presenter lifecycle.
 */
internal class RedirectionPresenter(
    scheduler: SchedulerProvider,
    @Suppress("unused") private val configuration: PulsarConfiguration
) : AbstractPresenter<RedirectionContract.View>(scheduler), RedirectionContract.Presenter
