/*
 * A base screen that lists phone contacts in MVP style. The activity inflates the layout and
 * forwards button taps, search text and contact clicks to the presenter. The presenter calls back
 * View methods to show the loader, the list or a phone-number picker. Contacts are read only when
 * the presenter calls readPhoneContacts, which passes a ContactListResolver over the content
 * resolver back to it. The result starts as RESULT_CANCELED and becomes RESULT_OK only through
 * finishWithResult. That happens either from the presenter or when an activity started with
 * activityResultLauncher returns RESULT_OK. Subclasses supply the remaining View methods, such as
 * showEmptyList and openNewPayee.
 */
package fr.lantabex.pulsar.transfer.ui.common.contactlist

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.datasource.phonecontact.ContactListResolver
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.SearchViewCustomizationController
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.transfer.databinding.TransferPtopContactPhoneNumberChoiceModalDialogBinding
import fr.lantabex.pulsar.transfer.databinding.TransferPtopPayeeContactListBinding
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.ContactListItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import org.koin.android.ext.android.inject

internal abstract class ContactListBaseActivity :
    MvpActivity<ContactListBaseContract.View, ContactListBaseContract.Presenter>(),
    ContactListBaseContract.View,
    SearchView.OnQueryTextListener {

    /**
     * A single adapter instance is reused, and each showContactList call replaces its items.
     */
    private val adapter: GenericRecyclerViewAdapter<Any> = GenericRecyclerViewAdapter<Any>()
    private val searchViewController: SearchViewCustomizationController by inject()
    /**
     * Set in setupSearchView once the options menu is built and null until then, hence the safe
     * call in onQueryTextSubmit.
     */
    private var searchView: SearchView? = null
    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    protected val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result.resultCode)
        }

    /**
     * Inflated on first access, which is setContentView in initContent2; the NONE mode skips the
     * lock that the default lazy mode takes.
     */
    val binding: TransferPtopPayeeContactListBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopPayeeContactListBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_modal-contacts")

        // Sets the default outcome up front, so leaving by back or navigation reports
        // RESULT_CANCELED with the launching intent.
        setResult(Activity.RESULT_CANCELED, intent)

        initNavigationBar(true)

        binding.button.setOnClickListener {
            presenter.onAddButtonClick()
        }

        // The presenter answers through View calls such as showLoading, readPhoneContacts and
        // showContactList.
        presenter.loadInitialContacts()
        binding.ptopPayeeContactListButtonContainer.animateCardElevation(binding.recyclerViewContactList)
    }

    /**
     * Removes every match of invalidCharsRegex and keeps the remaining characters in order.
     */
    override fun formatPhoneNumber(phoneNumber: String): String =
        PhoneNumberFormatter.invalidCharsRegex.replace(phoneNumber, "")

    /**
     * Hides the list and the info box while the loader shows; hideLoading does not restore them,
     * but showContactList makes the list visible again.
     */
    override fun showLoading() {
        binding.transferLoader.showLoadRes(fr.lantabex.pulsar.transfer.R.string.p3)
        binding.recyclerViewContactList.isVisible = false
        binding.infoBox.isGone = true
    }

    override fun hideLoading() {
        binding.transferLoader.hide()
    }

    /**
     * Builds a dialog with one tappable row per number; if phoneNumbers is empty, the dialog shows
     * only the contact name.
     */
    override fun showPhoneNumberChoice(contact: PhoneContact) {
        val contactPhoneNumberChoiceModalDialogBinding =
            TransferPtopContactPhoneNumberChoiceModalDialogBinding.inflate(layoutInflater)
        val dialog = showBasicDialog(this, contactPhoneNumberChoiceModalDialogBinding.root)
        contactPhoneNumberChoiceModalDialogBinding.textView.text = contact.name
        contact.phoneNumbers.forEach { number ->
            layoutInflater.inflate(
                fr.lantabex.pulsar.transfer.R.layout.W,
                binding.content,
                false
            ).apply {
                // The layout's root must be a TextView, or this cast throws ClassCastException.
                this as TextView
                text = PhoneNumberFormatter.formatPhoneNumber(number)
                setOnClickListener {
                    // Passes the raw number, not the formatted text shown in the row.
                    presenter.onPhoneNumberSelected(contact, number)
                }
            }.also {
                contactPhoneNumberChoiceModalDialogBinding.content.addView(it)
            }
        }
        dialog.show()
    }

    override fun finishWithResult() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Hands the presenter a resolver built on this activity's contentResolver.
     */
    override fun readPhoneContacts() {
        presenter.onContactsResolved(ContactListResolver(contentResolver))
    }

    override fun showContactList(contactList: List<PhoneContact>) {
        binding.recyclerViewContactList.addDivider()
        binding.recyclerViewContactList.adapter = adapter
        binding.recyclerViewContactList.isVisible = true
        adapter.updateItems(
            contactList.map {
                // Each row wraps one contact, with presenter::contactClicked as its click
                // callback.
                ContactListItemAdapter(it, presenter::contactClicked)
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu must be inflated first, because setupSearchView looks up the search item in it.
        menuInflater.inflate(fr.lantabex.pulsar.transfer.R.menu.b, menu)

        setupSearchView(menu)

        return super.onCreateOptionsMenu(menu)
    }

    private fun setupSearchView(menu: Menu) {
        // May be null, in which case setSearchableInfo receives null.
        val searchManager = ContextCompat.getSystemService(this, SearchManager::class.java)

        (menu.findItem(fr.lantabex.pulsar.transfer.R.id.N6).actionView as SearchView).apply {
            setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            searchViewController.setup(this@ContactListBaseActivity, this, this@ContactListBaseActivity)
            setOnQueryTextListener(this@ContactListBaseActivity)
        }.also {
            searchView = it
        }
    }

    /**
     * Submitting sends the same query as typing and also clears the field's focus; returning true
     * marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        presenter.onSearchQueryChanged(query)
        searchView?.clearFocus()
        return true
    }

    /**
     * Called on every text change, so the presenter sees each intermediate query, including null
     * or empty ones.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        presenter.onSearchQueryChanged(query)
        return true
    }

    /**
     * Any other result, such as a cancel, leaves this screen open.
     */
    private fun handleActivityResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }
}
