package fr.lantabex.pulsar.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.LocalBackend
import java.io.File
import java.security.Security
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The first screens on a phone of 360 by 740 dp, drawn as on a device (native graphics), walked by touch from the
 * start: the sign-in, then each tab and the first screen of its first entries (steps/screen-walk.txt). Each tap is a
 * finger's touch (the target has a size, lies on the screen and is what the touch reaches), and after each step no
 * shown text or control is 0 px, nor off the screen (unless a scrolling view holds it). With -Dpulsar.pictures=DIR
 * each screen is also saved as a picture, with its views' sizes and places.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [PdfRendererShadow::class, PdfRendererShadow.PageShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenWalkTest {

    companion object {
        private lateinit var backend: LocalBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = LocalBackend.start(LocalBackend.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private val keyStore = DeviceKeyStore()
    private val pictures = System.getProperty("pulsar.pictures")?.takeIf { it.isNotBlank() }?.let(::File)?.apply { mkdirs() }
    private lateinit var driver: AppDriver
    private var shot = 0
    private val faults = mutableListOf<String>()

    @After
    fun stopApp() {
        Security.removeProvider(keyStore.name)
        stopKoin()
        PhoneNetwork.remove()
    }

    @Test
    fun theFirstScreensAreUsableByTouchOnAPhone() {
        Security.addProvider(keyStore)
        driver = AppDriver(backend) { line -> println(line); if (::driver.isInitialized) check() }.launch("w360dp-h740dp")
        driver.finger = true
        check()
        driver.steps(*javaClass.getResource("/steps/screen-walk.txt")!!.readText().lines().toTypedArray())
        assertEquals(driver.screen(), "ExtraMenuActivity", driver.activity.javaClass.simpleName)
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** The shown screen: no shown text or control is 0 px or off the screen, unless a scrolling view holds it. */
    private fun check() {
        val root = driver.activity.window.decorView
        val metrics = driver.app.resources.displayMetrics
        val screen = driver.screen().substringBefore(" ")
        val places = StringBuilder()
        fun visit(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val place = IntArray(2).also(view::getLocationOnScreen)
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.javaClass.simpleName
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            places.append("${view.javaClass.simpleName} $name ${place[0]},${place[1]} ${view.width}x${view.height}${if (view.alpha < 1f) " alpha ${view.alpha}" else ""} ${text ?: ""}\n")
            val control = view is Button || view is CompoundButton || view is EditText || text != null
            if (control) {
                if (view.width == 0 || view.height == 0) faults += "$screen: $name '${text ?: ""}' is 0 px (${view.width} x ${view.height})"
                else if (!scrolled && (place[0] >= metrics.widthPixels || place[1] >= metrics.heightPixels || place[0] + view.width <= 0 || place[1] + view.height <= 0))
                    faults += "$screen: $name '${text ?: ""}' is off the screen at ${place.toList()}"
            }
            val scrolling = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                view is RecyclerView || view is AbsListView || view is ViewPager
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { visit(group.getChildAt(it), scrolling) } }
        }
        visit(root, false)
        pictures?.let { dir ->
            val name = "%02d-%s".format(++shot, driver.activity.javaClass.simpleName)
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(dir, "$name.txt").writeText(places.toString())
        }
    }
}
