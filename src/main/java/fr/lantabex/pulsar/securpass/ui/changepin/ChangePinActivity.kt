/*
 * Hosts the change-PIN flow in one fragment container: the presenter sends each new ChangePinState
 * with the one before it, and render maps it to a PIN entry fragment or the success screen. Most
 * PIN steps are added on top of the previous one, while going back from confirmation to creation,
 * and reaching success, replace it. A back press runs one animator that fades the background and
 * slides the container down, and the activity finishes when that animator ends.
 */
package fr.lantabex.pulsar.securpass.ui.changepin

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.annotation.MenuRes
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.setLayoutFlags
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassChangePinBinding
import fr.lantabex.pulsar.securpass.domain.usecase.pin.ChangePinState
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmChangeProcessFragment
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import org.koin.android.ext.android.inject

class ChangePinActivity : MvpActivity<ChangePinContract.View, ChangePinContract.Presenter>(), ChangePinContract.View {

    override val presenter: ChangePinContract.Presenter by inject()
    override val isProbeOnResume: Boolean = false

    @MenuRes
    override val menuResId: Int = R.menu.change_pin

    /**
     * Built without locking, so it must only be read on the main thread; the first access inflates
     * the layout.
     */
    private val binding: SecurPassChangePinBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassChangePinBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Turns off the system transition, so it does not play over the background fade below.
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation)
        initNavigationBar(showHome = false)
        setLayoutFlags()
        // Animates the background to fully opaque; the exit animator later takes it back down from
        // 1 to 0.
        binding.background.animate().setDuration(animationDuration).alpha(1f).start()
    }

    /**
     * The platform long-animation time in milliseconds, shared by the entry fade and the exit
     * animator so both last the same time.
     */
    private val animationDuration: Long by lazy {
        resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
    private val keyListForPinScreen by lazy { VirtualKeyBoardItemAdapter.keys }

    /**
     * Back does not finish the activity at once: it starts the exit animation, and finish is
     * called when that animation ends.
     */
    override fun handleBackPressed() = startExitAnimation()

    /**
     * Each PIN step gets a new fragment with its own PinType, and all of them use
     * PinProcessType.CHANGE_PIN; a state not matched here draws nothing.
     */
    override fun render(currentState: ChangePinState, previousState: ChangePinState) {
        if (currentState is ChangePinState.VerifyCurrent) {
            showPinFragment(
                currentState,
                previousState,
                PinValidationFragment.create(
                    SecurPassNavigationContextInformation(PinType.MODIFICATION_VERIFY, PinProcessType.CHANGE_PIN),
                    keyListForPinScreen
                )
            )
        } else if (currentState is ChangePinState.PinCreation) {
            // Only the creation step passes displayDifferentPinError from the state on to the
            // fragment.
            showPinFragment(
                currentState,
                previousState,
                PinValidationFragment.create(
                    SecurPassNavigationContextInformation(PinType.MODIFICATION_NEW, PinProcessType.CHANGE_PIN),
                    keyListForPinScreen,
                    displayDifferentPinError = currentState.displayDifferentPinError
                )
            )
        } else if (currentState is ChangePinState.PinConfirmation) {
            showPinFragment(
                currentState,
                previousState,
                PinValidationFragment.create(
                    SecurPassNavigationContextInformation(PinType.MODIFICATION_CONFIRM, PinProcessType.CHANGE_PIN),
                    keyListForPinScreen
                )
            )
        } else if (currentState is ChangePinState.Success) {
            showConfirmChangeProcess()
        }
    }

    private fun showPinFragment(currentState: ChangePinState, previousState: ChangePinState, fragment: PinValidationFragment) {
        // Going back from confirmation to a new pin creation replaces the current screen
        if ((previousState is ChangePinState.PinConfirmation)
            && currentState == ChangePinState.PinCreation()
        ) {
            // The new fragment replaces the top one, and the outgoing fragment plays the step exit
            // animation. A creation state only matches when it equals PinCreation() built with no
            // arguments; one whose values differ from those defaults takes the add branch.
            replaceFragment(
                R.id.fragment_container, fragment,
                animation = FragmentAnimationTransaction(R.anim.no_animation, R.anim.step_exit)
            )
        } else {
            // Only the first step, VerifyCurrent, uses the screen-level enter animation; the
            // creation and confirmation steps use the step animation.
            val enterAnimation = if (currentState == ChangePinState.VerifyCurrent) {
                R.anim.screen_enter
            } else {
                R.anim.step_enter
            }
            // Stacks the new fragment on the current one rather than replacing it; the fragment
            // underneath plays no exit animation.
            addFragment(
                R.id.fragment_container, fragment,
                animation = FragmentAnimationTransaction(enterAnimation, R.anim.no_animation)
            )
        }
    }

    private fun showConfirmChangeProcess() {
        replaceFragment(
            frameId = R.id.fragment_container,
            fragment = ConfirmChangeProcessFragment.newInstance(
                confirmProcessType = ConfirmProcessType.CHANGE_PIN
            ),
            animation = FragmentAnimationTransaction(R.anim.screen_enter, R.anim.no_animation)
        )
    }

    /**
     * Start exit animation and finish on end
     */
    private fun startExitAnimation() {
        // The value runs from 1 to 0, and each frame goes to updateAnimationFrame, which uses it
        // both as alpha and as the inverse of the slide.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = this@ChangePinActivity.animationDuration
            addUpdateListener(this@ChangePinActivity::updateAnimationFrame)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // ignore
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The pending transition is overridden right after finish, so no system exit
                    // animation plays after the custom one.
                    this@ChangePinActivity.finish()
                    this@ChangePinActivity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // ignore
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // ignore
                }
            })
        }.start()
    }

    /**
     * Update the background and the frame of the activity during the animation
     *
     * @param animation, the animation of the activity
     */
    private fun updateAnimationFrame(animation: ValueAnimator) {
        // Example: at 0.25 the background alpha is 0.25 and the container sits (1 - 0.25) * 2000 =
        // 1500 pixels lower; at 0 it is transparent and 2000 pixels down.
        val value = animation.animatedValue as Float
        // Fade the black background
        binding.background.alpha = value

        // Move the fragment container
        binding.fragmentContainer.translationY = (1 - value) * DISTANCE_TO_MOVE
    }

    companion object {
        /**
         * The exit slide distance in pixels, reached when the animated value hits 0.
         */
        private const val DISTANCE_TO_MOVE = 2000
    }
}
