/*
 * Calls UserDetails with a full name and generic values such as "id", "Bank" and "label". It fills
 * the available width on a white background, at least avatarSize tall, and passes an empty lambda
 * as the last argument.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry

internal val UserDetailsPlaceholderSample: @Composable () -> Unit = {
    UserDetails(
        Modifier
            .background(Color.White)
            .defaultMinSize(Dp.Unspecified, avatarSize)
            .fillMaxWidth(),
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
