/*
 * Shows transaction details as horizontally swipeable pages inside a draggable bottom sheet, with
 * a dimming overlay behind them. Every touch goes to BottomSheetHelper first. Its slide callback
 * reshapes the pages and the overlay, and its state callback turns paging on or off and finishes
 * the activity once the sheet is hidden. The presenter drives the content through showItems,
 * showLoading and showMessage, all routed through one DelayedDisplayTrigger and the toaster.
 * initContent2 must create the helper before setupViews and before touches arrive, and the sheet
 * collapses only at the first enter animation.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionCarouselActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.CarouselSource
import fr.lantabex.pulsar.accountssdk.utils.DelayedDisplayTrigger
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.utils.dpToPixels
import fr.lantabex.pulsar.ui.utils.showSingleStringDialog

abstract class TransactionsCarouselActivity :
    MvpActivity<TransactionsCarouselContract.View, TransactionsCarouselContract.Presenter>(),
    TransactionsCarouselContract.View {

    /**
     * Assigned in initContent2. setupViews and dispatchTouchEvent read it, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetHelper: BottomSheetHelper

    // Intent extras: typed Bundle lookup on API 33+, untyped lookup below.
    protected val transactionId: Int by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_TRANSACTION_ID", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_TRANSACTION_ID") as? Int
        }
        // An absent key or a non-Int value yields -1.
        value ?: -1
    }

    /**
     * Same two-path lookup as transactionId, and missing values also give -1.
     */
    protected val transactionTotalCount: Int by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_TRANSACTION_TOTAL_COUNT", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_TRANSACTION_TOTAL_COUNT") as? Int
        }
        value ?: -1
    }

    /**
     * Same lookup again, with -1 when absent.
     */
    protected val alreadyLoadedCount: Int by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_TRANSACTION_ALREADY_LOADED_COUNT", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_TRANSACTION_ALREADY_LOADED_COUNT") as? Int
        }
        value ?: -1
    }

    protected val carouselSource: CarouselSource by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_CAROUSEL_SOURCE", CarouselSource::class.java)
        } else {
            extras.get("EXTRA_CAROUSEL_SOURCE") as? CarouselSource
        }
        // Unlike the Int extras, there is no fallback here: a missing source throws
        // IllegalStateException on first read.
        value ?: error("Missing intent parameter for key: EXTRA_CAROUSEL_SOURCE")
    }

    /**
     * Lazy, so initialPagePadding is resolved on first use even though it is declared below.
     */
    private val transactionDetailsAdapter: TransactionDetailsAdapter by lazy {
        TransactionDetailsAdapter(this, initialPagePadding)
    }

    /**
     * Base side padding of a page, also used by the page transformer and scaled by
     * applyPagesOffset.
     */
    private val initialPagePadding: Int by lazy { dpToPixels(16) }

    private val initialRadius: Int by lazy { dpToPixels(8) }

    /**
     * Handed to BottomSheetHelper as its top margin.
     */
    private val bottomSheetTopMargin: Int by lazy { dpToPixels(96) }

    /**
     * NONE mode has no locking, so the binding must only be touched from one thread.
     */
    private val binding: TransactionCarouselActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransactionCarouselActivityBinding.inflate(layoutInflater)
    }

    /**
     * Shared by showLoading, showItems and showMessage, and cancelled in onDestroy.
     */
    private val delayedDisplayTrigger = DelayedDisplayTrigger()

    /**
     * Cleared after the first onEnterAnimationComplete, so the sheet collapses on entry only once.
     */
    private var collapseOnEnterPending = true

    /**
     * 0.3 is also the ceiling used by applyOverlayAlpha, so both paths agree on full dimming.
     */
    private fun animateOverlay(show: Boolean) {
        binding.overlay
            .animate()
            .alpha(if (show) 0.3f else 0f)
            .setDuration(300L)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /**
     * Each page moves by -position × (padding×3/2), using integer division. With a 32px padding,
     * the page at position 1 shifts -48px and the page at -1 shifts +48px, pulling the neighbours
     * inward.
     */
    private fun createPageTransformer(): CompositePageTransformer =
        CompositePageTransformer().apply {
            addTransformer { page, position ->
                page.translationX = position * -(initialPagePadding * 3 / 2)
            }
        }

    private fun applyOverlayAlpha(slideOffset: Float) {
        // Offsets up to 1 keep alpha at 1, giving 0.3 dimming. An offset of 1.5 gives 0.5 × 0.3 =
        // 0.15, and 2 gives 0, so the overlay fades only past 1.
        val alpha = 2 - slideOffset.coerceAtLeast(1f)
        binding.overlay.alpha = alpha * 0.3f
    }

    /**
     * Receives the offset clamped to at most 1. With a 32px padding and an offset of 0.5, the
     * current page gets 16px side padding and half the corner radius, while its neighbours get
     * 48px. At 1, all of them get 32px.
     */
    private fun applyPagesOffset(slideOffset: Float) {
        val radius = initialRadius * slideOffset

        val pager = binding.viewPager

        // Pages are found by a tag built from their index, and a page with no such tag is skipped.
        pager
            .findViewWithTag<View>("TRANSACTION_DETAIL_TAG_%d".format(binding.viewPager.currentItem))
            ?.also { currentItemView ->
                val padding = initialPagePadding * slideOffset
                // The eight values are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded.
                currentItemView
                    .findViewById<View>(R.id.Y1)
                    ?.background
                    ?.let { it as GradientDrawable }
                    ?.setCornerRadii(
                        floatArrayOf(
                            radius, radius, radius, radius, 0f, 0f, 0f, 0f,
                        ),
                    )
                currentItemView.setPadding(
                    padding.toInt(),
                    currentItemView.paddingTop,
                    padding.toInt(),
                    currentItemView.paddingBottom,
                )
            }

        // Indices before the first page or past the last find no view and are ignored.
        listOf(binding.viewPager.currentItem - 1, binding.viewPager.currentItem + 1).forEach { index ->
            pager.findViewWithTag<View>("TRANSACTION_DETAIL_TAG_%d".format(index))?.also { view ->
                val padding = initialPagePadding * (2 - slideOffset)
                view.setPadding(
                    padding.toInt(),
                    view.paddingTop,
                    padding.toInt(),
                    view.paddingBottom,
                )
            }
        }
    }

    private fun setupViews() {
        binding.viewPager.apply {
            adapter = transactionDetailsAdapter
            // Keeps one page built on each side, so the neighbours looked up in applyPagesOffset
            // can exist.
            offscreenPageLimit = 1
            setPageTransformer(createPageTransformer())
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {

                    override fun onPageScrollStateChanged(state: Int) = Unit

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) = Unit

                    // Each settled page change, user-driven or from scrollToPosition, is reported
                    // to the presenter.
                    override fun onPageSelected(position: Int) {
                        presenter.onPageSelected(position)
                    }
                },
            )
        }

        bottomSheetHelper.setCallback(
            object : BottomSheetCallback {

                override fun onSlide(slideOffset: Float) {
                    // The pages get the offset clamped to 1, while the overlay gets the raw
                    // offset, which it needs for values above 1.
                    applyPagesOffset(slideOffset.coerceAtMost(1f))
                    applyOverlayAlpha(slideOffset)
                }

                override fun onStateChanged(newState: BottomSheetState) {
                    when (newState) {
                        // Horizontal swiping works only while the sheet is collapsed, so dragging
                        // or expanding the sheet cannot also change page.
                        BottomSheetState.STATE_COLLAPSED -> binding.viewPager.isUserInputEnabled = true
                        BottomSheetState.STATE_DRAGGING,
                        BottomSheetState.STATE_EXPANDED -> binding.viewPager.isUserInputEnabled = false
                        // Hiding the sheet is the path by which the activity closes, whether from
                        // a drag or from handleBackPressed.
                        BottomSheetState.STATE_HIDDEN -> {
                            animateOverlay(false)
                            finish()
                            overridePendingTransition(R.anim.b, R.anim.b)
                        }
                        else -> Unit
                    }
                }
            },
        )
    }

    /**
     * setupViews registers on bottomSheetHelper, so the helper has to exist first.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        bottomSheetHelper = BottomSheetHelper(binding.viewPager, bottomSheetTopMargin)

        setupViews()
    }

    /**
     * With a null position, the items are replaced in place. Otherwise the adapter is detached and
     * reattached so the pager rebuilds its pages, then it jumps to the position without animation.
     */
    override fun showItems(
        items: List<TransactionDetailsUIModel>,
        position: Int?,
    ) {
        // The update runs only from the trigger's stop callback, after the toaster has finished
        // dismissing.
        delayedDisplayTrigger.scheduleStop(true) {
            binding.toaster.dismiss {
                if (position == null) {
                    transactionDetailsAdapter.replaceItems(items)
                } else {
                    binding.viewPager.adapter = null
                    binding.viewPager.adapter = transactionDetailsAdapter
                    transactionDetailsAdapter.replaceItems(items)
                    binding.viewPager.setCurrentItem(position, false)
                }
            }
        }
    }

    override fun showLoading() {
        // The loading message appears only through the trigger, not directly.
        delayedDisplayTrigger.scheduleStart {
            binding.toaster.showMessageResource()
        }
    }

    override fun close() {
        finish()
    }

    /**
     * When the helper consumes an event, the pager and its children never receive it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        bottomSheetHelper.onTouchEvent(event) || super.dispatchTouchEvent(event)

    override fun scrollToPosition(position: Int) {
        // Uses the default smooth scroll, which then fires onPageSelected.
        binding.viewPager.setCurrentItem(position)
    }

    override fun showMessage(text: StringFactory) {
        delayedDisplayTrigger.scheduleStop {
            // The toaster is dismissed before the dialog opens, so both are never shown together.
            binding.toaster.dismiss {
                showSingleStringDialog(this, text).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so edge-to-edge drawing is set before any content is
        // attached.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending trigger callbacks so they cannot touch the binding after destruction.
        delayedDisplayTrigger.cancel()
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // The overlay fades in on every completion, but the collapse happens once.
        if (collapseOnEnterPending) {
            collapseOnEnterPending = false
            bottomSheetHelper.setState(BottomSheetState.STATE_COLLAPSED)
        }
        animateOverlay(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun handleBackPressed() {
        // Back does not finish directly; it hides the sheet, and the STATE_HIDDEN callback then
        // finishes with the transition.
        bottomSheetHelper.setState(BottomSheetState.STATE_HIDDEN)
    }
}
