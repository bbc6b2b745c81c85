/*
 * Builds Intents for contact screens by passing the calling Activity and a NavigationKey to
 * PulsarConfiguration.prepareIntent. It holds no state besides the configuration, and callers must
 * start the returned Intent themselves.
 */
package fr.lantabex.pulsar.contact.ui.controller

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

class ContactNavigationProvider(
    private val configuration: PulsarConfiguration,
) {

    fun createAgenciesIntent(activity: Activity): Intent {
        return configuration.prepareIntent(
            activity,
            NavigationKey.CONTACT_AGENCIES_AND_CASH_MACHINE
        )
    }

    fun createCardsManageIntent(activity: Activity): Intent {
        return configuration.prepareIntent(
            activity,
            NavigationKey.CARDS_MANAGE
        )
    }

    /**
     * Only this intent carries parameters. The age goes into a bundle under EXTRA_AGE, the key
     * MyFeelbackActivity reads and throws without, so both keys must stay the same.
     */
    fun createFeelbackIntent(activity: Activity, age: String): Intent {
        return configuration.prepareIntent(
            activity,
            NavigationKey.CONTACT_MY_FEELBACK,
            NavigationParameters(bundle = bundleOf("EXTRA_AGE" to age))
        )
    }

    fun createUsefulNumbersIntent(activity: Activity): Intent {
        return configuration.prepareIntent(
            activity,
            NavigationKey.CONTACT_USEFUL_NUMBERS
        )
    }
}
