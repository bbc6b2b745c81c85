/*
 * Parcelable base type for edition sources, each exposing a realm user id and an identifier.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import android.os.Parcelable

sealed class EditionSource : Parcelable {
    abstract val realmUserId: Int
    abstract val identifier: String

    override fun describeContents(): Int = 0
}
