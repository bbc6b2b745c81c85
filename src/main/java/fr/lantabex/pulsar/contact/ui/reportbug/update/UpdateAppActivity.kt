/*
 * Shows a screen with two buttons: the first reports an update click to the injected presenter,
 * and the second closes the screen. The presenter answers through openStorePage, which resolves a
 * string resource id and hands the text to the injected StoreProvider.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.update

import android.os.Bundle
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.UpdateAppActivityBinding
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import org.koin.android.ext.android.inject

/**
 * The update application activity
 */
class UpdateAppActivity : MvpActivity<UpdateAppContract.View, UpdateAppContract.Presenter>(), UpdateAppContract.View {

    override val presenter by inject<UpdateAppContract.Presenter>()
    override val menuResId: Int = R.menu.update_app_menu
    override val isKeepAliveEnabled: Boolean = false

    private val storeProvider by inject<StoreProvider>()
    /**
     * Inflated on first access without synchronization. initContent2 touches it first through
     * setContentView, so the buttons below use this same inflated view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UpdateAppActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar()

        binding.firstButton.setOnClickListener { presenter.onUpdateClicked() }
        binding.secondButton.setOnClickListener { finish() }
    }

    override fun openStorePage(bundleId: Int) {
        // getString turns the resource id into the bundle id text before the store page is opened.
        storeProvider.openStorePage(this, getString(bundleId))
    }


}
