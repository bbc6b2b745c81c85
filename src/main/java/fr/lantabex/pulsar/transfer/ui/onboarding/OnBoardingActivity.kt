/*
 * Onboarding screen that lists payees, each with a switch, above a continue button. It is a
 * passive MVP view: row clicks, continue, back and close are forwarded to the injected presenter,
 * which calls back into the loader, toaster, list and exit methods of the contract. Leaving
 * through finishWithResult reports RESULT_OK, while closeScreen finishes without setting a result.
 */
package fr.lantabex.pulsar.transfer.ui.onboarding

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferOnBoardingBinding
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

class OnBoardingActivity :
        MvpActivity<OnBoardingContract.View, OnBoardingContract.Presenter>(),
        OnBoardingContract.View {

    /**
     * Inflated on first use without locking; NONE mode assumes every access happens on a single
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferOnBoardingBinding.inflate(layoutInflater) }

    override val presenter by inject<OnBoardingContract.Presenter>()
    override val menuResId = R.menu.a

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    private fun clickOnPayeeItem(model: OnBoardingPayeeListUIModel) = presenter.onPayeeClicked(model.id)

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_organisationcomptesbeneficiaires")
        initNavigationBar()
        showCloseButton(true)
        with(binding) {
            transferOnBoardingPayeeList.run {
                // Stops the list from running its own nested scrolling.
                isNestedScrollingEnabled = false
                addDivider()
            }
            actionButton.setOnClickListener { presenter.onContinueClicked() }
            buttonOnBoardingContinueContainer.animateCardElevation(transferContentReady)
        }
        // Stable ids must be set before the adapter is attached, because RecyclerView rejects the
        // change once the adapter has observers.
        adapter.setHasStableIds(true)
        binding.transferOnBoardingPayeeList.adapter = adapter
    }

    override fun closeScreen() = finish()

    /**
     * The dialog's only button calls finishWithResult, so closing it through that button ends the
     * screen with RESULT_OK.
     */
    override fun showEditLaterInformation() {
        showSingleResButtonDialog(
                this,
                R.string.E1,
                buttons = DialogButtons.Single(getString(R.string.y)) { finishWithResult() }
        ).show()
    }

    override fun showPayeeList(payeeList: List<OnBoardingPayeeListUIModel>) {
        // Rebuilds every row, and each row reports a toggle of its switch to the presenter by
        // payee id.
        adapter.updateItems(payeeList.map { OnBoardingPayeeListItemAdapter(it) { clickOnPayeeItem(it) } })
    }

    override fun hideToasterAndThen(buttonAction: () -> Unit) = binding.transferOnBoardingToaster.dismiss(buttonAction)

    /**
     * Hides the content and the continue button while the loader shows, so continue cannot be
     * tapped during loading.
     */
    override fun showLoader() {
        with(binding) {
            transferOnBoardingLoader.showLoadRes(R.string.C1)
            transferContentReady.visibility = View.GONE
            buttonOnBoardingContinueContainer.visibility = View.GONE
        }
    }

    override fun hideLoader() {
        with(binding) {
            // The content comes back only in the loader's hide callback, so it appears after the
            // loader has gone.
            transferOnBoardingLoader.hide {
                transferContentReady.visibility = View.VISIBLE
                buttonOnBoardingContinueContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun showToaster() {
        binding.transferOnBoardingToaster.showMessage(getString(R.string.H1))
    }

    override fun hideToaster() = binding.transferOnBoardingToaster.dismiss()

    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Back and the toolbar close action both go to onBackRequested, so the presenter decides how
     * the screen exits.
     */
    override fun handleBackPressed() = presenter.onBackRequested()

    override fun handleCloseAction(): Boolean {
        presenter.onBackRequested()
        return true
    }
}
