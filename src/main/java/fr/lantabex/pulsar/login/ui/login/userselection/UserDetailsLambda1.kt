package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry

/**
 * Sample rendering of UserDetails with placeholder data, a null secondary identifier and a click
 * handler that does nothing.
 */
internal val UserDetailsLambda1: @Composable () -> Unit = {
    UserDetails(
        Modifier
            .background(Color.b.g())
            .b(Dp.Unspecified, avatarSize)
            .h(),
        UserMenuEntry.User(
            "Jean Martin",
            "MM",
            "id",
            null,
            "Bank",
            "label",
            "bankCode"
        ),
        { }
    )
}
