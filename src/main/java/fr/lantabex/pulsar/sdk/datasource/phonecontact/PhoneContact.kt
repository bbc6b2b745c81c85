package fr.lantabex.pulsar.sdk.datasource.phonecontact

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * POJO representing an Android device's contact.
 */
@Parcelize
data class PhoneContact(
    val id: String = "",
    override val name: String = "",
    override val phoneNumbers: List<String> = arrayListOf(),
    override val photoURI: Uri? = null,
    override val isWithPhoneNumber: Boolean = false
) : PhoneContactData, Parcelable
