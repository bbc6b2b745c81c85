package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsForgotPasswordWithSecurPassSuccessScreen {
    /**
     * Shows the Success state; the anonymous handler keeps the default onClose, which does
     * nothing.
     */
    val successScreenLambda: @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
        ForgotPasswordWithSecurPassSuccessScreen(
            ForgotPasswordWithSecurPassState.Success,
            object : ForgetPasswordWithSecurPassEventHandler {}
        )
    }
}
