/*
 * Hosts a screen that inflates its view binding, installs the toolbar, sends a page-load tag and
 * then waits for one of two exits. Closing through the menu finishes with RESULT_OK, while the
 * action button finishes with RESULT_CANCELED, so the calling screen can tell the two apart.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.partialsuppression

import android.app.Activity
import android.os.Bundle
import android.view.View

import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.WeroAccountPartialSuppressionActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation

class WeroAccountPartialSuppressionActivity : AbstractActivity() {

    /**
     * NONE skips locking, so the binding must only be read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WeroAccountPartialSuppressionActivityBinding.inflate(layoutInflater) }

    override val menuResId: Int?
        get() = R.menu.close_menu

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        tagManager.tag("reglages_application_Pageload_reglages_wero_erreursuppressioncompte")

        binding.dock.animateCardElevation(binding.scrollView)
        binding.actionButton.setOnClickListener(::onCancelClick)
    }


    override fun handleCloseAction(): Boolean {
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }

    private fun onCancelClick(view: View?) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
