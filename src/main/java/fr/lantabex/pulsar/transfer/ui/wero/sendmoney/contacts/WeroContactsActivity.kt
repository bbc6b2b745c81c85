/*
 * Shows a list of contact entries built from view-model state, and closes with RESULT_OK when a
 * contact is picked or when a screen it launched returns RESULT_OK. initContent subscribes to
 * states and effects, then asks the view model to load contacts with a ContactListResolver and a
 * permission flag read from the intent. Content entries are turned into item adapters, and Loading
 * shows the progress bar. The action item opens a bottom sheet for email or phone entry, and the
 * search item opens a filter screen. Both routes start child screens through the shared
 * resultLauncher, so their results all go through handleActivityResult.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.bottomsheet.BottomSheetDialog

import fr.lantabex.pulsar.sdk.datasource.phonecontact.ContactListResolver
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.SimpleModalDialogButtonsBinding
import fr.lantabex.pulsar.transfer.databinding.WeroContactListBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.ContactListItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters.WeroBlockInfoAdapter
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters.WeroContactsEntry
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters.WeroSearchItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts.WeroNewContactsActivity
import fr.lantabex.pulsar.ui.adapters.LabelDetailPictoItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showBasicDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class WeroContactsActivity : MviActivity() {

    /**
     * Inflated lazily without synchronization, so first access must be on the main thread; here
     * that is setContentView in initContent.
     */
    private val contactBinding by lazy(LazyThreadSafetyMode.NONE) { WeroContactListBinding.inflate(layoutInflater) }
    private val viewModel: WeroContactsViewModel by viewModel()
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Registered at construction because the result API must be registered before the activity
     * starts; the filter, email and phone screens all report back through this one launcher.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val view = contactBinding.root
        setContentView(view)
        initNavigationBar(showHome = true)
        contactBinding.recyclerView.adapter = adapter
        val contactListResolver = ContactListResolver(contentResolver)
        contactBinding.recyclerView.addIncludedLayoutDivider(R.layout.f)
        // Content is rendered with the intent's permission flag; Loading only shows the progress
        // bar.
        observeStates(viewModel) {
            when (it) {
                is WeroContactsState.Content -> manageContent(it.entries, isPermissionEnabled)
                is WeroContactsState.Loading -> contactBinding.loadingProgressBar.showLoadRes()
            }
        }
        // OnContactSelected is the only effect handled, and it ends the screen with RESULT_OK.
        observeEffects(viewModel) {
            when(it) {
                is OnContactSelected -> finishWithResult()
            }
        }

        // The flag is only forwarded here; how it changes loading is up to the view model.
        viewModel.loadContactList(isPermissionEnabled, contactListResolver)
    }

    /**
     * Read from the launching intent on every access; a missing extra counts as false, which makes
     * manageContent show the settings card.
     */
    private val isPermissionEnabled: Boolean
        get() = intent.getBooleanExtra("TRANSFER_WERO_IS_PERMISSION_ENABLE", false)

    /**
     * Any child result also closes this screen; only RESULT_OK is passed on, without data, and any
     * other code leaves this screen's result unset.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }
        finish()
    }

    private fun finishWithResult() {
        // Hands back the launching intent itself as result data, so the caller gets its own extras
        // back.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds one adapter per entry, keeping the entry order.
     */
    private fun manageContent(entries: List<WeroContactsEntry>, isPermissionEnabled: Boolean) {
        val adapters = entries.map {
            when (it) {
                is WeroContactsEntry.ActionItem -> LabelDetailPictoItemAdapter(it) {
                    tagManager.tag(
                        "virements_application_Pageload_virements_wero_saisienouveaucontactcoordonnees"
                    )
                    createBottomSheetDialog(this, getString(R.string.C5)).show()
                }
                is WeroContactsEntry.BlockInfo -> WeroBlockInfoAdapter(it)
                is WeroContactsEntry.Contact -> ContactListItemAdapter(it) { contact ->
                    viewModel.onContactClicked(
                        PhoneContact(name = contact.name, phoneNumbers = contact.phoneNumbers.toMutableList())
                    )
                }
                is WeroContactsEntry.SearchItem -> WeroSearchItemAdapter(it) { navigateToContacts(it.contacts) }

                is WeroContactsEntry.Title -> SectionItemAdapter(it)
            }
        }
        // Items are set only inside the hide callback, so rows appear once the progress bar is
        // gone.
        contactBinding.loadingProgressBar.hide {
            // Without contact permission, show the dock leading to the app settings
            if (!isPermissionEnabled) {
                contactBinding.cardView.animateCardElevation(contactBinding.recyclerView)
                contactBinding.cardView.visibility = View.VISIBLE
                contactBinding.actionButton.setOnClickListener {
                    openAppSettings()
                }
            }
            // Replaces the whole list each time a Content state arrives.
            adapter.updateItems(adapters)
        }
    }

    private fun navigateToContacts(contacts: List<WeroContactsEntry.Contact>) {
        // Copies every field, including id and photo URI, into a PhoneContact, unlike the click
        // path in manageContent.
        NavigationHelper.openWeroContactsFilter(this, resultLauncher, contacts.map { PhoneContact(it.id, it.name, it.phoneNumbers, it.photoURI, it.isWithPhoneNumber) })
    }

    /**
     * showBasicDialog creates the dialog before its views are filled in. The left button leads to
     * email input, the right to phone input, and the bottom button only dismisses. Callers still
     * call show().
     */
    private fun createBottomSheetDialog(context: Context, text: CharSequence): BottomSheetDialog {
        val bottomSheetDialogViewsBinding = SimpleModalDialogButtonsBinding.inflate(LayoutInflater.from(context))
        val bottomSheetDialogView = bottomSheetDialogViewsBinding.root
        val dialog = showBasicDialog(context, bottomSheetDialogView)
        bottomSheetDialogViewsBinding.messageText.text = text
        bottomSheetDialogViewsBinding.leftButton.icon.setImageResource(R.drawable.x)
        bottomSheetDialogViewsBinding.rightButton.icon.setImageResource(R.drawable.C)
        bottomSheetDialogViewsBinding.rightButton.label.text = getString(R.string.c6)
        bottomSheetDialogViewsBinding.leftButton.label.text = getString(R.string.D5)
        bottomSheetDialogViewsBinding.leftButton.root.setOnClickListener {
            launchEmailInput()
        }
        bottomSheetDialogViewsBinding.rightButton.root.setOnClickListener {
            launchPhoneInput()
        }
        bottomSheetDialogViewsBinding.button.setText(R.string.u)
        bottomSheetDialogViewsBinding.button.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    private fun launchEmailInput() {
        val intent = Intent(this, WeroNewContactsActivity::class.java)
        intent.putExtra("TRANSFER_WERO_IS_WITH_EMAIL_INPUT", true)
        // The two input launchers differ only in the boolean extra they set; the result comes back
        // to handleActivityResult.
        this.startModalForResult(intent, resultLauncher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    private fun launchPhoneInput() {
        val intent = Intent(this, WeroNewContactsActivity::class.java)
        intent.putExtra("TRANSFER_WERO_IS_WITH_PHONE_INPUT", true)
        this.startModalForResult(intent, resultLauncher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    private fun openAppSettings() {
        // Tags the click, then opens this package's settings page, where contact access can be
        // changed.
        tagManager.tag("virements_application_Clickevent_virements_wero_listebeneficiairecontactsnonpartages")
        PackageHelper.openAppSettings(this, packageName)
    }
}
