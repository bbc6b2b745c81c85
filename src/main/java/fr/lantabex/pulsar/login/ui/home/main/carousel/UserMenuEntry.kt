/*
 * Lists the kinds of entry in the home user carousel: a saved user, the card for adding a user,
 * and a title. The adapters in this package render User and Add.
 */
package fr.lantabex.pulsar.login.ui.home.main.carousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.utils.text.maskId

sealed interface UserMenuEntry {
    data class User(
        val fullName: String,
        val initials: String,
        val userId: String,
        val connectionId: String?,
        val secondaryIdentifier: String?,
        val userLabel: String,
        val bankCode: String
    ) : UserMenuEntry {
        /**
         * Prefers labelTile and initialTile over fullName and initials when they are non-null.
         * userLabel is the masked id, followed by "/" and the padded secondary id only when a
         * secondary identifier exists. With a null secondary identifier, let yields null, orEmpty
         * turns it into "", and the label is the masked id alone.
         */
        constructor(userParameters: UserParameters) : this(
            fullName = userParameters.labelTile ?: userParameters.fullName,
            initials = userParameters.initialTile ?: userParameters.initials,
            userId = userParameters.userId,
            connectionId = userParameters.connectionId,
            secondaryIdentifier = userParameters.loginConfiguration.secondaryIdentifier,
            userLabel = maskId(userParameters.userId) +
                    userParameters.loginConfiguration.secondaryIdentifier?.let { "/" + userParameters.paddedSecondaryId() } .orEmpty(),
            bankCode = userParameters.bankCode
        )
    }

    /**
     * Every field has a default, so Add() needs no arguments.
     */
    data class Add(
        @StringRes val title: Int = R.string.T0,
        @StringRes val subtitle: Int = R.string.R0,
        @DrawableRes val icon: Int = R.drawable.o
    ) : UserMenuEntry

    data class Title(
        @StringRes val title: Int,
        val showLogo: Boolean
    ) : UserMenuEntry
}
