/*
 * Maps navigation menu items to activities and back. isItemEnabled shows an item only when a
 * module with the matching name is registered in the shared PulsarConfiguration. isNavigable adds
 * a feature-flag check for the cards and transfer items, and getActivityClass names the activity
 * each item opens. getMenuIdForActivity works the other way, picking an activity's item from its
 * Java package.
 */
package fr.lantabex.pulsar.app.configuration

import android.app.Activity
import android.view.MenuItem
import fr.banquepopulaire.cyberplus.R
import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisActivity
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuActivity
import fr.lantabex.pulsar.appcommon.ui.navigation.NavigationConfiguration
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.ui.manage.CardManageActivity
import fr.lantabex.pulsar.cards.ui.paymentmethod.CardPaymentMethodActivity
import fr.lantabex.pulsar.contact.ui.main.ContactMainActivity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.ui.main.TransferMainActivity

class DpaNavigationConfiguration(
    private val conf: PulsarConfiguration
) : NavigationConfiguration {

    override fun isItemEnabled(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each tab needs a registered module with exactly this name; the extra item is always
            // shown and any unknown id is hidden.
            R.id.nav_account -> conf.modules.any { module -> module.name == "accounts" }
            R.id.nav_cards -> conf.modules.any { module -> module.name == "cards" }
            R.id.nav_transfer -> conf.modules.any { module -> module.name == "transfer" }
            R.id.nav_contact -> conf.modules.any { module -> module.name == "contact" }
            R.id.nav_extra -> true
            else -> false
        }
    }

    override fun getActivityClass(item: MenuItem): Class<out Activity>? {
        return when (item.itemId) {
            R.id.nav_account -> SynthesisActivity::class.java
            R.id.nav_transfer -> TransferMainActivity::class.java
            R.id.nav_contact -> ContactMainActivity::class.java
            R.id.nav_cards -> CardManageActivity::class.java
            R.id.nav_extra -> ExtraMenuActivity::class.java
            else -> null
        }
    }

    override fun isNavigable(item: MenuItem): Boolean {
        return when (item.itemId) {
            // An item can be enabled yet not navigable: cards and transfer also need their feature
            // flag, while every other id, known or not, returns true.
            R.id.nav_cards -> conf.isFeatureEnabled(
                CardFeatures.CARD_ACTIVATE
            )
            R.id.nav_transfer -> conf.isFeatureEnabled(
                TransfersFeatures.ACTIVATE_TRANSFER
            )
            else -> true
        }
    }

    override fun getMenuIdForActivity(activity: Class<out Activity>): Int {
        // Class.getPackage can return null, and then error throws IllegalStateException instead of
        // falling back to the extra item.
        val packageName = activity.`package`?.name ?: error("Unknown package")
        return when {
            // Prefixes are tested top to bottom and the first match wins; an activity in
            // fr.lantabex.pulsar.transfer.ui.main maps to nav_transfer, while
            // CardPaymentMethodActivity fails the cards test, matches no later prefix and ends on
            // nav_extra.
            packageName.startsWith("fr.lantabex.pulsar.accounts") -> R.id.nav_account
            packageName.startsWith("fr.lantabex.pulsar.transfer") -> R.id.nav_transfer
            // The payment method screen does not belong to the cards tab
            packageName.startsWith("fr.lantabex.pulsar.cards") &&
                    activity != CardPaymentMethodActivity::class.java -> R.id.nav_cards
            packageName.startsWith("fr.lantabex.pulsar.contact") -> R.id.nav_contact
            else -> R.id.nav_extra
        }
    }
}
