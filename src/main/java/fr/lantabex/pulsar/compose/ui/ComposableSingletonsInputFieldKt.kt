/*
 * Keeps two identical composable lambdas, each calling IconInputFieldActionNeo with the platform
 * delete drawable, Paddings.spacing8, an empty callback and the platform ok string id.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.utils.Paddings

internal object ComposableSingletonsInputFieldKt {

    /**
     * As a stored field, callers reuse this one lambda instance.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        IconInputFieldActionNeo(
            painterResource(id = android.R.drawable.ic_delete),
            Paddings.spacing8,
            {},
            android.R.string.ok
        )
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        IconInputFieldActionNeo(
            painterResource(id = android.R.drawable.ic_delete),
            Paddings.spacing8,
            {},
            android.R.string.ok
        )
    }
}
