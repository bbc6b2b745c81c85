package fr.lantabex.pulsar.transfer.wero

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every wero view binding of transfer (and the two that the wero screens wrote: the Paylib-to-wero screen and
 * the new-contact choice sheet) inflates its layout and finds all of its views there, with the right types.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeroLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)
    private val inflater = LayoutInflater.from(context)

    private val extra = setOf("PaylibToWeroActivityBinding", "SimpleModalDialogButtonsBinding")

    private fun bindings(): List<String> =
        javaClass.classLoader!!.getResources("fr/lantabex/pulsar/transfer/databinding").toList()
            .filter { it.protocol == "file" }
            .flatMap { url -> File(url.toURI()).listFiles().orEmpty().map { it.name } }
            .filter { it.endsWith("Binding.class") }
            .map { it.removeSuffix(".class") }
            .filter { it.contains("Wero") || it in extra }
            .distinct().sorted()

    @Test
    fun everyWeroBindingFindsItsViews() {
        val found = bindings()
        println("checking ${found.size} wero bindings")
        val failures = found.mapNotNull { name ->
            val inflate = runCatching {
                Class.forName("fr.lantabex.pulsar.transfer.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull() ?: return@mapNotNull null
            try {
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                "$name: ${cause.javaClass.simpleName}: ${cause.message}"
            }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
