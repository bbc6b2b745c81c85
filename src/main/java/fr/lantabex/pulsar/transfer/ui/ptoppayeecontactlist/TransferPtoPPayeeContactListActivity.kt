/*
 * Runs the screen for picking a phone-to-phone payee from the contacts, built on
 * ContactListBaseActivity. It takes its presenter from Koin and opens the new-payee form through
 * NavigationHelper, using the base activity's result launcher. When the list is empty, it fills
 * the info box with the PTOP_CONTACT_LIST title, text and image.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import android.view.View
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.contactlist.ContactListBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.contactlist.ContactListBaseContract
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import org.koin.android.ext.android.inject

internal class TransferPtoPPayeeContactListActivity :
        ContactListBaseActivity() {

    /**
     * The presenter is resolved on first access of presenter, not when the activity is built.
     */
    private val presenterLazy = inject<TransferPtoPPayeeContactListPresenter>()

    override val presenter: ContactListBaseContract.Presenter
        get() = presenterLazy.value

    override fun openNewPayee(){
        NavigationHelper.openPtoPNewPayee(this, activityResultLauncher)
    }

    override fun showEmptyList() = with(binding.infoBox) {
        visibility = View.VISIBLE
        // Inside run, titleRes, informationRes and imageRes come from the enum, setTitle and its
        // siblings from the info box, and getString from the activity.
        TransferEmptyListEnum.PTOP_CONTACT_LIST.run {
            setTitle(getString(titleRes))
            setInformation(getString(informationRes))
            setImage(imageRes)
        }
    }
}
