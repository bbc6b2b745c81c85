/*
 * Extension functions that open the mobile-phone and address screens from an activity or fragment.
 * Three of them go through startModal with FLAG_ACTIVITY_CLEAR_TOP, and one of those also passes a
 * bundle carrying the phone. The address-default screen is started directly with startActivity.
 * Its fragment variant marks it as modal, passes a notification id and sets its own transition
 * animations.
 */
package fr.lantabex.pulsar.profile.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profile.ui.media.address.main.AddressUpdateActivity
import fr.lantabex.pulsar.profile.ui.media.address.modop.AddressDefaultActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.main.MobileUpdateActivity
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal

fun AbstractActivity.launchMobileUpdate() {
    this.startModal<MobileUpdateActivity>(Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
}

fun Activity.launchMobileUpdateWithPhone(mobilePhone: MobilePhone) {
    val bundle = bundleOf("PROFILE_SDK_MOBILE_PHONE_INFO_USER" to mobilePhone)
    // The same bundle is handed to startModal and is also copied into the intent's extras in the
    // configuration block.
    this.startModal<MobileUpdateActivity>(Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle) {
        bundle.let { this.putExtras(it) }
    }
}

fun Activity.launchAddressDefault() {
    this.startActivity(Intent(this, AddressDefaultActivity::class.java), null)
}

fun Fragment.openAddressDefaultModal(notificationId: String?) {
    val intent = Intent(requireContext(), AddressDefaultActivity::class.java).apply {
        this.putExtra("EXTRA_MODAL_ACTIVITY", true)
        // notificationId may be null, in which case the extra is stored as a null string.
        this.putExtra("EXTRA_NOTIFICATION_ACK_ID", notificationId)
    }
    startActivity(intent)
    // This is called right after startActivity so that Android applies these enter and exit
    // animations to this transition; it is skipped when the fragment has no activity.
    activity?.overridePendingTransition(R.anim.b, R.anim.a)
}

fun Activity.launchAddressUpdate() {
    this.startModal<AddressUpdateActivity>(Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
}
