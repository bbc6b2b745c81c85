/*
 * Lists the direct debit tutorial steps as singleton DisplayableStep subclasses. Each
 * createFragment call returns a new fragment instance, so the shared objects hold no view state.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

/**
 * Because the class is sealed, a when over these steps can be exhaustive without an else branch.
 */
sealed class DirectDebitTutorialStep : DisplayableStep() {

    internal data object DirectDebitStep : DirectDebitTutorialStep() {
        override fun createFragment(): Fragment {
            return DirectDebitMainStepFragment()
        }
    }

    internal data object ExtraStep : DirectDebitTutorialStep() {
        override fun createFragment(): Fragment {
            return DirectDebitExtraStepFragment()
        }
    }

    internal data object PaymentMethodStep : DirectDebitTutorialStep() {
        override fun createFragment(): Fragment {
            return DirectDebitCardPaymentMethodStepFragment()
        }
    }

    internal data object AccountStep : DirectDebitTutorialStep() {
        override fun createFragment(): Fragment {
            return DirectDebitAccountStepFragment()
        }
    }

}
