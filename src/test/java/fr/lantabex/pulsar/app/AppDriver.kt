package fr.lantabex.pulsar.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.biometric.BiometricViewModel
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.LocalBackend
import backend.ParametersArea
import backend.SecurPassArea
import backend.SignInArea
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import java.io.File
import java.security.Security
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Drives the started app the way a finger would: it opens the manifest's launcher, starts each activity that the app
 * starts (and brings back the one below when an activity finishes, with its result), and does user steps on what
 * the screen shows (views and Compose, dialogs included). After each step it prints the activity and its visible
 * texts. A step that can't be done fails with the step and what the screen showed.
 *
 * The phone around the app is the tests' device: the permissions the app asks for granted, a mail app, an app that
 * shares text and the app store installed, the app's own SecurPass mock as the phone's authenticator; screens are laid
 * out again once quiet, as the next frame does on a device, and told that their enter animation is over.
 *
 * Steps (one a line in a steps file; `#` starts a comment):
 * - `tap TEXT`: taps the shown text, content description or view id (`@id/name`) (exact match first, then a
 *   shown text that contains it); only what lies on the screen (not a pager's neighbour page); a row of a list
 *   dialog by its text; a text that only its link makes tappable, on the link. `tap TEXT #2`: the second shown
 *   exact match (else the second that shows it among others). `tap ROW > TARGET`: the TARGET (e.g.
 *   `@id/switch_view`) of the row that shows ROW
 * - `type TARGET = TEXT`: types into the field found by its id (or its text input layout's), hint or label
 *   (`type TEXT` alone: the first field)
 * - `code`: types into the first field the last code that the stand-in sent to the customer signing in (SMS, e-mail,
 *   card reader), as the customer reads it on the phone
 * - `keys DIGITS`: presses those digits on the virtual keypad
 * - `pick FILE`: picks that file (a path on this machine) in the file picker that the app opened
 * - `touch TARGET`: a finger on the window where TARGET lies (what lies over it feels it: a tutorial's page)
 * - `push KEY=VALUE, ...`: a push message with that data reaches the app
 * - `script`: the shown web page runs its script (its local storage kept, the user sent on)
 * - `send FILE`: sends that file with the form of the bank's page that a web view shows (its file field and button)
 * - `back`: the system back (a shown dialog is cancelled first; another app that the app opened for a result is left,
 *   the app getting back "cancelled")
 * - `wait TEXT`: runs the app until that text shows
 * - `fingerprint`: a fingerprint enrolled on the phone for the rest of the run (again: another finger)
 * - `finger`: a finger on the sensor of the shown prompt, recognised
 */
class AppDriver(private val backend: LocalBackend? = null, private val log: (String) -> Unit = ::println) {

    val app: Application = RuntimeEnvironment.getApplication()
    /** The started activities, the top last: each with the intent whose result it gives (a forwarded result: its starter's). */
    private val stack = mutableListOf<Pair<ActivityController<Activity>, Intent>>()
    private var stepCount = 0

    /** Intents the app started that no activity of its own answers (browser, phone, store, ...). */
    val outside = mutableListOf<Intent>()

    /** Another app's activity that the app started for a result (store review, file picker) and its starter. */
    private var otherApp: Pair<Activity, Intent>? = null

    /** The last permission prompt the user answered. */
    private var answered: Any? = null

    /** The activity on top. */
    val activity: Activity get() = stack.last().first.get()

    /**
     * A tap is a finger's touch on the screen: the target, scrolled into view as a user does, must have a size, lie on
     * the screen and be what the touch at its middle reaches (not a view over it); else the step fails.
     */
    var finger = false

    /** Opens the manifest's launcher on a phone of that [screen] and runs until the start-up settles. */
    fun launch(screen: String = "w360dp-h2000dp"): AppDriver {
        // By default a tall screen, so that lists lay out all their rows.
        RuntimeEnvironment.setQualifiers(screen)
        startProviders(app)
        // The device's ANDROID_ID (the app's terminal id), which the system sets and Robolectric leaves unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        phone()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = checkNotNull(app.packageManager.resolveActivity(launch, 0)?.activityInfo) { "no launcher" }
        launch.setClassName(app, launcher.name)
        open(launch)
        settle()
        log("[start] ${screen()}")
        return this
    }

    /**
     * The phone the app runs on: the user allows fingerprint, phone state and notifications when the app asks (at
     * its onboarding and in SecurPass; see [allowPermissions]), a mail app (report a bug), an app that shares text
     * (sponsorship), the app store (AppGallery: the app runs its HMS flavour; the pro app's page), and the
     * app's SecurPass mock (securpass.data.sdk.mock.MockSecurPassSDK) as its authenticator, whose server these machines
     * lack. SecurPassSDKWrapper routes each call to the mock while the app's InformationProvider says the provider is
     * enabled, which the provider of a non-release build does; this app's only provider (PulsarInfoProvider, a release
     * build) fixes it off, so the phone turns it on in the provider that the app started with. Its network sends
     * the bank's hosts to the stand-in ([PhoneNetwork]).
     */
    private fun phone() {
        backend?.let(PhoneNetwork::use)
        install(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), "org.example.mail", MailAppActivity::class.java.name)
        install(Intent(Intent.ACTION_SEND).setType("text/plain"), "org.example.chat", "org.example.chat.Share")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.huawei.appmarket"
            longVersionCode = 110102304L
        })
        val provider = GlobalContext.get().get<InformationProvider>()
        provider.javaClass.getDeclaredField("isProviderEnabled").apply { isAccessible = true }.setBoolean(provider, true)
        check(provider.isProviderEnabled) { "the SecurPass mock is not selected" }
        // Sarah's SecurPass is on this phone (the stand-in seeds it enrolled on the mock's keyring): the app's record of
        // that keyring names her, as her enrolment here left it.
        val keyring = GlobalContext.get().get<SecurPassSDK>().retrieveAllKeyringsForState().blockingFirst().id
        backend?.customer(SecurPassArea.ON_THIS_PHONE)?.let { customer ->
            GlobalContext.get().get<SecurPassDao>().addSecurPassInformation(keyring,
                "${backend.baseUrl()}/securpass/activation", UserParameters(customer.id, bankCode = customer.bankCode))
                .blockingAwait()
        }
    }

    /** Installs another app whose activity [name] answers [intent]. */
    private fun install(intent: Intent, packageName: String, name: String) {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                this.name = name
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
    }

    /**
     * Signs the customer in from the login home, as a new user of this device does: the add-user entry, the bank,
     * the identifier, the password on the virtual keypad, the SMS or e-mail code (the step `code`) when the login
     * asks for it, then the onboarding that follows a first login (its tutorial closed), up to the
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
        if (customer.smsStep || customer.strongFactor == "EMAIL") step("code")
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
                "code" -> type(null, checkNotNull(backend?.area(SignInArea::class.java)?.lastCode()) { "no code sent" })
                "keys" -> argument.filter { it.isDigit() }.forEach { keypad(it.toString()) }
                "pick" -> pick(File(argument))
                // A finger on the window where the target lies: what lies over it (a tutorial's page) feels it first.
                "touch" -> checkNotNull(find(argument)?.view) { "nothing shown matches '$argument'" }.let { view ->
                    val place = IntArray(2).also(view::getLocationInWindow)
                    val now = android.os.SystemClock.uptimeMillis()
                    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                        activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50L * it, it,
                            place[0] + view.width / 2f, place[1] + view.height / 2f, 0))
                    }
                }
                // `push REQUEST | TITLE | TEXT`: the authenticator's server holds the request REQUEST for this phone
                // (the mock's pending list) and its push arrives through Firebase messaging.
                "push" -> if (" | " in argument) argument.split(" | ").let { (request, title, text) ->
                    app.getSharedPreferences("USER_RECETTE_SHARED_PREFERENCE", 0).edit()
                        .putBoolean("SECURPASS_MOCK_USAGE_KEY", true)
                        .putStringSet("SECURPASS_MOCK_USAGE_LIST", setOf(request)).commit()
                    Robolectric.setupService(fr.lantabex.pulsar.gms.push.GmsMessagingService::class.java)
                        .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("securpass@fcm")
                            .addData("RequestID", request).addData("Title", title).addData("Text", text).build())
                // `push KEY=VALUE, ...`: a push message with that data, handed to the app by HMS Push Kit.
                } else (Robolectric.buildService(Class.forName("fr.lantabex.pulsar.hms.push.HmsMessagingService")
                    .asSubclass(com.huawei.hms.push.HmsMessageService::class.java)).create().get()).onMessageReceived(
                    com.huawei.hms.push.RemoteMessage("hms", argument.split(", ").associate { it.substringBefore("=") to it.substringAfter("=") }))
                // The shown web page runs its script, which the host's web view does not: it keeps its data in the
                // page's local storage and sends the user on; the app's read of that storage gets the kept text.
                "script" -> {
                    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
                    val web = windows().flatMap(::all).filterIsInstance<android.webkit.WebView>().first()
                    val url = shadowOf(web).lastLoadedUrl
                    val html = java.net.URL(url).openConnection()
                        .apply { setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url)) }
                        .getInputStream().reader().readText()
                    fun script(pattern: String) = checkNotNull(Regex(pattern).find(html)) { "no $pattern in the page" }.groupValues[1]
                    val key = script("""localStorage.setItem\("(.*?)"""")
                    val kept = script("""<script id="(?:.*?)" type="application/json">(.*?)</script>""")
                    val next = java.net.URI(url).resolve(script("""location.href = "(.*?)"""")).toString()
                    web.loadUrl(next)
                    shadowOf(web).webViewClient.doUpdateVisitedHistory(web, next, false)
                    if (shadowOf(web).lastEvaluatedJavascript == "localStorage.getItem(\"$key\")") {
                        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(
                            com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(kept))
                    }
                }
                "send" -> send(File(argument))
                // `exchange CLIENT_ID`: the third party exchanges the code that the app handed it for a token.
                "exchange" -> log("    (the stand-in's token for ${exchange(argument)})")
                "back" -> back()
                "wait" -> waitFor(argument)
                "fingerprint" -> enrolFingerprint()
                "finger" -> finger()
                // `open URI`: another app (a mobile wallet) starts the app with the intent of that `intent:` URI.
                "open" -> app.startActivity(Intent.parseUri(argument, Intent.URI_INTENT_SCHEME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // `deny`: the user refuses the permission that the app asks for.
                "deny" -> shadowOf(activity).lastRequestedPermission!!.let { asked ->
                    otherApp = null // the permission prompt closes
                    val denied = android.content.pm.PackageManager.PERMISSION_DENIED
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        IntArray(asked.requestedPermissions.size) { denied })
                }
                else -> error("unknown step")
            }
        } catch (e: Throwable) {
            throw AssertionError("step $stepCount '$step' can't be done (${e.message}); screen: ${screen()}", e)
        }
        if (verb != "wait") settle()
        log("[$stepCount] $step\n    ${screen()}")
    }

    /**
     * A fingerprint enrolled on the phone, until the run ends ([withBackend], [removeFingerprint]): its sensor holds a
     * strong biometric, the screen lock is secure, the app may use the sensor, and the phone's key store
     * ([BiometricKeyStore]) is the JVM's first provider (a device's own store comes first for its keys), in place of
     * the run's [DeviceKeyStore] (the start test's: Wero's keys), whose keys it keeps. Once more: a new finger
     * enrolled, which invalidates the keys bound to the biometrics enrolled before.
     */
    private fun enrolFingerprint() {
        fingerprintKeys?.let { return it.enrolNewBiometric() }
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val installed = Security.getProvider("AndroidKeyStore") as? DeviceKeyStore
        installed?.let { Security.removeProvider(it.name) }
        val keys = BiometricKeyStore(installed ?: DeviceKeyStore())
        check(Security.insertProviderAt(keys, 1) > 0) { "the JVM has a key store already" }
        fingerprintKeys = keys
    }

    /**
     * A finger on the sensor of the prompt that the app shows, recognised: the prompt hands the app back the crypto
     * object it asked the sensor to unlock (Robolectric's own success hands back none).
     */
    private fun finger() {
        var waits = 0
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && waits++ < 30) settle(300)
        val session = checkNotNull(ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java,
            "currentAuthenticateSession")) { "no fingerprint prompt" }
        ReflectionHelpers.setStaticField(ShadowBiometricPrompt::class.java, "currentAuthenticateSession", null)
        val asked = ReflectionHelpers.callInstanceMethod<androidx.biometric.BiometricPrompt.CryptoObject?>(
            ViewModelProvider(activity as FragmentActivity)[BiometricViewModel::class.java], "getCryptoObject")
        val unlocked = asked?.run {
            signature?.let { BiometricPrompt.CryptoObject(it) } ?: cipher?.let { BiometricPrompt.CryptoObject(it) }
                ?: mac?.let { BiometricPrompt.CryptoObject(it) }
        }
        ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, unlocked),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)))
    }

    /** The top activity's name and its visible texts. */
    fun screen(): String = (stack.lastOrNull()?.first?.get()?.javaClass?.simpleName ?: "(no activity)") +
        (otherApp?.let { " (under another app: ${it.second.action})" } ?: "") + ": " + texts().joinToString(" | ") +
        (webPage()?.let { " | (web page) $it" } ?: "")

    /** The address that a shown web view loaded, or null. */
    private fun webPage(): String? {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return windows().flatMap(::all).filterIsInstance<android.webkit.WebView>().filter { it.isShown }
            .firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
    }

    /** Visible texts of every shown window (the activity, dialogs, bottom sheets), Compose included, then toasts. */
    fun texts(): List<String> = windows().flatMap { nodes(it) }.mapNotNull { it.text }.distinct() +
        listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "(toast) $it" })

    /** Whether the screen shows [text], in the lists and scroll views too: the user scrolls down to look, and back. */
    fun shows(text: String): Boolean = showsAny { it.contains(text) }

    /** Whether the screen shows a text that [found] takes, in the lists and scroll views too (see [shows]). */
    fun showsAny(found: (String) -> Boolean): Boolean = texts().any(found) || lookDown { texts().any(found) }

    /** Whether [found] holds once the shown lists are scrolled further down; they are scrolled back after. */
    private fun lookDown(found: () -> Boolean): Boolean {
        val scrolled = mutableMapOf<View, Int>()
        var seen = false
        for (turn in 0 until 20) {
            if (!scrollDown(scrolled)) break
            if (found()) {
                seen = true
                break
            }
        }
        scrolled.forEach { (view, by) -> (view as? AbsListView)?.scrollListBy(-by) ?: view.scrollBy(0, -by) }
        repeat(2) { pump() }
        return seen
    }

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
                // Quiet: laid out again, as the next frame does on a device, and the enter transition that a screen
                // started once its content loaded ended; settled when that shows nothing new.
                relayout()
                stack.lastOrNull()?.first?.get()?.let(::endEnterTransitions)
                if (screen() == now) return
            }
            Thread.sleep(20)
        }
    }

    /**
     * Lays the shown windows out again, as the next frame does on a device: a Compose page that a tab brings into a
     * pager is measured only on the pass after the one that attached it, which Robolectric's looper does not schedule
     * by itself (an account's details tab, the synthesis' customize tab).
     */
    private fun relayout() {
        fun request(view: View) {
            view.requestLayout()
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { request(group.getChildAt(it)) } }
        }
        windows().forEach(::request)
        repeat(3) { pump() }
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
            // Laid out again now and then, as the next frames do on a device.
            if (++pumps % 20 == 0) relayout()
            if (shows(text)) {
                settle()
                return
            }
            Thread.sleep(20)
        }
        error("'$text' never showed")
    }

    fun tap(target: String) {
        var node = find(target)
        // Not laid out yet, below the screen's end: the finger scrolls the lists down to it, as a user does.
        var scrolls = 0
        while (node == null && scrolls++ < 20 && scrollDown()) node = find(target)
        node ?: error("nothing shown matches '$target'" +
            if (windows().flatMap { nodes(it) }.any { it.matches(target, exact = true) }) " on the screen (only on a pager's page beside the one shown)" else "")
        touched()
        // A text that only its link (a clickable span) makes tappable: the finger is on the link.
        (node.view as? TextView)?.takeIf { it.isClickable && !it.hasOnClickListeners() }
            ?.let { v -> (v.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) } }
            ?.singleOrNull()?.let { return it.onClick(node.view) }
        node.click()
    }

    /** Scrolls each shown list or scroll view that can go further down by half its height ([scrolled] adds it up); false if none can. */
    private fun scrollDown(scrolled: MutableMap<View, Int> = mutableMapOf()): Boolean {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val lists = windows().flatMap(::all).filter {
            it.isShown && it.canScrollVertically(1) && (it is RecyclerView || it is AbsListView ||
                it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView)
        }
        lists.forEach {
            (it as? AbsListView)?.scrollListBy(it.height / 2) ?: it.scrollBy(0, it.height / 2)
            scrolled[it] = (scrolled[it] ?: 0) + it.height / 2
        }
        repeat(2) { pump() }
        return lists.isNotEmpty()
    }

    /** The switch of the row that shows [label] (the settings rows' switches share one id). */
    fun switchOf(label: String): CompoundButton =
        checkNotNull(inRow(label) { it.view is CompoundButton }?.view as? CompoundButton) { "no switch in the row of '$label'" }

    /** Taps the switch of the row that shows [label]: the step `tap LABEL > @id/SWITCH`. */
    fun toggle(label: String): AppDriver = apply { step("tap $label > @id/${app.resources.getResourceEntryName(switchOf(label).id)}") }

    /** The other app that the app started for a result gives it back, and the app shows again. */
    fun answer(resultCode: Int, data: Intent? = null) {
        val (starter, intent) = checkNotNull(otherApp) { "no other app is open" }
        otherApp = null
        shadowOf(starter).receiveResult(intent, resultCode, data)
    }

    /** Picks [file] in the file picker that the app opened: a copy in the phone's storage, shared with the app. */
    fun pick(file: File) {
        val copy = File(app.cacheDir, file.name).apply { writeBytes(file.readBytes()) }
        val authority = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            .providers!!.first { it.name == FileProvider::class.java.name }.authority
        answer(Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, authority, copy)))
    }

    /**
     * Sends [file] with the form of the page that the top screen's web view loaded, as its file field and send button
     * do (this host's web view runs no page): a multipart POST to the page's own address, with the web view's cookies;
     * the calls that the answer's script makes to the app's bridge (`androidBridge.exitWebapp()`) are made.
     */
    private fun send(file: File) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val view = checkNotNull(all(activity.window.decorView).filterIsInstance<android.webkit.WebView>()
            .firstOrNull { shadowOf(it).lastLoadedUrl != null }) { "no web page" }
        val page = shadowOf(view).lastLoadedUrl
        val boundary = "pulsar${System.nanoTime()}"
        val connection = java.net.URL(page).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        android.webkit.CookieManager.getInstance().getCookie(page)?.let { connection.setRequestProperty("Cookie", it) }
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        connection.outputStream.use {
            it.write(("--$boundary\r\nContent-Disposition: form-data; name=\"piece\"; filename=\"${file.name}\"\r\n" +
                "Content-Type: application/octet-stream\r\n\r\n").toByteArray())
            it.write(file.readBytes())
            it.write("\r\n--$boundary--\r\n".toByteArray())
        }
        check(connection.responseCode == 200) { "the page answered ${connection.responseCode}" }
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }
        Regex("androidBridge\\.(\\w+)\\(\\)").findAll(answer).forEach { call ->
            val bridge = checkNotNull(shadowOf(view).getJavascriptInterface("androidBridge")) { "no bridge" }
            bridge.javaClass.methods.single { it.name == call.groupValues[1] &&
                it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java) }.invoke(bridge)
        }
    }

    /**
     * The third party [clientId] exchanges the code on the redirect that the app handed it last for a token at the
     * stand-in (`POST /api/oauth/v2/token`): the customer whom the token is for.
     */
    fun exchange(clientId: String): String {
        val code = checkNotNull(outside.mapNotNull { it.data?.getQueryParameter("code") }.lastOrNull()) { "no code" }
        val token = java.net.URL("${backend!!.baseUrl()}/api/oauth/v2/token").openConnection() as java.net.HttpURLConnection
        token.requestMethod = "POST"
        token.doOutput = true
        token.outputStream.use { it.write("client_id=$clientId&grant_type=authorization_code&code=$code".toByteArray()) }
        check(token.responseCode == 200) { "the stand-in answered ${token.responseCode}" }
        val accessToken = com.fasterxml.jackson.databind.ObjectMapper().readTree(token.inputStream.readBytes())
            .path("access_token").asText()
        return checkNotNull(backend.session(accessToken)?.customer?.id) { "no customer's token" }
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
        if (otherApp != null) return answer(Activity.RESULT_CANCELED)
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

    /** Opens the activity that [intent] starts; [forResult]: started for a result. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, forResult: Boolean = false) {
        val name = (intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
            ?.takeIf { runCatching { Class.forName(it) }.isSuccess }
        if (name == null) {
            log("    (started outside the app: $intent ${intent.dataString ?: ""})")
            outside.add(intent)
            // Another app's activity that gives a result is open over the app until it is left.
            if (forResult && stack.isNotEmpty()) otherApp = activity to intent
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

    /**
     * The user allows what the top activity asked for when it is among [ALLOWED] (a prompt for anything else stays
     * unanswered, as the tests' phone leaves it). True if a prompt was answered.
     */
    private fun allowPermissions(): Boolean {
        val top = stack.lastOrNull()?.first?.get() ?: return false
        val request = shadowOf(top).lastRequestedPermission ?: return false
        if (request === answered || !request.requestedPermissions.all { it in ALLOWED }) return false
        answered = request
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        return true
    }

    /** Whether [intent] was started for a result (Robolectric lists each start with its request code as well). */
    private fun startedForResult(intent: Intent): Boolean {
        val top = stack.lastOrNull()?.first?.get() ?: return false
        while (true) {
            val started = shadowOf(top).nextStartedActivityForResult ?: return false
            if (started.intent === intent) return started.requestCode >= 0
        }
    }

    /**
     * Robolectric plays no activity transition: what a screen does when its enter transitions end, and when its
     * window's enter animation is over, is done here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun endEnterTransitions(activity: Activity) {
        val listeners = android.transition.Transition::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
        listOfNotNull(activity.window.sharedElementEnterTransition, activity.window.enterTransition).forEach { transition ->
            (listeners.get(transition) as? List<android.transition.Transition.TransitionListener>)?.toList()
                ?.filter { told.add(it) }?.forEach {
                    it.onTransitionStart(transition)
                    it.onTransitionEnd(transition)
                }
        }
        if (told.add(activity)) activity.onEnterAnimationComplete()
    }

    /** The transition listeners and activities already told that their enter transition ended (each is told once). */
    private val told: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())

    /** One turn of the app: the main looper for a frame, then activities started or finished. True if any. */
    private fun pump(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        var changed = allowPermissions()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next, startedForResult(next))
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

    /** A shown thing: a view, or a Compose node of the Compose view [root]. */
    private inner class Node(val view: View?, val semantics: SemanticsNode?, val root: View? = null) {
        val text: String? = view?.let { v ->
            (v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        } ?: semantics?.let { s ->
            (s.config.getOrNull(SemanticsProperties.EditableText)?.text
                ?: s.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text })?.trim()?.takeIf { it.isNotEmpty() }
        }
        val description: String? = view?.contentDescription?.toString()
            ?: semantics?.config?.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        // A field of a text input layout that has no id of its own goes by its layout's.
        val idName: String? = (view?.takeIf { it.id != View.NO_ID } ?: (view as? EditText)?.let { field ->
            generateSequence(field.parent as? View) { it.parent as? View }.take(2)
                .firstOrNull { it is com.google.android.material.textfield.TextInputLayout } })
            ?.let { v -> runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() }
            ?: semantics?.config?.getOrNull(SemanticsProperties.TestTag)
        val hint: String? = (view as? TextView)?.hint?.toString()
        val editable: Boolean = view is EditText || semantics?.config?.getOrNull(SemanticsActions.SetText) != null

        fun matches(target: String, exact: Boolean): Boolean {
            if (target.startsWith("@id/")) return idName == target.removePrefix("@id/")
            val values = listOfNotNull(text, description, hint)
            return if (exact) values.any { it == target } else values.any { it.contains(target, ignoreCase = true) }
        }

        fun clickable(): Boolean = view?.let { clickableView(it) != null || listRow(it) != null }
            ?: (semantics?.let { clickableNode(it) } != null)

        /** Whether it lies on the screen: not on a page that a pager keeps laid out beside the one it shows. */
        fun onScreen(): Boolean {
            var child: View = view ?: root!!
            var parent = child.parent as? View
            while (parent != null) {
                val pager = parent.parent as? ViewPager2
                if (parent is RecyclerView && pager != null && parent.getChildAdapterPosition(child) != pager.currentItem) return false
                child = parent
                parent = parent.parent as? View
            }
            return true
        }

        fun click(byFinger: Boolean = finger) {
            if (byFinger) return touch(this)
            if (view != null) {
                // A row of a list (a list dialog's choices) is picked by its list.
                listRow(view)?.takeIf { (row, list) -> clickableView(row).let { it == null || it === list } }?.let { (row, list) ->
                    val position = list.getPositionForView(row)
                    list.performItemClick(row, position, list.getItemIdAtPosition(position))
                    return
                }
                val target = clickableView(view) ?: error("'${text ?: idName}' is not clickable")
                // The view's own touch listener feels the finger first; what it takes is no click (a switch that
                // takes touches only).
                touchListener(target)?.let { listener ->
                    val now = android.os.SystemClock.uptimeMillis()
                    val (x, y) = target.width / 2f to target.height / 2f
                    listener.onTouch(target, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
                    if (listener.onTouch(target, android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))) return
                }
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

    /** A finger's touch on [node] (see [finger]). */
    private fun touch(node: Node) {
        val name = node.text ?: node.idName ?: node.description
        val view = node.view ?: node.semantics!!.let { semantics ->
            val bounds = clickableNode(semantics)!!.boundsInWindow
            check(bounds.width > 0 && bounds.height > 0) { "'$name' is 0 px" }
            val place = IntArray(2).also(node.root!!::getLocationOnScreen)
            val metrics = app.resources.displayMetrics
            check(place[0] + bounds.center.x in 0f..metrics.widthPixels.toFloat() &&
                place[1] + bounds.center.y in 0f..metrics.heightPixels.toFloat()) { "'$name' is off the screen at $bounds" }
            return node.click(false)
        }
        val row = listRow(view)
        val target = row?.first?.takeIf { clickableView(it).let { c -> c == null || c === row.second } }
            ?: clickableView(view) ?: error("'$name' is not clickable")
        target.requestRectangleOnScreen(android.graphics.Rect(0, 0, target.width, target.height), true)
        settle()
        check(target.width > 0 && target.height > 0) { "'$name' is 0 px (${target.width} x ${target.height})" }
        val place = IntArray(2).also(target::getLocationOnScreen)
        val (x, y) = place[0] + target.width / 2f to place[1] + target.height / 2f
        val metrics = app.resources.displayMetrics
        check(x in 0f..metrics.widthPixels.toFloat() && y in 0f..metrics.heightPixels.toFloat()) {
            "'$name' is off the screen at ${place.toList()} (${target.width} x ${target.height})"
        }
        val root = target.rootView
        val origin = IntArray(2).also(root::getLocationOnScreen)
        val now = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x - origin[0], y - origin[1], 0))
        // The view that took the touch: the end of the chain of the groups' touch targets.
        var reached: View = root
        while (reached is ViewGroup) {
            val first = ReflectionHelpers.getField<Any?>(reached, "mFirstTouchTarget") ?: break
            reached = ReflectionHelpers.getField(first, "child")
        }
        val up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x - origin[0], y - origin[1], 0)
        // A list that takes its rows' touches itself (an item touch listener) reaches them too.
        val list = generateSequence(target.parent as? View) { it.parent as? View }.firstOrNull { it === reached && it is RecyclerView }
        check(reached === target || row != null && reached === row.second || list != null) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
            "the touch on '$name' reached ${reached.javaClass.simpleName} ${runCatching { reached.resources.getResourceEntryName(reached.id) }.getOrNull()}, which lies over it"
        }
        root.dispatchTouchEvent(up)
    }

    private fun clickableView(view: View): View? {
        var v: View? = view
        while (v != null) {
            if (v.isEnabled && (v.hasOnClickListeners() || v.isClickable)) return v
            v = v.parent as? View
        }
        return null
    }

    /** The touch listener set on [view], or null. */
    private fun touchListener(view: View): View.OnTouchListener? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) as? View.OnTouchListener
    }

    /** The row of a list (ListView, GridView) that holds [view], with its list, or null. */
    private fun listRow(view: View): Pair<View, AbsListView>? =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AbsListView }?.let { it to it.parent as AbsListView }

    private fun clickableNode(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) return n
            n = n.parent
        }
        return null
    }

    /** What a tap on [target] touches: `TEXT`, `TEXT #N` (the n-th shown exact match) or `ROW > TARGET`. */
    private fun find(target: String): Node? {
        target.split(" > ", limit = 2).takeIf { it.size == 2 }?.let { (row, inner) ->
            return inRow(row) { it.matches(inner, exact = true) }
        }
        val shown = windows().reversed().flatMap { nodes(it) }.filter { it.onScreen() }
        Regex("(.+) #(\\d+)").matchEntire(target)?.let { match ->
            val text = match.groupValues[1]
            val matches = shown.filter { it.matches(text, exact = true) }
                .ifEmpty { shown.filter { it.matches(text, exact = false) && it.clickable() } }
            return matches.getOrNull(match.groupValues[2].toInt() - 1)
        }
        return shown.firstOrNull { it.matches(target, exact = true) && it.clickable() }
            ?: shown.firstOrNull { it.matches(target, exact = true) }
            ?: shown.firstOrNull { it.matches(target, exact = false) && it.clickable() }
    }

    /** The shown [target] nearest to the shown [row] text: in the smallest view (or Compose node) that holds both. */
    private fun inRow(row: String, target: (Node) -> Boolean): Node? {
        val label = find(row) ?: return null
        label.view?.let { view ->
            return generateSequence(view.parent as? View) { it.parent as? View }
                .firstNotNullOfOrNull { parent -> nodes(parent).firstOrNull { it.onScreen() && target(it) } }
        }
        return generateSequence(label.semantics!!.parent) { it.parent }
            .firstNotNullOfOrNull { parent -> semanticNodes(parent, label.root!!).firstOrNull { it.onScreen() && target(it) } }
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
        view is RootForTest -> semanticNodes(view.semanticsOwner.unmergedRootSemanticsNode, view)
        view is ViewGroup -> listOf(Node(view, null)).filter { it.description != null || view.id != View.NO_ID } +
            (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> listOf(Node(view, null))
    }

    private fun semanticNodes(node: SemanticsNode, root: View): List<Node> =
        listOf(Node(null, node, root)) + node.children.flatMap { semanticNodes(it, root) }

    companion object {
        /** The login home's add-user entry. */
        const val ADD_USER = "T0"

        /** The permissions that the phone's user allows when the app asks. */
        private val ALLOWED = setOf(Manifest.permission.USE_FINGERPRINT, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS)

        /** The threads of RxJava's and the coroutines' schedulers, and OkHttp's before it names one by its call. */
        private val WORKERS = listOf("RxCachedThreadScheduler", "RxComputationThreadPool", "RxNewThreadScheduler",
            "RxSingleScheduler", "DefaultDispatcher-worker", "OkHttp Dispatcher")

        /** The phone's key store while a fingerprint is enrolled on it (the step `fingerprint`). */
        private var fingerprintKeys: BiometricKeyStore? = null

        /** The run ends: the phone has no fingerprint again (its key store leaves the JVM, as later runs expect). */
        fun removeFingerprint() {
            fingerprintKeys?.let { Security.removeProvider(it.name) }
            fingerprintKeys = null
        }

        /** README's start command: with -Dpulsar.steps=FILE, the steps of that file after the start. */
        fun stepsFile(): File? = System.getProperty("pulsar.steps")?.takeIf { it.isNotBlank() }?.let(::File)
    }
}

/** The phone's mail app: it shows nothing and answers the mail intent it receives. */
class MailAppActivity : Activity()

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
        AppDriver.removeFingerprint()
        PhoneNetwork.remove()
    }
}
