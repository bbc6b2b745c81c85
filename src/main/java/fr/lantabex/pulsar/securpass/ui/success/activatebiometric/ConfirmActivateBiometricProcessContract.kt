/*
 * Binds the biometric-activation confirmation presenter and view to each other through the generic
 * base interfaces.
 */
package fr.lantabex.pulsar.securpass.ui.success.activatebiometric

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * [ConfirmActivateBiometricProcessContract] defines the [Presenter] and the [View]
 */
interface ConfirmActivateBiometricProcessContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter>
}
