/*
 * Shows one merchant's subscription detail: a header with icon, title and amount, and a list of
 * related transactions. The presenter is built with the merchant id read from the intent extra.
 * setupContent calls viewReady, and the presenter then drives the screen. showContent and
 * showTransactionsLoading start the shimmers. Then showAmount, showIcon, showError or
 * showNoSubscription fill the header, and showTransactions or showMockTransactions fill the list.
 * Tapping a real transaction goes through the presenter to openAccount, and presenter.onResume
 * refreshes the screen on later resumes.
 */
package fr.lantabex.pulsar.coach.ui.subscriptiondetail

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.ui.common.adapter.item.CoachItemRealTransactionViewModel
import fr.lantabex.pulsar.sdk.utils.extension.android.lazyExtra
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.setStringAmount
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.AbstractContentActivity
import unnamed.AccountOrigin
import unnamed.Amount
import unnamed.CoachActivitySubscriptionDetailBinding
import unnamed.CoachItemSectionViewModel
import unnamed.CoachItemTransactionViewModel
import unnamed.CoachSubscriptionDetailPresenter
import unnamed.CoachSubscriptionDetailView
import unnamed.CoachTransactionViewModel
import unnamed.CoachTransactionViewModel.CoachMockTransactionViewModel
import unnamed.CoachTransactionViewModel.CoachRealTransactionViewModel
import unnamed.CoachTransactionViewModel.CoachSectionViewModel
import unnamed.DatePagingBinder
import unnamed.DslItem
import unnamed.MockTransactionViewModel
import unnamed.MultiTypeAdapter
import unnamed.R
import unnamed.ScreenNavigator
import unnamed.TransactionListItem
import unnamed.UriRouter
import unnamed.translated

/**
 * Subscription details.
 */
class CoachSubscriptionDetailActivity : AbstractContentActivity<CoachSubscriptionDetailView, CoachSubscriptionDetailPresenter>(), CoachSubscriptionDetailView {

    /**
     * Koin's inject is lazy, so parametersOf(merchantId) is evaluated, and the extra read, only
     * when the presenter is first used; the intent must carry that extra by then.
     */
    private val presenter: CoachSubscriptionDetailPresenter by inject {
        parametersOf(merchantId)
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachActivitySubscriptionDetailBinding.inflate(layoutInflater)
    }
    private val merchantId by lazyExtra<String>("COACH_SUBSCRIPTION_DETAIL_MERCHANT_ID")
    private val screenName: String = "comptes_application_Pageload_affichagepopinperiodeanalysemesabonnements"
    /**
     * Created on first use, when setupContent attaches it to the recycler view.
     */
    private val transactionsAdapter by lazy { MultiTypeAdapter<Any>() }

    // The first resume is skipped: loading is started from setupContent.
    private var hasResumed = false

    override fun getScreenName(): String = screenName

