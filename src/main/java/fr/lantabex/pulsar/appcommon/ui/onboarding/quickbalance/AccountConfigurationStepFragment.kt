/*
 * Shows a fixed copy of the accounts settings menu as a tutorial step and points the overlay at
 * its quick-balance row. setupContent fills the RecyclerView and records the rows in menuItems.
 * onStepStarted waits for the next layout pass, measures that row, and then places the description
 * text and the dot relative to it. onTapUp sends the user through the presenter to the quick
 * balance settings screen.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.tutorialQualifier
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.settings.databinding.AccountsDisplayActivityBinding
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.AccountsMenuRow
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.CommonAccountsLabelAdapter
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.CommonAccountsSwitchAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.setupLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import fr.lantabex.pulsar.settings.R as SettingsR

class AccountConfigurationStepFragment :
    TutorialTemplateFragment<AccountConfigurationStepFragment.Substeps, AccountsDisplayActivityBinding>(),
    CoroutineScope {

    /**
     * Only one substep exists, so onStepStarted receives only STEP.
     */
    enum class Substeps {
        STEP,
    }

    override val presenter: TutorialStepContract.Presenter by inject(tutorialQualifier())

    /**
     * Lazy, so the binding is inflated on first access and every later read returns that same
     * instance.
     */
    override val contentBinding: AccountsDisplayActivityBinding by lazy {
        AccountsDisplayActivityBinding.inflate(layoutInflater)
    }

    private val adapter = GenericRecyclerViewAdapter<Any>()
    /**
     * Assigned inside buildMenuAdapter; the layout callback reads it, so setupContent must run
     * before that callback fires or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var menuItems: List<AccountsMenuRow>

    // A new job is created on every access.
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    /**
     * The adapter is attached and the layout set up before the rows are pushed, so the first
     * layout pass already has all items.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
        recyclerView.setupLayout()
        adapter.setItems(buildMenuAdapter())
    }

    /**
     * The listener only runs after the next global layout, when the row positions can be measured;
     * it unregisters itself so later layouts do not move the overlay again.
     */
    private fun showOverlayAfterSettingsHasBeenRendered() {
        try {
            val recyclerView = contentBinding.recyclerView
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val binding = contentBinding.recyclerView

                    // indexOfFirst returns -1 when no QuickBalance row exists; with buildMenuRows
                    // as written it is index 1.
                    val quickBalanceIndex =
                        menuItems.indexOfFirst { it is AccountsMenuRow.QuickBalance }
                    val quickBalanceRect = binding.focusRecyclerItem(quickBalanceIndex)

                    with(overlayBinding) {
                        val rectToFocus = tutoButtonDescription.toFocus()

                        // Vertical offset between the focused description area and the
                        // quick-balance row, minus fixed spacing. For example, with
                        // rectToFocus.top 1200, row top 300, row height 150 and highlightMargin
                        // 10, the result is 1200 - 300 - 150 - 40 - 250 = 460.
                        val topTranslationPx =
                            rectToFocus.top - quickBalanceRect.top - quickBalanceRect.height - 4f * highlightMargin - 250f
                        // The text is offset by a further 50 px, so in that example it is placed
                        // at 410.
                        setButtonDescription(
                            R.string.tutorial_quick_balance_description,
                            topTranslationPx - OVERLAY_STRING_TOP_MARGIN
                        )

                        templateBinding.dot.image.apply {
                            setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.tutorial_dot, null))
                            visibility = View.VISIBLE
                            // The dot moves by -(300 + topTranslationPx), for example -760. The
                            // two negative scales mirror it on both axes.
                            translationY = -OVERLAY_LEFT_DOT_CENTERING_FACTOR - topTranslationPx
                            scaleX = -1f
                            scaleY = -1f
                        }
                    }
                }
            })
        } catch (exception: IndexOutOfBoundsException) {
            // Logs a warning instead of crashing the tutorial step.
            Timber.w(exception, "Quick balance settings is not visible")
        }
    }

    /**
     * Fixed demo content. QuickBalance is the second row and the only one carrying a navigation
     * key. The two switch rows are built already enabled.
     */
    private fun buildMenuRows(): List<AccountsMenuRow> {
        return listOf(
            AccountsMenuRow.AdvancedBanking(
                titleFactory = fromResources(SettingsR.string.advanced_banking_title),
                labelFactory = fromResources(SettingsR.string.advanced_banking_label)
            ),

            AccountsMenuRow.QuickBalance(
                titleFactory = fromResources(SettingsR.string.quick_balance_title),
                labelFactory = fromResources(SettingsR.string.quick_balance_label),
                navigationKey = NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE
            ),

            AccountsMenuRow.TransactionSort(
                titleFactory = fromResources(SettingsR.string.transaction_sort_title),
                labelFactory = fromResources(SettingsR.string.transaction_sort_label)
            ),

            AccountsMenuRow.DeferPayment(
                isSwitchEnabled = true,
                titleFactory = fromResources(SettingsR.string.defer_payment_title),
                labelFactory = fromResources(SettingsR.string.defer_payment_label)
            ),

            AccountsMenuRow.DiscreetMode(
                isSwitchEnabled = true,
                titleFactory = fromResources(SettingsR.string.discreet_mode_title),
                labelFactory = fromResources(SettingsR.string.discreet_mode_label)
            )
        )
    }

    /**
     * Also stores the rows in menuItems as a side effect. Every item adapter gets an empty click
     * handler, so taps on the rows do nothing here.
     */
    private fun buildMenuAdapter(): List<ItemAdapter> {
        val accountsMenuRows = buildMenuRows()
        menuItems = accountsMenuRows
        return accountsMenuRows.map {
            // The when has no else branch, so it must cover every AccountsMenuRow subtype,
            // including OptimizePayment, which buildMenuRows never creates.
            when (it) {
                is AccountsMenuRow.AdvancedBanking -> {
                    CommonAccountsLabelAdapter(
                        labelData = it
                    ) { }
                }

                is AccountsMenuRow.QuickBalance -> {
                    CommonAccountsLabelAdapter(
                        labelData = it
                    ) { }
                }

                is AccountsMenuRow.TransactionSort -> {
                    CommonAccountsLabelAdapter(
                        labelData = it
                    ) { }
                }

                is AccountsMenuRow.DeferPayment -> {
                    CommonAccountsSwitchAdapter(
                        switch = it
                    ) { }
                }

                is AccountsMenuRow.DiscreetMode -> {
                    CommonAccountsSwitchAdapter(
                        switch = it
                    ) { }
                }

                is AccountsMenuRow.OptimizePayment -> {
                    CommonAccountsSwitchAdapter(
                        switch = it
                    ) { }
                }
            }
        }
    }

    /**
     * The event is not inspected, so any tap routed here leads to the same quick balance settings
     * destination.
     */
    override fun onTapUp(e: MotionEvent) {
        presenter.navigateTo(NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE)
    }

    /**
     * Filling the list here sets menuItems before onStepStarted registers the layout listener that
     * reads it.
     */
    override fun setupContent() {
        with(overlayBinding) {
            setupRecyclerView(contentBinding.recyclerView)
            progressBullets.visibility = View.GONE
        }
    }

    /**
     * The step value is ignored because STEP is the only substep.
     */
    override fun onStepStarted(step: Substeps) {
        showOverlayAfterSettingsHasBeenRendered()
    }

    companion object {
        /**
         * Pixel offsets used when positioning the dot and the description text.
         */
        private const val OVERLAY_LEFT_DOT_CENTERING_FACTOR = 300f
        private const val OVERLAY_STRING_TOP_MARGIN = 50f
    }
}
