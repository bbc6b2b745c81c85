/*
 * Keeps one shared composable lambda that shows a PhoneField labelled for mobile numbers.
 */
package fr.lantabex.pulsar.compose.ui.phone

import androidx.compose.runtime.Composable

object ComposableSingletonsPhoneFieldKt {
    val mobileNumberField: @Composable () -> Unit = {
        PhoneField(label = "Numéro de mobile")
    }
}