    override fun getPresenter(): CoachSubscriptionDetailPresenter = presenter

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(true, true)
        // The result defaults to canceled with the launching intent, so any close that does not
        // set another result reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
        presenter.viewReady()
        setDatePaging(DatePagingBinder(binding.subscriptionDetailDatesPaging, getDatePagingListener()))
        with(binding.transactionListLayout.recyclerView) {
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = transactionsAdapter
        }
    }

    override fun showAmount(amount: Amount) {
        binding.subscriptionDetailHeader.isVisible = true
        binding.subscriptionDetailBalanceDescription.isVisible = true
        binding.subscriptionDetailAmount.isVisible = true
        binding.subscriptionDetailAmount.text = setStringAmount(amount, this)
    }

    override fun showIcon(bitmap: Bitmap) {
        binding.subscriptionDetailIcon.isVisible = true
        binding.subscriptionDetailIcon.setImageBitmap(bitmap)
    }

    override fun showIconResource(drawableResId: Int) {
        binding.subscriptionDetailIcon.isVisible = true
        binding.subscriptionDetailIcon.setImageResource(drawableResId)
    }

    override fun showTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun showNoSubscription() {
        binding.subscriptionDetailHeader.isVisible = false
        binding.noSubscriptionForPeriod.isVisible = true
    }

    /**
     * Amount and description are hidden here and return only when showAmount is called, while the
     * header shimmer stays on until hideHeaderShimmer.
     */
    override fun showContent() {
        binding.run {
            noSubscriptionForPeriod.isVisible = false
            subscriptionDetailAmount.isVisible = false
            subscriptionDetailBalanceDescription.isVisible = false
            subscriptionDetailHeaderError.root.isVisible = false
            subscriptionDetailHeader.isVisible = true
            subscriptionDetailIcon.isVisible = true
            subscriptionDetailHeaderShimmering.showShimmer()
        }
    }

    override fun showTransactionsLoading() {
        binding.transactionListLayout.recyclerView.isVisible = false
        binding.transactionListLayout.transactionsShimmering.shimmeringLayout.showShimmer()
    }

    override fun hideHeaderShimmer() {
        binding.subscriptionDetailHeaderShimmering.hideShimmer()
    }

    override fun hideTransactionShimmer() {
        binding.transactionListLayout.transactionsShimmering.shimmeringLayout.hideShimmer()
        binding.transactionListLayout.recyclerView.isVisible = false
    }

    override fun showError() {
        binding.subscriptionDetailHeader.isVisible = false
        binding.subscriptionDetailHeaderError.root.isVisible = true
    }

    override fun showMockTransactions() {
        // The mock list holds two entries: a label item built from a translated string and one
        // placeholder transaction item.
        transactionsAdapter.update(listOf(CoachItemTransactionViewModel(R.string.coach_mock_transactions_label.translated()), MockTransactionViewModel()))
        binding.transactionListLayout.recyclerView.isVisible = true
        binding.transactionListLayout.transactionsShimmering.shimmeringLayout.hideShimmer()
    }

    override fun showTransactions(items: List<TransactionListItem>, shouldHideGlobalLoader: Boolean) {
        // Every item must be a CoachTransactionViewModel or the cast throws; subtypes that
        // create() does not map return null and are dropped by mapNotNull.
        transactionsAdapter.update(items.mapNotNull { (it as CoachTransactionViewModel).create() })
        binding.transactionListLayout.recyclerView.isVisible = true
        // The entry animation runs only after the shimmer has finished hiding, and only when the
        // caller asks for the global loader to be hidden.
        binding.transactionListLayout.transactionsShimmering.shimmeringLayout.hideShimmer {
            if (shouldHideGlobalLoader) animateLayout()
        }
    }

    /**
     * Maps a mock entry to a label item, a real transaction to an item whose clicks go to
     * presenter.onTransactionClicked, and a section to an item given this activity; any other
     * subtype yields null.
     */
    private fun CoachTransactionViewModel.create(): DslItem<out Any>? = when (this) {
        is CoachMockTransactionViewModel -> CoachItemTransactionViewModel(labelRes)
        is CoachRealTransactionViewModel -> CoachItemRealTransactionViewModel(transaction, presenter::onTransactionClicked)
        is CoachSectionViewModel -> CoachItemSectionViewModel(this@CoachSubscriptionDetailActivity)
        else -> null
    }

    private fun animateLayout() {
        binding.transactionListLayout.recyclerView.run {
            // Loading the layout animation and then scheduling it makes the children animate in on
            // the recycler view's next layout pass.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this@CoachSubscriptionDetailActivity, R.anim.layout_animation_translate_bottom)
            scheduleLayoutAnimation()
        }
    }

    override fun openAccount(benefId: Int, branchId: Int, id: Int, source: AccountOrigin) {
        UriRouter.openAccount(this, benefId, branchId, id, source)
    }

    override fun onResume() {
        super.onResume()
        if (hasResumed) {
            presenter.onResume()
        }
        // The flag is set after the check, so the check fails exactly once, on the first resume.
        hasResumed = true
    }

    override fun goBack() {
        ScreenNavigator.close(this)
    }
}
