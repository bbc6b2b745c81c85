/*
 * Shows a page with an optional second mention and a close button. onCreate inflates the layout,
 * sets up the navigation bar and the dock elevation tied to the scroll view, and fills the mention
 * from an intent extra. onCreateComplete then subscribes to the view model's effects and wires the
 * close button. A tap goes to the view model, which answers with one effect: the activity either
 * opens the multi-risk home offers page and finishes, or just finishes.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.ConfirmReceiptThankActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.MultiRiskHomePromotionalOffersActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmReceiptThankActivity : MviActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmReceiptThankActivityBinding.inflate(layoutInflater) }
    /**
     * The extra is used as a string resource id, since onCreate passes it to getString. The lazy
     * reads it once, on first access.
     */
    private val mentionTwoText: Int? by lazy {
        val key = "EXTRA_MENTION_TWO_TEXT"
        val extras = intent?.extras
        // From API 33 on the typed getter is used, before that the raw extra is cast
        val value: Int? = extras?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(key, Int::class.javaObjectType)
            } else {
                it.get(key) as? Int
            }
        }
        // Absent when the thank page carries no extra mention.
        value
    }
    private val viewModel by viewModel<ConfirmReceiptThankViewModel>()

    override val menuResId: Int? = R.menu.confirm_receipt_thank_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar()
        binding.dock.animateCardElevation(binding.scrollView)
        // Without the extra, the mention view keeps whatever text the layout gives it.
        mentionTwoText?.let { binding.mentionTwoTextView.setText(getString(it)) }
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        observeEffects(viewModel) { effect ->
            when (effect) {
                is ConfirmReceiptThankEffect.GoToMultiRiskHomePromotionalOffers -> goToMultiRiskHomePromotionalOffers()
                ConfirmReceiptThankEffect.ClosePage -> finish()
            }
        }
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(v: View) {
        viewModel.onCloseClicked()
    }

    private fun goToMultiRiskHomePromotionalOffers() {
        // Finishing right after the start keeps this page off the back stack, so going back from
        // the offers does not return here.
        startActivity(Intent(this, MultiRiskHomePromotionalOffersActivity::class.java), null)
        finish()
    }
}
