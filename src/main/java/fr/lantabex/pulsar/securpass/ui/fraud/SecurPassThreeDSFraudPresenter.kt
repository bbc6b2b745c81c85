/*
 * Sends an analytics tag and then runs a fraud action supplied by the caller. When a keyring id is
 * given, it first asks the logged-user controller to update that keyring, and the action runs from
 * the update's success or error callback.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController

class SecurPassThreeDSFraudPresenter(
    scheduler: SchedulerProvider,
    private val securPassLoggedUserController: SecurPassLoggedUserController,
    private val tagManager: TagManager
) : AbstractPresenter<SecurPassThreeDSFraudContract.View>(scheduler),
    SecurPassThreeDSFraudContract.Presenter {

    override fun performFraudAction(
        keyringId: String?,
        tag: String,
        fraudAction: () -> Unit
    ) {
        // The tag goes out first and unconditionally, before any keyring work, so it is sent even
        // when the keyring update later fails.
        tagManager.sendTag(tagKey = tag
        )

        // The fraud action runs whether the update succeeds or fails
        if (keyringId != null) {
            securPassLoggedUserController.updateKeyring(keyringId).handleSubscription({ fraudAction.invoke() },
                { fraudAction.invoke() }
            )
        } else {
            fraudAction.invoke()
        }
    }
}
