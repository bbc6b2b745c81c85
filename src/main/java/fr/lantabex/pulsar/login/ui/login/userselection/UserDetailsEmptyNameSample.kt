/*
 * Calls UserDetails with an entry whose first constructor value is empty while the other fields
 * are filled in. It draws on a white background sized to its content, at least avatarSize tall,
 * and passes an empty lambda as the last argument.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry

internal val UserDetailsEmptyNameSample: @Composable () -> Unit = {
    UserDetails(
        Modifier
            .background(Color.White)
            .wrapContentSize()
            .defaultMinSize(Dp.Unspecified, avatarSize),
        UserMenuEntry.User(
            "",
            "JM",
            "id",
            null,
            "Bank",
            "label",
            "bankCode"
        ),
        { }
    )
}
