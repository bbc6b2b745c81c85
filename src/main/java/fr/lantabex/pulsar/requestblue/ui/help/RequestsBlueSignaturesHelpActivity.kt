/*
 * Shows a signatures help screen with a contact button. A tap goes to the presenter, which calls
 * back showContactScreen to open the main contact screen. It uses the same signatures menu
 * resource as the guide screen.
 */
package fr.lantabex.pulsar.requestblue.ui.help

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsSignaturesHelpBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class RequestsBlueSignaturesHelpActivity :
    MvpActivity<RequestsBlueSignaturesHelpContracts.View, RequestsBlueSignaturesHelpContracts.Presenter>(),
    RequestsBlueSignaturesHelpContracts.View {

    override val presenter by inject<RequestsBlueSignaturesHelpContracts.Presenter>()

    /**
     * Inflated when initContent2 first reads it. The unsynchronised mode relies on main-thread
     * access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RequestsSignaturesHelpBinding.inflate(layoutInflater) }

    override val menuResId: Int? = R.menu.requests_signatures

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        binding.cardView.animateCardElevation(binding.scrollView)
        binding.button.setOnClickListener(::onContactClick)
    }

    /**
     * The clicked view is ignored. The presenter decides what happens, and this screen only acts
     * on its callback.
     */
    private fun onContactClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onContactClicked()
    }

    override fun showContactScreen() {
        navigateToContactMain()
    }
}
