/*
 * Shows the insurance subscription screen. When the content is set up, it inflates the view
 * binding and makes it the content view. It then shows the navigation bar with a home button and
 * puts a new subscription fragment into the container.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations.subscription

import android.os.Bundle
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesSubscriptionActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesFragment

class InsurancesBlueSubscriptionActivity : AbstractActivity() {

    /**
     * The binding is created on first use with no locking. It is first read in initContent, which
     * must run before anything else touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InsurancesSubscriptionActivityBinding.inflate(layoutInflater)
    }

    override val menuResId: Int? = R.menu.menu_insurances_subscription

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        replaceFragment(R.id.insurances_subscription_container, SubscriptionInsurancesFragment.newInstance())
    }
}
