/*
 * Wraps an interstitial notification as a step whose screen comes from the builder given to the
 * secondary constructor. The builder is not a constructor property, so equality only compares the
 * notification.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

data class Interstitial(
    private val interstitial: Notification.Interstitial,
) : DisplayableStep() {

    private var buildFragment: (Notification.Interstitial) -> Fragment? = { null }

    constructor(
        interstitial: Notification.Interstitial,
        builder: (Notification.Interstitial) -> Fragment?
    ) : this(interstitial) {
        buildFragment = builder
    }

    /**
     * With the default builder, as with the primary constructor, this throws NullPointerException.
     */
    override fun createFragment(): Fragment {
        return buildFragment(interstitial)!!
    }
}
