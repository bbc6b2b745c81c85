/*
 * Reads the device's contacts that have a phone number and collapses them into one PhoneContact
 * per contact id. getContactList defers a synchronized query until subscription, and the cursor
 * rows are walked in sort order with e-mail rows dropped. Each remaining row either creates a
 * contact or adds its number to one already collected in the shared contacts list. That list is
 * then emitted item by item.
 */
package fr.lantabex.pulsar.sdk.datasource.phonecontact

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import io.reactivex.rxjava3.core.Observable

internal class ContactListResolver(private val contentResolver: ContentResolver) {

    /**
     * Rebuilt on every query and read by addOrMergeContact to find earlier rows of the same
     * contact.
     */
    private var contacts = arrayListOf<PhoneContact>()

    private val projection = arrayOf(
        ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
        ContactsContract.CommonDataKinds.Contactables.CONTACT_ID,
        ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY,
        ContactsContract.CommonDataKinds.Contactables.PHOTO_URI,
        ContactsContract.CommonDataKinds.Contactables.DATA1
    )

    /**
     * Matches both e-mail and phone rows, but only for contacts flagged as having a phone number;
     * the two placeholders take selectionArgs in order.
     */
    private val selection =
        ContactsContract.CommonDataKinds.Contactables.MIMETYPE + " in (?, ?) AND " +
                ContactsContract.CommonDataKinds.Contactables.HAS_PHONE_NUMBER + " = '1'"

    private val selectionArgs =
        arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        )

    private val sortOrder = ContactsContract.CommonDataKinds.Contactables.SORT_KEY_ALTERNATIVE

    private val contentUri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI

    /**
     * The `contacts` field is set to a new list, rows are appended to it, and that same list
     * instance is returned. A null cursor returns it empty.
     */
    @Synchronized
    private fun queryContacts(): ArrayList<PhoneContact> {
        contacts = arrayListOf()
        val cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder)
        cursor?.let {
            readCursor(it)
            it.close()
        }
        return contacts
    }

    private fun readCursor(cursor: Cursor) {
        val mimetypeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.MIMETYPE)
        val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.CONTACT_ID)
        val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY)
        val dataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA1)
        val photoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_URI)
        while (cursor.moveToNext()) {
            // Null columns are read as empty strings, and an empty photo later leaves the photo
            // URI null.
            val contactId = cursor.getString(contactIdIndex) ?: ""
            val contactPhoto = cursor.getString(photoIndex) ?: ""
            val contactName = cursor.getString(nameIndex) ?: ""
            val contactData = cursor.getString(dataIndex) ?: ""
            val mimetype = cursor.getString(mimetypeIndex) ?: ""

            // Only phone rows are kept; e-mail rows are skipped
            if (mimetype != ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                addOrMergeContact(contactId, contactData, contactName, contactPhoto)
            }
        }
    }

    private fun addOrMergeContact(
        contactId: String,
        contactData: String,
        contactName: String,
        contactPhoto: String
    ) {
        // Rows are merged by contact id with a linear scan, and spaces are stripped from the
        // number before comparing. For example, rows "06 12 34" and "061234" for id 7 leave the
        // single number "061234". The name and photo come from the first row seen for that id.
        val contact = contacts.firstOrNull { it.id == contactId }
        val phone = contactData.replace(" ", "")
        if (contact != null) {
            // The cast holds because every contact added here was built with an ArrayList.
            if (!contact.phoneNumbers.contains(phone)) (contact.phoneNumbers as MutableList).add(phone)
        } else {
            var newContact = PhoneContact(
                id = contactId,
                name = contactName,
                phoneNumbers = arrayListOf(phone)
            )
            if (contactPhoto.isNotEmpty()) {
                newContact = newContact.copy(photoURI = Uri.parse(contactPhoto))
            }
            contacts.add(newContact)
        }
    }

    /**
     * Each subscription reruns the query, and contacts are emitted in the order their first row
     * appeared in the sorted cursor.
     */
    fun getContactList(): Observable<PhoneContact> =
        Observable.fromCallable {
            queryContacts()
        }.flatMapIterable {
            it
        }
}
