/*
 * Shows a screen with its own menu that leads the user to the app store. The confirm button opens
 * the store page for this app's package name through the injected StoreProvider, and the other
 * button just closes the activity.
 */
package fr.lantabex.pulsar.transfer.ui.paylibtowero

import android.os.Bundle
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.PaylibToWeroActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class PaylibToWeroActivity : AbstractActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        PaylibToWeroActivityBinding.inflate(layoutInflater)
    }

    override val menuResId: Int? = R.menu.menu_paylib_to_wero

    private val storeProvider by inject<StoreProvider>()


    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        initNavigationBar()
        // Links the dock's elevation animation to the scroll view. This runs after setContentView,
        // so both views are already attached.
        viewBinding.dock.animateCardElevation(viewBinding.scrollView)

        viewBinding.confirmButton.setOnClickListener { storeProvider.openStorePage(this, packageName) }
        viewBinding.button.setOnClickListener { finish() }
    }
}
