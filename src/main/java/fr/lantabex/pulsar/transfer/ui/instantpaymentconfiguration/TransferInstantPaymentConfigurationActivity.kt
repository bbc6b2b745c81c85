/*
 * Lists the instant payment setting of each debtor account and lets the user switch it on or off,
 * acting as the View side of the contract. The presenter is resolved lazily through Koin and
 * drives the screen through the show and hide methods. A switch change first updates isActive on
 * the shared model, then refreshes the list and asks the presenter to save it. The list adapter is
 * created once and refilled by showAccounts.
 */
package fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferInstantPaymentConfigurationBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

class TransferInstantPaymentConfigurationActivity : MvpActivity<TransferInstantPaymentConfigurationContract.View,
        TransferInstantPaymentConfigurationContract.Presenter>(), TransferInstantPaymentConfigurationContract.View {

    private val presenterLazy = inject<TransferInstantPaymentConfigurationContract.Presenter>()
    /**
     * The binding is inflated on first use without synchronisation, so it must only be accessed
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferInstantPaymentConfigurationBinding.inflate(layoutInflater) }
    override val presenter: TransferInstantPaymentConfigurationContract.Presenter
        get() = presenterLazy.value

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    private fun clickOnAccountItem(accountListUIModel: TransferDebtorSettingsUI) {
        // The flip happens before the presenter call, so the row already shows the new state while
        // the update runs. For example, true becomes false here and stays false unless
        // showUpdateError follows.
        accountListUIModel.isActive = !accountListUIModel.isActive
        binding.accountInstantPaymentListView.adapter?.notifyDataSetChanged()
        presenter.updateDebtorSettings(accountListUIModel)
    }

    private fun setListEmpty(listIsEmpty: Boolean) {
        // When listIsEmpty is true, the list and the introduction become GONE and the no-content
        // message becomes VISIBLE; when it is false, the reverse applies.
        binding.accountInstantPaymentListView.visibility = if (!listIsEmpty) View.VISIBLE else View.GONE
        binding.transferInstantPaymentIntroduction.visibility = if (!listIsEmpty) View.VISIBLE else View.GONE
        binding.transferInstantPaymentDebtorListNoContentMessage.visibility = if (listIsEmpty) View.VISIBLE else View.GONE
        if (listIsEmpty) {
            // The title and image of the empty message come from the debtor settings entry of
            // TransferEmptyListEnum and are set only when the list is empty.
            TransferEmptyListEnum.TRANSFER_DEBTOR_SETTINGS_LIST.let {
                binding.transferInstantPaymentDebtorListNoContentMessage.setTitle(getString(it.titleRes))
                binding.transferInstantPaymentDebtorListNoContentMessage.setImage(it.imageRes)
            }
        }
    }

    /**
     * This flips isActive a second time. On the instance clickOnAccountItem already toggled, that
     * restores the previous value while the error shows.
     */
    override fun showUpdateError(debtor: TransferDebtorSettingsUI) {
        debtor.isActive = !debtor.isActive
        binding.transferIPEditionLoader.showError(R.string.c0)
        binding.accountInstantPaymentListView.adapter?.notifyDataSetChanged()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.accountInstantPaymentListView.apply {
            addDivider()
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = this@TransferInstantPaymentConfigurationActivity.adapter
        }
    }

    override fun showEmptyList() = setListEmpty(true)

    override fun showUpdateProgress() = binding.transferIPEditionLoader.showMessageResource(R.string.d0)

    override fun showLoading() {
        binding.transferContentReady.visibility = View.GONE
        binding.transferLoader.showLoadRes(R.string.x1)
    }

    override fun hideLoading() {
        // The content view becomes visible only inside the callback passed to hide, not
        // immediately.
        binding.transferLoader.hide {
            binding.transferContentReady.visibility = View.VISIBLE
        }
    }

    override fun hideUpdateProgress() {
        binding.transferIPEditionLoader.dismiss()
        binding.accountInstantPaymentListView.adapter?.notifyDataSetChanged()
    }

    override fun showAccounts(accountList: List<TransferDebtorSettingsUI>) {
        setListEmpty(false)
        // Each account becomes its own row item wired to clickOnAccountItem, and replaceAllItems
        // swaps the whole list in one step.
        val models = accountList.map { InstantPaymentAccountListAdapter(it) {
            account -> clickOnAccountItem(account)
        } }
        adapter.replaceAllItems(models)
    }
}
