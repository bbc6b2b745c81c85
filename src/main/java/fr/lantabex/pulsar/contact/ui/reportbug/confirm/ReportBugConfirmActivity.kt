/*
 * Sets up an info screen shown before a bug report that offers two ways out. Each way logs a tag
 * and finishes with a result code for the caller. RESULT_OK means go on with the report.
 * RESULT_CANCELED means the user chose to contact an advisor, and the agency contact screen is
 * opened instead.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.confirm

import android.os.Bundle
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ReportBugConfirmActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode

class ReportBugConfirmActivity : AbstractActivity() {

    /**
     * Built without locking on first access; initContent reaches it first through setContentView.
     */
    private val binding: ReportBugConfirmActivityBinding
        by lazy(LazyThreadSafetyMode.NONE) {
            ReportBugConfirmActivityBinding.inflate(layoutInflater)
        }

    override val menuResId: Int
        get() = R.menu.report_bug_confirm

    override val isKeepAliveEnabled: Boolean
        get() = false

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.dock.animateCardElevation(binding.scrollView)
        tagManager.tag("reportbug_application_Pageload_reportbug_infos")

        // Both listeners finish the activity, so each tap ends this screen.
        binding.reportBugButton.setOnClickListener { finishWithBugReport() }
        binding.contactAdvisorButton.setOnClickListener { finishWithContactAdvisor() }
    }

    // Tells the caller to go on with the bug report.
    private fun finishWithBugReport() {
        tagManager.tag("reportbug_application_Clickevent_reportbug_infos_signalerbug")
        // The result must be set before finish() so the caller receives it.
        setResult(RESULT_OK)
        finish()
    }

    // Opens the agency contact screen and cancels the bug report.
    private fun finishWithContactAdvisor() {
        tagManager.tag("reportbug_application_Clickevent_reportbug_infos_contacterconseiller")
        // The contact screen is started before this one finishes, so the user lands on it rather
        // than back in the caller.
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_AGENCY_DETAIL)
        setResult(RESULT_CANCELED)
        finish()
    }
}
