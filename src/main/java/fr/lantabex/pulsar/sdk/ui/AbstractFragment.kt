/*
 * Gives app screens a shared base for toolbar and menu setup, back handling, error screens and the
 * step-up flow for sensitive operations. Errors go through a lazily built delegate bound to the
 * host activity. A step-up launcher is registered in onAttach, and its result sets a flag and
 * reaches onStepUpResult. onDestroy reads that flag and calls onDismiss. Lifecycle overrides call
 * instrumentation hooks before the framework.
 */
package fr.lantabex.pulsar.sdk.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.stepup.SensitiveOperationView
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpContract
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpResult
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionRequest
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.fromAttribute
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.toColorInt
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.loadTintedDrawable
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

abstract class AbstractFragment :
    Fragment,
    BaseError,
    SensitiveOperationView {

    /**
     * Built on first use, so the fragment must by then be attached to an AppCompatActivity host.
     * Otherwise the cast throws.
     */
    private val errorDelegate by lazy {
        BaseErrorDelegate(activity as AppCompatActivity, tagManager, get<OnSessionTimeOutListener>())
    }
    private val navigationProvider by inject<SecurPassNavigationProvider>()
    protected val tagManager by inject<TagManager>()
    val pulsarConfiguration: PulsarConfiguration by inject()

    // Set once a step-up result came back; the SecurPass screen is opened when the fragment is destroyed.
    private var stepUpCompleted = false

    /**
     * Null means no menu: shouldShowOptionsMenu returns false and onCreateOptionsMenu leaves the
     * menu alone.
     */
    open val menuResId: Int? = null

    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var stepUpLauncher: ActivityResultLauncher<String>


    constructor() : super()
    constructor(layout: Int) : super(layout)


    /**
     * Cancelling the step-up closes the whole host activity, not just this fragment.
     */
    override fun onCanceled() {
        activity?.finish()
    }

    override fun onSuccess() = noOp()

    override fun onAborted() = noOp()

    override fun onDismiss() {
        navigationProvider.openSecurPass(requireActivity())
    }

    protected open fun shouldShowOptionsMenu() = menuResId != null

    /**
     * Needs an AppCompatActivity host. The tinted up icon is built only when showHome is true. The
     * default colour is resolved from a theme attribute against this fragment's context.
     */
    fun initNavigationBar(
        toolbar: Toolbar,
        showHome: Boolean = false,
        showTitle: Boolean = true,
        buttonColor: ColorFactory = R.attr.c.fromAttribute(),
    ) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(showHome)
                it.setDisplayShowTitleEnabled(showTitle)
                if (showHome) {
                    val backIcon =
                        loadTintedDrawable(
                            R.drawable.g,
                            buttonColor.toColorInt(requireContext()),
                        )
                    it.setHomeAsUpIndicator(backIcon)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops every item already in the menu, including any the host added, so
        // only this resource's items stay.
        menuResId?.let {
            menu.clear()
            inflater.inflate(it, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs on each view creation, so a subclass overriding shouldShowOptionsMenu is asked
        // again every time the view is rebuilt.
        setHasOptionsMenu(shouldShowOptionsMenu())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun displayStepUpError(
        title: StringFactory,
        message: StringFactory,
        illustration: Int?,
        screenTitle: StringFactory?,
    ) {
        // The only action finishes the host activity, so dismissing the step-up error leaves the
        // screen.
        showGenericMessage(
            MessageOptions(
                screenTitle,
                title,
                message,
                illustration,
            ),
            ActionOptions(
                { finishHostActivity() },
                fromResources(R.string.o0),
            ),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here, before the fragment is created, meets the androidx rule that result
        // callers are registered early. A new launcher is created on each attach.
        val launcher =
            registerForActivityResult(StepUpContract(pulsarConfiguration)) { result ->
                handleStepUpResult(result)
            }
        stepUpLauncher = launcher
    }

    override fun onDestroy() {
        super.onDestroy()
        if (stepUpCompleted) {
            stepUpCompleted = false
            onDismiss()
        }
    }

    open fun isDismissible(): Boolean = false

    /**
     * For item R.id.g the answer is isDismissible(). By default that is false, so the item counts
     * as not handled and the framework keeps offering it to other handlers. Any other item goes to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId != R.id.g) {
            super.onOptionsItemSelected(item)
        } else {
            isDismissible()
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The callback disables itself so the dispatcher falls through to the next handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Because the callback turns itself off, only the first back press reaches it. After
            // that, presses skip it unless a subclass enables it again.
            isEnabled = false
            handleBackPress()
        }
    }

    open fun handleBackPress() {
        // With this fragment's callback disabled, this second dispatch goes to the next enabled
        // callback or to the activity's default back behaviour.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun finishHostActivity() {
        activity?.finish()
    }

    override fun showGenericMessage(
        messageOptions: MessageOptions,
        actionOptions: ActionOptions,
    ) = errorDelegate.showGenericMessage(messageOptions, actionOptions)

    override fun showGenericError(
        error: Throwable,
        screenTitle: StringFactory?,
        message: StringFactory?,
        retryAction: ((AppCompatDialogFragment) -> Unit)?,
        retryActionName: StringFactory?,
    ) = errorDelegate
        .showGenericError(error, screenTitle, message, retryAction, retryActionName)

    /**
     * Each lifecycle override calls its instrumentation hook before the framework callback.
     */
    override fun onPause() {
        InstrumentationCallbacks.k(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.n(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.q(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.t(this)
        super.onStop()
    }

    private fun handleStepUpResult(result: StepUpResult) {
        // The flag is set before the subclass handles the result, so onDestroy still opens
        // SecurPass even if onStepUpResult throws.
        stepUpCompleted = true
        onStepUpResult(result)
    }

    /**
     * Only works when the host is an AbstractActivity. For any other host, nothing is requested,
     * init is never run, and the call returns null.
     */
    fun requestAppPermissions(
        vararg perms: String,
        init: PermissionRequest.() -> Unit,
    ) = (activity as? AbstractActivity)?.withPermissions(*perms, init = init)

}
