/*
 * Shows a fixed layout with a close button that finishes the activity, and tags one page load on
 * creation; it has no presenter or loaded data.
 */
package fr.lantabex.pulsar.accounts.ui.product.currency

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.accounts.databinding.ActivityCurrencyDetailsBinding

class CurrencyDetailsActivity : AbstractActivity() {

    /**
     * NONE mode skips locking, which relies on the binding only being touched on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityCurrencyDetailsBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initNavigationBar(true, true)

        binding.closeButton.setOnClickListener(::onBackClick)

        tagManager.tag("comptes_application_Pageload_compteendeviseindisponible")
    }

    /**
     * The layout is already set up in onCreate, so this override has nothing to do.
     */
    override fun initContent(savedInstanceState: Bundle?) { /* Do nothing */ }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
