/*
 * Transaction model with a hand-written Parcelable implementation; the parcel constructor reads
 * the fields back in the exact order writeToParcel writes them.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class SecurPassTransaction(
    val id: String,
    val keyringId: String,
    val descriptionJson: String?,
    val state: SecurPassTransactionState
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(keyringId)
            writeString(descriptionJson)
            // State is written as its ordinal, for example CANCELLED as 2, so reordering
            // SecurPassTransactionState changes how stored parcels decode.
            writeInt(state.ordinal)
        }
    }

    /**
     * A null id or keyringId reads back as an empty string, while descriptionJson stays nullable.
     */
    constructor(parcel: Parcel): this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        SecurPassTransactionState.entries[parcel.readInt()]
    )

    companion object CREATOR : Parcelable.Creator<SecurPassTransaction> {

        override fun createFromParcel(parcel: Parcel): SecurPassTransaction {
            return SecurPassTransaction(parcel)
        }

        override fun newArray(size: Int): Array<SecurPassTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
