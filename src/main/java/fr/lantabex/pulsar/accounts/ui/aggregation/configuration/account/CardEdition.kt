/*
 * The card counterpart of AccountEdition: it names a card to configure by realm user id and
 * identifier, parcelled in the same field order.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import android.os.Parcel
import android.os.Parcelable

internal data class CardEdition(
    override val realmUserId: Int,
    override val identifier: String
) : EditionSource() {

    /**
     * The read order matches writeToParcel; a null identifier becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(realmUserId)
        parcel.writeString(identifier)
    }

    companion object CREATOR : Parcelable.Creator<CardEdition> {
        override fun createFromParcel(parcel: Parcel): CardEdition = CardEdition(parcel)

        override fun newArray(size: Int): Array<CardEdition?> = arrayOfNulls(size)
    }
}
