package fr.lantabex.pulsar.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.LocalBackend
import backend.ParametersArea
import backend.SignInArea
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Drives the started app the way a finger would: it opens the manifest's launcher, starts each activity that the app
 * starts (and brings back the one below when an activity finishes, with its result), and does user steps on what
 * the screen shows (views and Compose, dialogs included). After each step it prints the activity and its visible
 * texts. A step that can't be done fails with the step and what the screen showed.
 *
 * Steps (one a line in a steps file; `#` starts a comment):
 * - `tap TEXT`: taps the shown text, content description or view id (`@id/name`) (exact match first, then a
 *   shown text that contains it)
 * - `type TARGET = TEXT`: types into the field found by its id, hint or label (`type TEXT` alone: the first field)
 * - `keys DIGITS`: presses those digits on the virtual keypad
 * - `back`: the system back (a shown dialog is cancelled first)
 * - `wait TEXT`: runs the app until that text shows
 */
class AppDriver(private val backend: LocalBackend? = null, private val log: (String) -> Unit = ::println) {

    val app: Application = RuntimeEnvironment.getApplication()
    /** The started activities, the top last: each with the intent whose result it gives (a forwarded result: its starter's). */
    private val stack = mutableListOf<Pair<ActivityController<Activity>, Intent>>()
    private var stepCount = 0

    /** Intents the app started that no activity of its own answers (browser, phone, store, ...). */
    val outside = mutableListOf<Intent>()

    /** The activity on top. */
    val activity: Activity get() = stack.last().first.get()

    /** Opens the manifest's launcher and runs until the start-up settles. */
    fun launch(): AppDriver {
        // A tall screen, so that lists lay out all their rows.
        RuntimeEnvironment.setQualifiers("w360dp-h2000dp")
        startProviders(app)
        // The device's ANDROID_ID (the app's terminal id), which the system sets and Robolectric leaves unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = checkNotNull(app.packageManager.resolveActivity(launch, 0)?.activityInfo) { "no launcher" }
        launch.setClassName(app, launcher.name)
        open(launch)
        settle()
        log("[start] ${screen()}")
        return this
    }

