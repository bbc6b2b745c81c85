/*
 * Hosts the help screen: each onStart asks the injected presenter to load content, passing the
 * flag read from the launching intent, and the presenter drives the screen back through the View
 * methods. The loader is shown first. On success the toolbar, title, message and close button
 * appear after the loader hides. On failure the mobile default screen is opened and this one
 * finishes.
 */
package fr.lantabex.pulsar.profilesdk.ui.help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.HelpActivityBinding
import fr.lantabex.pulsar.profilesdk.ui.controller.getFromMajcoMobileOpMode
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class HelpActivity : MvpActivity<HelpContract.View, HelpContract.Presenter>(), HelpContract.View {

    /**
     * Inflated without synchronization on first access, which is the setContentView call in
     * initContent2, so later uses reuse the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HelpActivityBinding.inflate(layoutInflater) }
    override val presenter by inject<HelpContract.Presenter>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)
        binding.dock.animateCardElevation(binding.scrollView)

        binding.helpClose.setOnClickListener {
            close()
        }
    }

    override fun displayContent(title: StringFactory, message: StringFactory) {
        // The content is revealed once the loader has been hidden
        binding.loader.hide {
            binding.toolbar.visibility = View.VISIBLE
            binding.secondaryText.text = title.resolveString(this).toSpanned()
            binding.primaryText.text = message.resolveString(this).toSpanned()
            binding.helpClose.visibility = View.VISIBLE
        }
    }

    override fun navigateToMobileDefault() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MobileDefaultActivity
        // in the task rather than stacking a second copy on top.
        startModalActivity(Intent(this, MobileDefaultActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    override fun showLoading() {
        binding.loader.showLoadRes(
                R.string.loading)
    }

    override fun close() {
        // RESULT_OK is returned both from the close button and from the presenter's error path, so
        // the caller cannot tell the two apart by result code.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the content is fetched again and the loader
        // is shown each time.
        presenter.loadInterstitial(intent.getFromMajcoMobileOpMode())
    }
}
