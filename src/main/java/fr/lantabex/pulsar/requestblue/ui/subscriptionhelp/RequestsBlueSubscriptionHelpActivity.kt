/*
 * Shows the subscription help screen, using its inflated view binding as content and supplying a
 * menu resource to the base activity through menuResId.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionhelp

import android.os.Bundle
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueSubscriptionhelpActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

class RequestsBlueSubscriptionHelpActivity : AbstractActivity() {

    /**
     * Inflated on first access, which here happens in initContent; the lazy value has no
     * synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RequestsblueSubscriptionhelpActivityBinding.inflate(layoutInflater) }

    private val menuId = R.menu.subscription_help_menu

    override val menuResId: Int?
        get() = menuId

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        enableCloseIcon(false)
    }
}
