package fr.lantabex.pulsar.transfer.ui.widget

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import fr.lantabex.pulsar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An account button that its layout gives no title or error shows neither under the app's theme (whose colours are other attrs). */
@RunWith(RobolectricTestRunner::class)
class AccountButtonTest {

    @Test
    fun withoutItsAttributesTheButtonShowsNoTitleOrError() {
        val button = AccountButton(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Pulsar))
        val shown = listOf(R.id.J3, R.id.b1).map { button.requireViewById<TextView>(it).visibility }
        assertEquals(listOf(View.GONE, View.GONE), shown)
    }
}
