/*
 * Lets the user filter a list of contacts passed in through the intent and pick one. The contacts
 * are read from the intent extra and handed as a Koin parameter to the view model. Every search
 * query is forwarded to viewModel.search. Loading states show the loader, and Content states show
 * a list of contact and hint items. A contact click goes to viewModel.onContactClicked, and the
 * OnContactSelected effect closes the screen with RESULT_OK. viewModel.start() runs after both
 * observers are registered.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.WeroContactsFilterListBinding
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.ContactListItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.OnContactSelected
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters.WeroContactsFilterEntry
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters.WeroFilterHintAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class WeroContactsFilterActivity : MviActivity() {

    /**
     * Inflated on first access, which happens at setContentView in initContent; NONE skips the
     * lazy lock.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WeroContactsFilterListBinding.inflate(layoutInflater) }
    private val contactsAdapter = GenericRecyclerViewAdapter<Any>()
    /**
     * Lazy, so readContactsFromIntent runs when viewModel is first accessed, not when the activity
     * is constructed.
     */
    private val viewModel: WeroContactsFilterViewModel by viewModel { parametersOf(readContactsFromIntent()) }

    @Suppress("DEPRECATION")
    private fun readContactsFromIntent(): List<PhoneContact> {
        // API 33 and later use the typed overload, and older releases use the deprecated one,
        // hence the suppression; orEmpty turns a missing extra into an empty list.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("TRANSFER_WERO_CONTACTS_LIST", PhoneContact::class.java)
        } else {
            intent.getParcelableArrayListExtra<PhoneContact>("TRANSFER_WERO_CONTACTS_LIST")
        }.orEmpty()
    }

    private fun showContent(entries: List<WeroContactsFilterEntry>, isUserAction: Boolean) {
        val items = entries
            .map {
                when (it) {
                    is WeroContactsFilterEntry.Contact -> ContactListItemAdapter(it) { contactData ->
                        viewModel.onContactClicked(PhoneContact(name = contactData.name, phoneNumbers = contactData.phoneNumbers.toMutableList()))
                    }

                    WeroContactsFilterEntry.Hint -> WeroFilterHintAdapter(it)
                }
            }
        // The list is made visible and refreshed inside the hide callback, so new items appear
        // only once the loader has been hidden.
        binding.loader.hide {
            binding.contacts.visibility = View.VISIBLE
            contactsAdapter.updateItems(items)
        }
        // The toaster message appears only for updates flagged as user actions; any other content
        // update dismisses it.
        if (isUserAction) {
            binding.toaster.showMessageResource()
        } else {
            binding.toaster.dismiss()
        }
    }

    // Hides the contact list and shows the loader
    private fun hideContent() {
        binding.contacts.visibility = View.GONE
        binding.loader.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem?.actionView as SearchView
        menuItem.isVisible = true
        searchView.requestFocus()
        // Both submitting and every text change trigger a search, so the list filters as the user
        // types.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                viewModel.search(query)
                return true
            }
        })
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.contacts.adapter = contactsAdapter
        observeStates(viewModel) { state ->
            when (state) {
                WeroContactsFilterState.Loading -> hideContent()
                is WeroContactsFilterState.Content -> showContent(state.entries, state.isUserAction)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is OnContactSelected -> {
                    // Returns the intent the activity was launched with, without adding extras
                    // here.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        viewModel.start()
    }
}
