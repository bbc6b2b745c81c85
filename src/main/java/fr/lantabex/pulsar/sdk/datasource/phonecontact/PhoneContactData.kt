package fr.lantabex.pulsar.sdk.datasource.phonecontact

import android.net.Uri

/**
 * Read-only view of an Android device's contact.
 */
interface PhoneContactData {

    /**
     * Numbers built by ContactListResolver contain no spaces.
     */
    val phoneNumbers: List<String>

    val photoURI: Uri?

    val isWithPhoneNumber: Boolean

    val name: String
}