    /**
     * Signs the customer in from the login home, as a new user of this device does: the add-user entry, the bank,
     * the identifier, the password on the virtual keypad, the SMS code (read from the stand-in, as from the phone)
     * when the login asks for it, then the onboarding that follows a first login (its tutorial closed), up to the
     * main screen (or, when not [throughOnboarding], up to the onboarding's first step).
     */
    fun signIn(customerId: String, throughOnboarding: Boolean = true): AppDriver {
        val backend = checkNotNull(backend) { "signIn needs the backend" }
        val customer = checkNotNull(backend.customer(customerId)) { "no customer $customerId" }
        steps(
            "tap $ADD_USER",
            "tap ${backend.area(ParametersArea::class.java).bankName(customer.bankCode)}",
            "tap @id/c",
            "type @id/identifier_input = ${customer.id}",
        )
        // Remember the identifier: the login home then shows the saved user.
        if (activity.findViewById<android.widget.CheckBox>(id("identifier_check_box"))?.isChecked == false) {
            step("tap @id/identifier_check_box")
        }
        steps(
            "tap @id/identifier_submit_button",
            "keys ${customer.password}",
        )
        if (customer.smsStep) {
            steps("type ${backend.area(SignInArea::class.java).smsCode(customer.id)}")
        }
        if (!throughOnboarding) return this
        // Each onboarding step: an interstitial is put off ("later", its secondary button), biometry refused (its
        // second button), a tutorial closed.
        repeat(6) {
            // A step shows once its fragment is there (the run sends the next one after the last ends).
            fun shown() = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
                .orEmpty().filter { it.isVisible }.map { it.javaClass.simpleName }
            var waits = 0
            while (activity.javaClass.simpleName == "OnBoardingActivity" && shown().isEmpty() && waits++ < 30) settle(300)
            if (activity.javaClass.simpleName == "OnBoardingActivity") {
                val biometry = "OnBoardingBiometryFragment" in shown()
                step(when {
                    find("@id/secondary_button") != null -> "tap @id/secondary_button"
                    biometry -> "tap @id/l"
                    else -> "back"
                })
            }
        }
        check(activity.javaClass.simpleName == "SynthesisActivity") { "not signed in: ${screen()}" }
        return this
    }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /** Does each step, printing the screen after it. */
    fun steps(vararg steps: String): AppDriver {
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::step)
        return this
    }

    fun runFile(file: File): AppDriver = steps(*file.readLines().toTypedArray())

    fun step(step: String) {
        stepCount++
        val (verb, argument) = step.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
        try {
            when (verb) {
                "tap" -> tap(argument)
                "type" -> argument.split(" = ", limit = 2).let {
                    if (it.size == 2) type(it[0], it[1]) else type(null, argument)
                }
                "keys" -> argument.filter { it.isDigit() }.forEach { keypad(it.toString()) }
                "back" -> back()
                "wait" -> waitFor(argument)
                else -> error("unknown step")
            }
        } catch (e: Throwable) {
            throw AssertionError("step $stepCount '$step' can't be done (${e.message}); screen: ${screen()}", e)
        }
        if (verb != "wait") settle()
        log("[$stepCount] $step\n    ${screen()}")
    }

    /** The top activity's name and its visible texts. */
    fun screen(): String = (stack.lastOrNull()?.first?.get()?.javaClass?.simpleName ?: "(no activity)") +
        ": " + texts().joinToString(" | ")

    /** Visible texts of every shown window (the activity, dialogs, bottom sheets), Compose included, then toasts. */
    fun texts(): List<String> = windows().flatMap { nodes(it) }.mapNotNull { it.text }.distinct() +
        listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "(toast) $it" })

    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    /**
     * Runs the app (main looper, background work, started and finished activities) until it is quiet: nothing changed
     * for [quietMillis] on the wall clock, over as many pumps (each runs the app's own clock 50 ms) as an unloaded
     * machine does in that time, however slow the machine.
     */
    fun settle(quietMillis: Long = 700, timeoutMillis: Long = 20_000) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        var last = ""
        var quietSince = System.currentTimeMillis()
        var quietPumps = 0
        while (System.currentTimeMillis() < deadline) {
            val changed = pump()
            val now = screen()
            if (changed || now != last || busy()) {
                last = now
                quietSince = System.currentTimeMillis()
                quietPumps = 0
            } else if (++quietPumps * 25L > quietMillis && System.currentTimeMillis() - quietSince > quietMillis) {
                return
            }
            Thread.sleep(20)
        }
    }

    /**
     * Whether the app has work under way: a call to a server (OkHttp names the thread of a running call by its URL) or
     * a worker of its schedulers that is running (on a loaded machine, work that a tap starts may take a while).
     */
    private fun busy(): Boolean = Thread.getAllStackTraces().keys.any { thread ->
        thread.name.startsWith("OkHttp http") ||
            thread.state == Thread.State.RUNNABLE && WORKERS.any { thread.name.startsWith(it) }
    }

    fun waitFor(text: String, timeoutMillis: Long = 20_000) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        // The app's own clock gets the whole timeout too (each pump runs it 50 ms), however slow the machine.
        var pumps = 0
        while (System.currentTimeMillis() < deadline || pumps * 50L < timeoutMillis) {
            pump()
            pumps++
            if (shows(text)) {
                settle()
                return
            }
            Thread.sleep(20)
        }
        error("'$text' never showed")
    }

    fun tap(target: String) {
        val node = find(target) ?: error("nothing shown matches '$target'")
        touched()
        node.click()
    }

    /** The activity sees the finger lift (what keeps the session alive), off every view. */
    private fun touched() {
        val now = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, -1f, -1f, 0))
    }

    fun type(target: String?, text: String) {
        val fields = windows().flatMap { nodes(it) }.filter { it.editable }
        val field = if (target == null) fields.firstOrNull() else fields.firstOrNull { it.matches(target, exact = true) }
            ?: fields.firstOrNull { it.matches(target, exact = false) }
            ?: nearestField(target, fields)
        (field ?: error("no field '${target ?: ""}'")).setText(text)
    }

    /** Presses one digit of the virtual keypad (its keys are the clickable single-digit texts). */
    private fun keypad(digit: String) {
        val key = windows().flatMap { nodes(it) }.lastOrNull { it.text == digit && it.clickable() }
            ?: error("no key $digit on the keypad")
        key.click()
        pump()
    }

    fun back() {
        val dialogs = windows().drop(1)
        val decor = dialogs.lastOrNull()
        if (decor != null && decor.rootView !== activity.window.decorView) {
            decor.rootView.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
            decor.rootView.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
            return
        }
        val top = activity
        if (top is ComponentActivity) top.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") top.onBackPressed()
    }

    // ---- activities

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            log("    (started outside the app: $intent ${intent.dataString ?: ""})")
            outside.add(intent)
            return
        }
        val flags = intent.flags
        // Activities that a test registers itself (a third party's app) are not in the manifest.
        val singleTask = runCatching { app.packageManager.getActivityInfo(android.content.ComponentName(app, name), 0) }
            .getOrNull()?.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
        if (singleTask && stack.any { it.first.get().javaClass.name == name }) {
            // A singleTask activity already started gets the intent (onNewIntent), the activities above it closed.
            while (stack.last().first.get().javaClass.name != name) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
            stack.last().first.pause().stop().newIntent(intent).restart().resume()
            return
        }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.first.get().javaClass.name == name }) {
            while (stack.last().first.get().javaClass.name != name) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
            if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                stack.last().first.newIntent(intent).resume()
                return
            }
            stack.removeAt(stack.size - 1).first.pause().stop().destroy()
        }
        val resultKey = stack.lastOrNull()?.second?.takeIf { flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0 } ?: intent
        stack.lastOrNull()?.first?.let { if (!it.get().isFinishing) it.pause().stop() }
        intent.setClassName(app, name)
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        // Only the first activity of the task is its root (Robolectric answers true for every one).
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty())
        stack.add(controller to resultKey)
        controller.setup()
        endEnterTransitions(controller.get())
    }

    /** Robolectric plays no activity transition: what a screen does when its enter transitions end is done here. */
    @Suppress("UNCHECKED_CAST")
    private fun endEnterTransitions(activity: Activity) {
        val listeners = android.transition.Transition::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
        listOfNotNull(activity.window.sharedElementEnterTransition, activity.window.enterTransition).forEach { transition ->
            (listeners.get(transition) as? List<android.transition.Transition.TransitionListener>)?.toList()?.forEach {
                it.onTransitionStart(transition)
                it.onTransitionEnd(transition)
            }
        }
    }

    /** One turn of the app: the main looper for a frame, then activities started or finished. True if any. */
    private fun pump(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        var changed = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next)
            changed = true
        }
        val finished = stack.filter { it.first.get().isFinishing }
        for (entry in finished) {
            val index = stack.indexOf(entry)
            val activity = entry.first.get()
            stack.remove(entry)
            entry.first.pause().stop().destroy()
            val below = stack.getOrNull(index - 1)?.first
            if (below != null) {
                runCatching { shadowOf(below.get()).receiveResult(entry.second, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
                if (below === stack.last().first && !below.get().isFinishing) below.restart().resume()
            }
            changed = true
        }
        // The activity at the bottom of the stack is the task's root.
        stack.firstOrNull()?.let { shadowOf(it.first.get()).setIsTaskRoot(true) }
        return changed
    }

    // ---- what is shown

    /** A shown thing: a view or a Compose node. */
    private inner class Node(val view: View?, val semantics: SemanticsNode?) {
        val text: String? = view?.let { v ->
            (v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        } ?: semantics?.let { s ->
            (s.config.getOrNull(SemanticsProperties.EditableText)?.text
                ?: s.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text })?.trim()?.takeIf { it.isNotEmpty() }
        }
        val description: String? = view?.contentDescription?.toString()
            ?: semantics?.config?.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val idName: String? = view?.takeIf { it.id != View.NO_ID }?.let { runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() }
            ?: semantics?.config?.getOrNull(SemanticsProperties.TestTag)
        val hint: String? = (view as? TextView)?.hint?.toString()
        val editable: Boolean = view is EditText || semantics?.config?.getOrNull(SemanticsActions.SetText) != null

        fun matches(target: String, exact: Boolean): Boolean {
            if (target.startsWith("@id/")) return idName == target.removePrefix("@id/")
            val values = listOfNotNull(text, description, hint)
            return if (exact) values.any { it == target } else values.any { it.contains(target, ignoreCase = true) }
        }

        fun clickable(): Boolean = view?.let { clickableView(it) != null }
            ?: (semantics?.let { clickableNode(it) } != null)

        fun click() {
            if (view != null) {
                val target = clickableView(view) ?: error("'${text ?: idName}' is not clickable")
                // Pressed during the click, as under a finger (some listeners act only on a user's press).
                target.isPressed = true
                val clicked = target.performClick()
                target.isPressed = false
                // A checkable view (a radio button, a toggle group's button) checks itself with no click listener.
                check(clicked || target is android.widget.Checkable) { "'${text ?: idName}' did nothing" }
            } else {
                val node = clickableNode(semantics!!) ?: error("'$text' is not clickable")
                node.config[SemanticsActions.OnClick].action!!.invoke()
            }
        }

        fun setText(value: String) {
            if (view is EditText) {
                view.requestFocus()
                view.setText(value)
            } else {
                semantics!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            }
        }
    }

    private fun clickableView(view: View): View? {
        var v: View? = view
        while (v != null) {
            if (v.isEnabled && (v.hasOnClickListeners() || v.isClickable)) return v
            v = v.parent as? View
        }
        return null
    }

    private fun clickableNode(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) return n
            n = n.parent
        }
        return null
    }

    private fun find(target: String): Node? {
        val shown = windows().reversed().flatMap { nodes(it) }
        return shown.firstOrNull { it.matches(target, exact = true) && it.clickable() }
            ?: shown.firstOrNull { it.matches(target, exact = true) }
            ?: shown.firstOrNull { it.matches(target, exact = false) && it.clickable() }
    }

    /** The field a label names: the first field after the label's text, in screen order. */
    private fun nearestField(label: String, fields: List<Node>): Node? {
        val all = windows().flatMap { nodes(it) }
        val index = all.indexOfFirst { !it.editable && it.matches(label, exact = false) }
        return if (index < 0) null else all.drop(index).firstOrNull { it.editable && it in fields }
            ?: fields.firstOrNull { f -> all.drop(index).any { it.view === f.view && it.semantics?.id == f.semantics?.id } }
    }

    /** Root views of the shown windows, the activity's first. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        if (stack.isEmpty()) return emptyList()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val decor = activity.window.decorView
        return listOf(decor) + synchronized(instance) { views.toList() }
            .filter { it !== decor && it.isShown && it.context.let { c -> c === activity || (c as? android.content.ContextWrapper)?.baseContext === activity || ownedBy(it) } }
    }

    private fun ownedBy(root: View): Boolean {
        var c: android.content.Context? = root.context
        while (c is android.content.ContextWrapper) {
            if (c === activity) return true
            c = c.baseContext
        }
        return false
    }

    private fun nodes(view: View): List<Node> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> semanticNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> listOf(Node(view, null)).filter { it.description != null || view.id != View.NO_ID } +
            (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> listOf(Node(view, null))
    }

    private fun semanticNodes(node: SemanticsNode): List<Node> =
        listOf(Node(null, node)) + node.children.flatMap { semanticNodes(it) }

    companion object {
        /** The login home's add-user entry. */
        const val ADD_USER = "T0"

        /** The threads of RxJava's and the coroutines' schedulers, and OkHttp's before it names one by its call. */
        private val WORKERS = listOf("RxCachedThreadScheduler", "RxComputationThreadPool", "RxNewThreadScheduler",
            "RxSingleScheduler", "DefaultDispatcher-worker", "OkHttp Dispatcher")

        /** README's start command: with -Dpulsar.steps=FILE, the steps of that file after the start. */
        fun stepsFile(): File? = System.getProperty("pulsar.steps")?.takeIf { it.isNotBlank() }?.let(::File)
    }
}

/** Starts the backend stand-in for one test and stops it after. */
fun <T> withBackend(block: (LocalBackend) -> T): T {
    // Another test run on this machine may hold the port for a while: wait for it.
    val backend = generateSequence(0) { it + 1 }.take(600).firstNotNullOfOrNull {
        runCatching { LocalBackend.start(LocalBackend.DEFAULT_PORT) }.getOrNull() ?: run { Thread.sleep(500); null }
    } ?: LocalBackend.start(LocalBackend.DEFAULT_PORT)
    try {
        return block(backend)
    } finally {
        backend.stop()
    }
}
