/*
 * Shows a signature guide screen. Tapping continue asks the presenter to prepare a signing session
 * and shows a loading message meanwhile. The presenter calls back navigateToSignatures with the
 * Session, and its icgUrl goes to the signatures web view through resultLauncher. Whatever that
 * web view returns becomes this activity's own result.
 */
package fr.lantabex.pulsar.requestblue.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsSignaturesGuideBinding
import fr.lantabex.pulsar.requestblue.domain.models.Session
import fr.lantabex.pulsar.requestblue.ui.webview.RequestsBlueSignaturesWebViewActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class RequestsBlueSignaturesGuideActivity :
    MvpActivity<RequestsBlueSignaturesGuideContracts.View, RequestsBlueSignaturesGuideContracts.Presenter>(),
    RequestsBlueSignaturesGuideContracts.View {

    override val presenter by inject<RequestsBlueSignaturesGuideContracts.Presenter>()

    /**
     * Inflated when initContent2 first reads it. The unsynchronised lazy mode relies on
     * main-thread access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RequestsSignaturesGuideBinding.inflate(layoutInflater) }

    /**
     * Registered during construction, because AndroidX requires registration before the activity
     * is started. Results arrive in onSignaturesResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSignaturesResult)

    override val menuResId: Int? = R.menu.requests_signatures

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        binding.cardView.animateCardElevation(binding.scrollView)
        binding.button.setOnClickListener(::onContinueClick)
    }

    override fun showLoading() {
        binding.progressBar.showMessageResource(R.string.requests_signatures_loading)
    }

    override fun navigateToSignatures(session: Session) {
        // The intent is built and launched inside the block handed to dismiss, so navigation is
        // tied to the progress message going away.
        binding.progressBar.dismiss {
            val intent = Intent(this, RequestsBlueSignaturesWebViewActivity::class.java).apply {
                putExtras(bundleOf("SIGNATURES_URL" to session.icgUrl))
            }
            launchActivity(intent, resultLauncher)
        }
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onContinueClicked()
    }

    /**
     * Passes the web view's result code and data unchanged to whoever started this screen, then
     * finishes, so the guide does not stay on the back stack.
     */
    private fun onSignaturesResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        finish()
    }
}
