/*
 * Shows address guidance and, when the contact feature is enabled, a dock with a button to contact
 * an advisor. Taps go to the injected presenter together with a notification acknowledgement id
 * read from the launching intent. The presenter answers through showDock, openContact or close.
 */
package fr.lantabex.pulsar.profile.ui.media.address.modop

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.AddressDefaultActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetail
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class AddressDefaultActivity : MvpActivity<AddressDefaultContract.View, AddressDefaultContract.Presenter>(),
        AddressDefaultContract.View {

    override val menuResId = R.menu.c

    override val presenter: AddressDefaultContract.Presenter by inject()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { AddressDefaultActivityBinding.inflate(layoutInflater) }

    // Empty when the activity was not opened with a notification to acknowledge
    private val notificationAckId: String by lazy {
        val key = "EXTRA_NOTIFICATION_ACK_ID"
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, String::class.java)
        } else {
            extras.get(key) as? String
        }
        value ?: ""
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The navigation bar is told whether an acknowledgement id came with the intent.
        initNavigationBar(notificationAckId.isNotEmpty())

        val dock = binding.dock
        val scrollView = binding.scrollView
        dock.animateCardElevation(scrollView)

        // This is called last because showDock touches binding views, and those exist only after
        // setContentView.
        presenter.showDockIfEnabled()
    }

    override fun showDock() {
        with(binding) {
            dock.visibility = View.VISIBLE
            button.setOnClickListener(::onContactClicked)
        }
    }

    override fun close() {
        super.handleCloseAction()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This item closes through the presenter rather than directly, passing the id so that
            // a pending interstitial can be dismissed first.
            R.id.k -> {
                presenter.dismissAndClose(notificationAckId)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun openContact() {
        navigateToContactAgencyDetail()
    }

    /**
     * This is the tap handler for the dock button, registered only in showDock.
     */
    private fun onContactClicked(view: View) {
        presenter.contactAdvisor(notificationAckId)
    }
}
