/*
 * Shows the green coach hub: a header image scaled to screen width, a shimmer placeholder while
 * menu entries load, then a divided list of those entries. The activity is the passive view of an
 * MVP pair. The presenter, injected through Koin, is told onViewReady and loadMenuEntries. It
 * answers with showMenuEntries or one of the open methods, each of which starts another screen, a
 * web view or a modal.
 */
package fr.lantabex.pulsar.greencoach.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachMainActivityBinding
import fr.lantabex.pulsar.greencoach.ui.actuality.ActualityActivity
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomeActivity
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.GreenCoachCarbonFootprintHubActivity
import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.DecarbonizeMobilityActivity
import fr.lantabex.pulsar.greencoach.ui.main.adapters.GreenCoachMenuEntry
import fr.lantabex.pulsar.greencoach.ui.onboarding.GreenCoachOnBoardingActivity
import fr.lantabex.pulsar.greencoach.ui.orientmysavings.OrientMySavingsActivity
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class GreenCoachMainActivity :
    MvpActivity<GreenCoachMainContract.View, GreenCoachMainContract.Presenter>(),
    GreenCoachMainContract.View {

    override val isNavigationEnabled: Boolean
        get() = true

    /**
     * Inflated on first access and reused afterwards, so setContentView, scaleImageToWidth and
     * showMenuEntries all work on one view tree; NONE skips locking, so it must only be touched
     * from the main thread.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        GreenCoachMainActivityBinding.inflate(layoutInflater)
    }

    // Scales the header image so that it fills the screen width
    private fun scaleImageToWidth() {
        val imageMatrix = binding.imageView.imageMatrix
        val width = binding.imageView.drawable.intrinsicWidth
        val screenWidth = resources.displayMetrics.widthPixels
        // For example a 1080 px wide screen and a 540 px wide drawable give 2.0, applied to both
        // axes so the aspect ratio is kept.
        val scaleFactor = screenWidth.toFloat() / width.toFloat()

        // postScale multiplies onto what the matrix already holds, and the matrix is then set back
        // so the ImageView uses it.
        imageMatrix.postScale(scaleFactor, scaleFactor)

        binding.imageView.imageMatrix = imageMatrix
    }

    private val binding get() = bindingLazy

    /**
     * Resolved by Koin on first use, not when the activity is built.
     */
    override val presenter: GreenCoachMainContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // The list stays hidden with the shimmer running until the presenter answers
        // loadMenuEntries through showMenuEntries.
        binding.greenCoachMainRecyclerView.visibility = View.GONE
        binding.shimmeringLayout.startShimmer()
        presenter.loadMenuEntries()
    }

    override fun showMenuEntries(adapterMenuList: List<ItemAdapter<out GreenCoachMenuEntry>>) {
        // The list is shown, given its adapter and decorated only inside the block passed to stop,
        // so it takes the shimmer's place.
        binding.shimmeringLayout.stop {
            binding.greenCoachMainRecyclerView.visibility = View.VISIBLE
            binding.greenCoachMainRecyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapterMenuList)
            binding.greenCoachMainRecyclerView.addDivider(showLast = false)
            binding.greenCoachMainRecyclerView.addItemDecoration(MainHubItemDecoration())
        }
    }

    /**
     * Empty body, so the default action does nothing on this screen.
     */
    override fun onDefaultAction() {
    }

    override fun openAdaptMyHome() {
        Intent(this, GreenCoachAdaptMyHomeActivity::class.java).let { intent ->
            startActivity(intent, null)
        }
    }

    override fun openCarbonFootprintHub() {
        Intent(this, GreenCoachCarbonFootprintHubActivity::class.java).let { intent ->
            startActivity(intent, null)
        }
    }

    override fun openDecarbonizeMobility() {
        Intent(this, DecarbonizeMobilityActivity::class.java).let { intent ->
            startActivity(intent, null)
        }
    }

    override fun openOrientMySavings() {
        Intent(this, OrientMySavingsActivity::class.java).let { intent ->
            startActivity(intent, null)
        }
    }

    override fun openRegionalInfo() {
        // The URL comes from the module configuration under the regional info key, and the title
        // comes from string resources.
        openGreenCoachWebView(
            context = this,
            url = pulsarConfiguration.findModuleConfiguration()
                .formatTechnicalParam(GreenCoachParams.GREEN_REGIONAL_INFO_URL_KEY),
            title = getString(R.string.green_coach_regional_info_title)
        )
    }

    override fun openOnBoarding() {
        Intent(this, GreenCoachOnBoardingActivity::class.java).let { intent ->
            startActivity(intent, null)
            // Finishing here drops the hub from the back stack, so leaving onboarding does not
            // return to it.
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the presenter hears the view is ready, inflating
        // the binding if nothing has yet.
        scaleImageToWidth()

        presenter.onViewReady()
    }

    override fun openActuality() {
        startModalActivity(
            Intent(this, ActualityActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    override fun handleBackPressed() {
        // Back presses take the same path as the close action.
        handleCloseAction()
    }
}
