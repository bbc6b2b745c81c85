/*
 * Shows a help page chosen by the launching intent: a loader first, then a title and message once
 * the loader hides. The presenter is started from onStart, not from onCreateScreen, so it runs
 * again each time the screen comes back to the foreground, such as after MobileDefaultActivity
 * closes. Closing, whether from the button or from the presenter, reports RESULT_OK before the
 * screen finishes.
 */
package fr.lantabex.pulsar.profile.ui.help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toText
import unnamed.HelpBinding
import unnamed.HelpPresenter
import unnamed.HelpResources
import unnamed.HelpView
import unnamed.TextResource
import unnamed.asSpanned
import unnamed.getHelpPage
import unnamed.injectionContainer

class HelpActivity : MvpActivity<HelpView, HelpPresenter>(),
    HelpView {

    override val presenter: HelpPresenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        injectionContainer().get(HelpPresenter::class, null, null)
    }

    private val binding: HelpBinding by lazy(mode = LazyThreadSafetyMode.NONE) { HelpBinding.inflate(layoutInflater) }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        resetToolbar(isColoredStatusBarIcons = false)
        // The close button bypasses the presenter and calls close directly.
        binding.helpClose.setOnClickListener { close() }
    }

    override fun showLoading() {
        binding.loader.showProgress(HelpResources.loader)
    }

    override fun close() {
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewCreated(page = intent.getHelpPage())
    }

    override fun showTitleAndMessage(title: TextResource, message: TextResource) {
        // The title, the message, the toolbar and the close button are applied only once the
        // loader has finished hiding.
        binding.loader.afterHide {
            binding.toolbar.isVisible = true
            binding.helpTitle.text = title.toText(this).asSpanned
            binding.helpMessage.text = message.toText(this).asSpanned
            binding.helpClose.isVisible = true
        }
    }

    override fun openMobileDefault() {
        startForResult(Intent(this, MobileDefaultActivity::class.java), -1, null)
    }

}
