package fr.lantabex.pulsar.accounts

import android.view.View
import backend.AccountsArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.directdebit.LongerValueAnimatorShadow
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The rules of an account's label edition (AccountLabelEditionViewModel, ContractNameRepository): a label over the
 * length limit can't be saved, and going back to the bank's own label deletes the customer's name for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [LongerValueAnimatorShadow::class])
@LooperMode(LooperMode.Mode.PAUSED)
class AccountLabelRulesTest {

    @After fun stopApp() = stopKoin()

    @Test fun restoringTheBanksLabelDeletesTheCustomNameAndATooLongLabelCantBeSaved() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).contracts(ALICE).first { it.label == "Compte courant" }
        current.customName = "Compte joint"
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Compte joint", "tap Compte joint")
            .steps("wait VIR SALAIRE ENTREPRISE", "tap k6")
            .steps("tap Account actions contract label edition", "wait Compte joint")
        val save = driver.activity.findViewById<View>(R.id.saveButton)!!
        driver.steps("type @id/labelInput = ${"x".repeat(33)}")
        assertFalse(save.isEnabled)
        driver.steps("tap @id/cancelButton", "wait Compte courant")
        assertTrue(save.isEnabled)
        driver.steps("tap @id/saveButton")
        assertNull(current.customName)
        assertTrue(backend.requests().any { it.startsWith("DELETE /bapi/customerSubscription/v1/customerSubscriptions/currentUser/customizedContracts/") })
    }

    companion object {
        const val ALICE = "12345678"
    }
}
