package fr.lantabex.pulsar.sdk.utils.navigation

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.removeFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.removeFragmentWithAnimation
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment

/**
 * Just a simple Helper to manage fragments
 */
interface FragmentNavigator {
    /**
     * Container that replace and add place fragments into. Implementers must return a view id that
     * exists in their layout.
     */
    @get:IdRes
    val containerId: Int

    /**
     * Replace current fragment with a new one, using default animation
     * @param fragment Fragment to replace current one
     */
    fun replaceWithDefaultAnimations(fragment: Fragment) {
        // The same animation pair is used when pushing and when popping, so going back plays the
        // same enter and exit as going forward.
        replace(
            fragment = fragment,
            animation = FragmentAnimationTransaction(
                enter = R.anim.a,
                exit = R.anim.e,
                popEnter = R.anim.a,
                popExit = R.anim.e
            )
        )
    }

    /**
     * Add a fragment over the current one, using default animation, and keep it in the back stack
     * @param fragment Fragment to add
     * @param isHorizontal If true, the fragment slides in from the side, else from the bottom
     */
    fun addWithDefaultAnimations(fragment: Fragment, isHorizontal: Boolean = false) {
        add(
            fragment = fragment,
            animation = if (isHorizontal) {
                FragmentAnimationTransaction(enter = R.anim.d, exit = R.anim.a, popEnter = R.anim.a, popExit = R.anim.g)
            } else {
                FragmentAnimationTransaction(enter = R.anim.b, exit = R.anim.a, popEnter = R.anim.a, popExit = R.anim.e)
            },
            addBackStack = true
        )
    }

    /**
     * Replace current fragment with a new one
     *
     * @param fragment Fragment to replace the current one
     * @param animation Optional animation
     * @param addBackStack If true, fragment is added to backStack. Default behavior: false
     * @param allowStateLoss If false, it will crash if the transaction occurs on a saved state. Default behavior: false
     */
    fun replace(
        fragment: Fragment,
        animation: FragmentAnimationTransaction? = null,
        addBackStack: Boolean = false,
        allowStateLoss: Boolean = false
    ) {
        // The default only works when the implementer is itself a FragmentActivity. Any other
        // implementer must override this method, or every call throws.
        if (this is FragmentActivity) {
            replaceFragment(
                containerId, fragment, animation,
                addBackStack, allowStateLoss
            )
        } else {
            throw RuntimeException("Virtual method FragmentNavigator.replace(...) not defined in child.")
        }
    }

    /**
     * Add a fragment
     *
     * @param fragment Fragment to add
     * @param animation Optional animation
     * @param addBackStack If true, fragment is added to backStack. Default behavior: false
     * @param allowStateLoss If false, it will crash if the transaction occurs on a saved state. Default behavior: false
     */
    fun add(
        fragment: Fragment,
        animation: FragmentAnimationTransaction? = null,
        addBackStack: Boolean = false,
        allowStateLoss: Boolean = false
    ) {
        // Same rule as replace: an implementer that is not an activity must override this.
        if (this is FragmentActivity) {
            addFragment(
                containerId, fragment, animation,
                addBackStack, allowStateLoss
            )
        } else
            throw RuntimeException("Virtual method FragmentNavigator.add(...) not defined in child.")
    }

    /**
     * Remove the given fragment
     *
     * @param fragment Fragment to remove
     */
    fun remove(fragment: Fragment, @AnimRes animIn: Int?, @AnimRes animOut: Int?) {
        if (this is FragmentActivity) {
            // The animation is applied only when both ids are given. If either one is null, the
            // fragment is removed with no animation.
            if (animIn != null && animOut != null) {
                this.removeFragmentWithAnimation(fragment, animIn, animOut)
            } else {
                this.removeFragment(fragment)
            }
        } else {
            throw RuntimeException("Virtual method FragmentNavigator.remove(...) not defined in child.")
        }
    }

    /**
     * Open a new Fragment in a modal style
     * @param fragment Fragment to change
     * @param addBackStack If true, fragment is added to backStack. Default behavior: false
     * @param allowStateLoss If false, it will crash if the transaction occurs on a saved state. Default behavior: false
     */
    fun modal(fragment: Fragment, addBackStack: Boolean = false, allowStateLoss: Boolean = false) {
        // A modal is an add, not a replace, so the current fragment stays in the container under
        // the new one.
        add(
            fragment = fragment,
            animation = FragmentAnimationTransaction(
                enter = R.anim.b,
                exit = R.anim.a,
                popEnter = R.anim.a,
                popExit = R.anim.e
            ),
            addBackStack = addBackStack,
            allowStateLoss = allowStateLoss
        )
    }
}
