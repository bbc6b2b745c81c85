package fr.lantabex.pulsar.ui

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
 * Every view binding of the features in the build inflates its layout and finds all of its views there, with the
 * right types (a missing or mistyped view would stop the screen at run time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)
    private val inflater = LayoutInflater.from(context)

    /** login has a test of its own. */
    private val checkedElsewhere = setOf("login")


    /** Binding class names of the features in the build, found in the class folders on the class path. */
    private fun bindings(): List<String> =
        javaClass.classLoader!!.getResources("fr/lantabex/pulsar").toList()
            .filter { it.protocol == "file" }
            .flatMap { url ->
                val base = File(url.toURI()).parentFile.parentFile.parentFile
                File(url.toURI()).walk()
                    .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
                    .map { it.relativeTo(base).path.removeSuffix(".class").replace(File.separatorChar, '.') }
                    .toList()
            }
            .filter { it.split('.')[3] !in checkedElsewhere }
            .distinct().sorted()

    /** A view class of a feature package that this build leaves out. */
    private fun isOutsideBuild(failure: Throwable) =
        failure is ClassNotFoundException && failure.message.orEmpty().startsWith("fr.lantabex.pulsar.")

    @Test
    fun everyBindingFindsItsViews() {
        val found = bindings()
        println("checking ${found.size} bindings")
        val failures = found.mapNotNull { name ->
            val inflate = runCatching {
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull() ?: return@mapNotNull null
            try {
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                if (isOutsideBuild(cause)) {
                    println("not checked ($name): ${cause.javaClass.simpleName}: ${cause.message}")
                    null
                } else {
                    "$name: ${cause.javaClass.simpleName}: ${cause.message}"
                }
            }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
