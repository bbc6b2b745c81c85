/*
 * Screen that lists newsletter entries and passes user actions to an injected presenter, which
 * drives the screen back through the View methods. Each onResume asks the presenter to reload
 * preferences. showLoading hides the list behind the loader, and showEntries hides the loader,
 * turns each entry into a row adapter and shows the list again. Row taps, toggles and toaster
 * callbacks all lead back to presenter calls, and a failed update offers a retry that reloads
 * preferences.
 */
package fr.lantabex.pulsar.profile.ui.newsletters

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.NewslettersActivityBinding
import fr.lantabex.pulsar.profile.ui.controller.navigation.launchMobileUpdate
import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersEntry
import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersInfoBoxAdapter
import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersMediaAdapter
import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersSectionAdapter
import fr.lantabex.pulsar.profilesdk.ui.help.HelpActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdateActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl as openUrlInBrowser
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

internal class NewslettersActivity :
    MvpActivity<NewslettersContract.View, NewslettersContract.Presenter>(), NewslettersContract.View {

    /**
     * Resolved through Koin on first access and handed to the base class through the presenter
     * override below.
     */
    private val presenterLazy by inject<NewslettersContract.Presenter>()
    private val adapter = GenericRecyclerViewAdapter<Any>()
    /**
     * Inflated once, on first access, without locking, so it must only be read from the main
     * thread, as every activity callback here does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { NewslettersActivityBinding.inflate(layoutInflater) }

    override val presenter: NewslettersContract.Presenter
        get() = presenterLazy

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // No divider is drawn after the last row.
        binding.recyclerView.addDivider(showLast = false)
    }

    override fun showMessage(message: StringFactory, description: StringFactory?) {
        // The description is optional; when it is null, null is passed to the loader instead of a
        // resolved string.
        binding.loader.showError(message.resolveString(context = this), description?.resolveString(context = this))
    }

    override fun showSettingsDialog() {
        // The major button opens this app's page in system settings and closes the dialog; the
        // minor button only closes it.
        showMajorMinorResDialog(
            context = this,
            title = R.string.K2,
            message = R.string.I2,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.L2),
                majorAction = {
                    PackageHelper.openAppSettings(activity = this@NewslettersActivity, packageName = packageName)
                    dismiss()
                },
                minorTitle = getString(R.string.J2),
                minorAction = { dismiss() },
            ),
        ).show()
    }

    override fun openUrl(url: String) {
        this.openUrlInBrowser(url)
    }

    override fun showEntries(entries: List<NewslettersEntry>) {
        // The rows are built and the list is made visible only inside the block given to
        // loader.hide.
        binding.loader.hide {
            // The when covers all four entry kinds, so each entry yields exactly one adapter and
            // the row order follows the entry order.
            val newAdapters = entries.map { entry ->
                when (entry) {
                    is NewslettersEntry.Title -> SectionLargeCenteredItemAdapter(model = entry)
                    is NewslettersEntry.Details -> NewslettersMediaAdapter(model = entry) {
                        // The value the media row reports is passed on as isContact.
                        presenter.setEntryChecked(entry, isContact = it)
                    }
                    is NewslettersEntry.Section -> NewslettersSectionAdapter(model = entry, ::onSectionSelected)
                    is NewslettersEntry.InfoBox -> NewslettersInfoBoxAdapter(model = entry) {
                        presenter.onInfoBoxClicked()
                    }
                }
            }
            // Each call swaps in the whole adapter list, so the rows always match the latest
            // entries.
            adapter.replaceAllItems(newAdapters)
            binding.recyclerView.isVisible = true
        }
    }

    override fun navigateHelp(update: Boolean) {
        // True calls launchMobileUpdate; false opens the help screen as a modal with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (update) {
            launchMobileUpdate()
        } else {
            startModalActivity(intent = Intent(this, HelpActivity::class.java), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        }
    }

    override fun navigateEmailUpdate(update: Boolean) {
        // The flag picks the screen: true opens the email update screen and false opens the
        // operatory mode screen, both as modals with FLAG_ACTIVITY_CLEAR_TOP.
        if (update) {
            startModalActivity(intent = Intent(this, EmailUpdateActivity::class.java), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        } else {
            startModalActivity(intent = Intent(this, EmailOperatoryModeActivity::class.java), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        }
    }

    override fun showLoading() {
        // Hidden while loading so old rows don't show under the loader; showEntries makes the list
        // visible again.
        binding.recyclerView.isVisible = false
        binding.loader.showLoading(getString(R.string.B2))
    }

    override fun showError() {
        binding.toasterProgress.showSuccessRes(R.string.H2)
    }

    override fun showUpdateFailed(message: StringFactory) {
        // The toaster's retry action reloads the preferences.
        binding.toasterProgress.showError(msg = message.resolveString(this)) { presenter.loadPreferences() }
    }

    override fun onUpdateSucceeded(mobileOptinEnabled: Boolean) {
        // enableMobileOptin is called only once the toaster has been dismissed, and only when the
        // flag is true.
        binding.toasterProgress.dismiss {
            if (mobileOptinEnabled) {
                presenter.enableMobileOptin()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the settings page or a modal screen reloads
        // the entries.
        presenter.loadPreferences()
    }

    /**
     * The section's title resource decides which presenter call is made; any other title does
     * nothing.
     */
    private fun onSectionSelected(@StringRes titleSection: Int) {
        when (titleSection) {
            R.string.G2 -> presenter.onPrimarySectionSelected()
            R.string.O2 -> presenter.onSecondarySectionSelected()
        }
    }
}
