/*
 * Shows the privacy center screen: it inflates the layout, sends the info box button press to the
 * presenter and checks the launch intent for a deep link to the offers category. The presenter
 * calls showEntries with the visible categories. Each category becomes a row adapter inside one
 * generic adapter, and tapping a row navigates by that category's navigationKey through
 * pulsarConfiguration. openUrl is the presenter's way back into the view for the RGPD button,
 * which resolves to the Context extension.
 */
package fr.lantabex.pulsar.profile.ui.privacycenter

import android.content.Context
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profile.databinding.PrivacyCenterActivityBinding
import fr.lantabex.pulsar.profile.domain.model.PrivacyCenterCategories
import fr.lantabex.pulsar.profile.ui.privacycenter.adapter.PrivacyCenterCategoryAdapter
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class PrivacyCenterActivity :
        MvpActivity<PrivacyCenterContract.View, PrivacyCenterContract.Presenter>(),
        PrivacyCenterContract.View {

    /**
     * Built on first access without locking. The first access is setContentView in initContent2,
     * and every later use shares that same inflated instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PrivacyCenterActivityBinding.inflate(layoutInflater)
    }

    /**
     * Resolved from the Koin container on first access.
     */
    override val presenter: PrivacyCenterContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(true)

        binding.infobox.button.setOnClickListener(this::onPrivacyButtonClick)

        // Runs after the content is set. A matching typecode opens RECEIVE_OFFERS directly instead
        // of waiting for the user to tap it.
        handleDeepLink()
    }

    override fun showEntries(entries: List<PrivacyCenterCategories>) {
        binding.progressBar.hide {
            binding.recyclerView.setHasFixedSize(false)
            // One row adapter per category, in the same order the presenter built the list. An
            // empty list gives an empty recycler.
            binding.recyclerView.adapter =
                    GenericRecyclerViewAdapter<Any>(entries.map { category ->
                        PrivacyCenterCategoryAdapter(category) {
                            // Each lambda captures its own category, so a tap opens that row's
                            // navigationKey.
                            pulsarConfiguration.navigateTo(this@PrivacyCenterActivity, category.navigationKey)
                        }
                    })
            // The scroll view is made visible here, after the adapter has been set.
            binding.privacyCenterScrollView.visibility = View.VISIBLE
        }
    }

    override fun openUrl(url: String) {
        // Calls the Context extension, not this member
        (this as Context).openUrl(url)
    }

    /**
     * Has the View parameter so the method reference fits setOnClickListener. The clicked view is
     * not used.
     */
    private fun onPrivacyButtonClick(view: View) {
        this.presenter.openRgpdPage()
    }

    private fun handleDeepLink() {
        // For example, a typecode equal to that parameter value opens RECEIVE_OFFERS, and any
        // other value leaves the screen on the category list.
        val typeCode = DeepLink.getParameter(intent, "typecode")
        // Matches typecode against the value of the first PROFILE_OFFERS_MAIN parameter.
        if (typeCode == DeepLink.PROFILE_OFFERS_MAIN.parameters?.firstOrNull()?.second) {
            pulsarConfiguration.navigateTo(this, PrivacyCenterCategories.RECEIVE_OFFERS.navigationKey)
        }
    }
}
