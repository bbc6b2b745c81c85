/*
 * Shows the functional operating-mode screen in one of two modes, chosen from intent extras. When
 * both a title and a subtitle string are passed, they are displayed directly and the action button
 * opens the agency contact detail. Otherwise a shimmer placeholder runs while the presenter loads
 * content, which arrives through displayContent, and the action button triggers the presenter's
 * retry. openMainScreen and close are exits driven by the presenter. Both close and back
 * navigation report RESULT_OK to the caller.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileUpdateFonctionnalModopActivityBinding
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetail
import fr.lantabex.pulsar.sdk.utils.extension.android.dialPhone
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class FunctionalOperatoryModeActivity :
    MvpActivity<FunctionalOperatoryModeContract.View, FunctionalOperatoryModeContract.Presenter>(),
    FunctionalOperatoryModeContract.View {

    /**
     * A var that starts as null, so the menu is enabled only when the extras supply the static
     * content.
     */
    override var menuResId: Int? = null

    override val presenter: FunctionalOperatoryModeContract.Presenter by inject()

    private val binding: MobileUpdateFonctionnalModopActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MobileUpdateFonctionnalModopActivityBinding.inflate(layoutInflater) }

    // String intent extras, empty when absent
    private val title: String by lazy {
        val key = "PROFILE_SDK_MOBILE_MODOP_TITLE"
        val extras = intent?.extras
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(key, String::class.java)
        } else {
            // Below API 33 the untyped lookup is cast with as?, so a missing key and a non-String
            // value both become null and then take the empty fallback.
            extras?.get(key) as? String
        }
        value ?: ""
    }
    private val subtitle: String by lazy {
        val key = "PROFILE_SDK_MOBILE_MODOP_SUBTITLE"
        val extras = intent?.extras
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(key, String::class.java)
        } else {
            extras?.get(key) as? String
        }
        value ?: ""
    }

    // -- Init --------------------------------------------------------------------------------------------------------
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false, showTitle = false)

        binding.dock.animateCardElevation(binding.scrollView)

        // Both strings must be non-empty. For example, a title of "A" with no subtitle falls to
        // the loading branch, and the title is ignored.
        if (title.isNotEmpty() && subtitle.isNotEmpty()) {
            menuResId = R.menu.modop_menu
            binding.descriptionText.text = title
            binding.modopSubTitle.text = subtitle
            binding.modopSubTitle.visibility = View.VISIBLE
            binding.actionButton.text = getString(R.string.modop_contact_agency_button)
            binding.actionButton.setOnClickListener { navigateToContactAgencyDetail() }
        } else {
            binding.actionButton.setOnClickListener { presenter.onRetryClicked() }
            // The shimmer keeps running until displayContent stops it, so the loaded subtitle is
            // shown only once loading completes.
            binding.shimmeringView.startShimmer()
            presenter.loadContent()
        }
    }

    // -- Actions -------------------------------------------------------------------------------------------------------------------------
    override fun displayContent(subtitle: StringFactory, phoneNumber: String) {
        // Views are updated in the stop callback, after the shimmer has ended.
        binding.shimmeringView.stop {
            binding.modopSubTitle.text = subtitle.resolveString(this@FunctionalOperatoryModeActivity).toSpanned()
            // An empty number leaves the subtitle without a dial action.
            if (phoneNumber.isNotEmpty()) binding.modopSubTitle.setOnClickListener { dialPhone(phoneNumber) }
            binding.modopSubTitle.visibility = View.VISIBLE
        }
    }

    override fun openMainScreen() {
        // With CLEAR_TOP, if MobileDefaultActivity is already in the task, the activities above it
        // are cleared.
        startModalActivity(Intent(this, MobileDefaultActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    override fun close() {
        setResult(RESULT_OK)
        finish()
    }

    override fun handleBackPressed() {
        // Set before delegating so that back navigation reports the same RESULT_OK as close.
        setResult(RESULT_OK)
        super.handleBackPressed()
    }
}
