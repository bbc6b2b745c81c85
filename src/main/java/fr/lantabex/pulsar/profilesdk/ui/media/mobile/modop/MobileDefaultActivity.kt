/*
 * Shows the default mobile operating-mode screen. It displays a formatted static text in a
 * scrolling layout with an elevating dock. A contact button is shown only when the presenter
 * reports that the contact feature is enabled. Clicks on that button go back through the
 * presenter, which then asks this view to navigate.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileDefaultActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class MobileDefaultActivity : MvpActivity<MobileDefaultContract.View, MobileDefaultContract.Presenter>(), MobileDefaultContract.View {

    override val menuResId: Int? = R.menu.modop_menu

    override val presenter: MobileDefaultContract.Presenter by inject()

    /**
     * Inflated lazily without synchronization, so it must only be used from the main thread. Its
     * first use in initContent2 creates it.
     */
    private val binding: MobileDefaultActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MobileDefaultActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {

        setContentView(binding.root)
        initNavigationBar(showHome = false, showTitle = false)

        binding.dock.animateCardElevation(binding.scrollView)
        binding.titleText.text = getString(R.string.modop_mobile_default_text).toSpanned()

        // Called last so that the views exist when the presenter calls back into
        // showContactButton.
        presenter.checkContactFeature()
    }

    override fun showContactButton() {
        binding.actionButton.apply {
            setOnClickListener { presenter.onContactClicked() }
            visibility = View.VISIBLE
        }
    }

    override fun navigateToContact() {
        navigateToContactMain()
    }
}
