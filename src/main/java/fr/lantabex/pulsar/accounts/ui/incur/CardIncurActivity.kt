/*
 * Hosts the screen that lists card incurs for one account, with the account id taken from the
 * launching intent. The injected presenter receives that id and pushes ready-made row models
 * through showItems, which turns each into a recycler item. Incur rows open the incur detail
 * screen when clicked, and section rows only show a header.
 */
package fr.lantabex.pulsar.accounts.ui.incur

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.accounts.databinding.CardIncurActivityBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.incur.adapter.CardIncurAdapter
import fr.lantabex.pulsar.accounts.ui.incur.adapter.CardIncurSectionAdapter
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurInput
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Activity managing the view for the incur list
 */
class CardIncurActivity : MvpActivity<CardIncurContract.View, CardIncurContract.Presenter>(),
    CardIncurContract.View {

    /**
     * Unsynchronized lazy is enough because the binding is first read from initContent2 and then
     * from the views it inflates.
     */
    private val binding: CardIncurActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardIncurActivityBinding.inflate(layoutInflater)
    }

    // Account id read from the launching intent, required
    private val accountId: String by lazy {
        // Any failure to find a String under EXTRA_ACCOUNT_ID, whether extras are missing or the
        // value has another type, ends in the IllegalStateException below.
        val extras = intent?.extras
        val value: String? = when {
            extras == null -> null
            // API 33 and later use the typed getter, and older versions fall back to an untyped
            // read with a safe cast.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            else -> extras.get("EXTRA_ACCOUNT_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_ACCOUNT_ID")
    }

    /**
     * Resolving the presenter reads accountId, so the first access throws if the intent lacks the
     * id.
     */
    override val presenter: CardIncurContract.Presenter by inject { parametersOf(accountId) }

    // Adapter
    private val adapter: GenericRecyclerViewAdapter<ItemAdapter<*>> =
        GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        hideToolbar()
        // The adapter starts empty and is filled only when the presenter calls showItems.
        binding.recyclerView.adapter = adapter
    }

    override fun showItems(data: List<CardIncurUIModel>) {
        // updateItems receives the whole list, so every call replaces what is shown.
        adapter.updateItems(
            data.map {
                when(it){
                    is CardIncurUIModel.IncurUIModel -> CardIncurAdapter(it) {
                        // Detail navigation combines the row's incur id and period with this
                        // screen's accountId, which the row model does not carry.
                        AccountNavigationHelper.openCardIncurDetail(
                            this,
                            CardIncurInput(
                                incurId = it.incurId,
                                incurPeriod = it.incurPeriod,
                                accountCoreId = accountId
                            )
                        )
                    }
                    is CardIncurUIModel.SectionUIModel -> CardIncurSectionAdapter(it)
                }
            }
        )
    }
}
