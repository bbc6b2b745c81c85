package fr.lantabex.pulsar.sdk.utils.extension.android

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import fr.lantabex.pulsar.sdk.R

/**
 * Add a fragment to a [FragmentActivity]
 *
 * @receiver FragmentActivity
 * @param frameId Int
 * @param fragment Fragment
 * @param animation FragmentAnimationTransaction?
 * @param addBackStack Boolean
 * @param allowStateLoss Boolean
 * @param tag String?
 */
fun FragmentActivity.addFragment(
    @IdRes frameId: Int,
    fragment: Fragment,
    animation: FragmentAnimationTransaction? = null,
    addBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
    tag: String? = null
) {
    commitTransaction(
        animation,
        addBackStack,
        allowStateLoss
    ) {
        add(frameId, fragment, tag)
    }
}

/**
 * Animations are set before the caller's operation runs, because custom animations only apply to
 * operations added after them.
 */
private fun FragmentActivity.commitTransaction(
    animation: FragmentAnimationTransaction?,
    addBackStack: Boolean,
    allowStateLoss: Boolean,
    transaction: FragmentTransaction.() -> FragmentTransaction
) {
    supportFragmentManager.beginTransaction().apply {
        if (addBackStack) {
            // This back stack entry has no name, so it cannot be popped by name.
            addToBackStack(null)
        }

        animation?.let {
            // Destructuring is positional, so the component order must stay enter, exit, popEnter,
            // popExit.
            val (enter, exit, popEnter, popExit) = it
            // Animations are applied only when both enter and exit are set. Pop animations are
            // added only if both of them are set too.
            if (enter != null && exit != null) {
                if (popEnter != null && popExit != null) {
                    setCustomAnimations(enter, exit, popEnter, popExit)
                } else {
                    setCustomAnimations(enter, exit)
                }
            }
        }

        transaction()

        if (allowStateLoss) commitAllowingStateLoss() else commit()
    }
}

/**
 * Delete a fragment from a [FragmentActivity]
 *
 * @receiver FragmentActivity
 * @param fragment Fragment
 */
fun FragmentActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        remove(fragment)
        commit()
    }
}

/**
 * Delete a fragment from a [FragmentActivity] with an animation
 *
 * @receiver FragmentActivity
 * @param fragment Fragment
 * @param animIn Int
 * @param animOut Int
 */
fun FragmentActivity.removeFragmentWithAnimation(
    fragment: Fragment,
    @AnimRes animIn: Int,
    @AnimRes animOut: Int
) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(animIn, animOut)
        remove(fragment)
        commit()
    }
}

/**
 * Delete fragment specified by a tag
 *
 * @receiver FragmentActivity
 * @param tag String
 */
fun FragmentActivity.removeFragmentByTag(tag: String) {
    val fragment = supportFragmentManager.findFragmentByTag(tag)

    // If no fragment has this tag, no transaction is started.
    fragment?.let {
        supportFragmentManager.beginTransaction().apply {
            remove(it)
            commit()
        }
    }
}

/**
 * Replace a fragment from a [FragmentActivity]
 *
 * @receiver FragmentActivity
 * @param frameId Int
 * @param fragment Fragment
 * @param animation FragmentAnimationTransaction?
 * @param addBackStack Boolean
 * @param allowStateLoss Boolean
 * @param tag String?
 */
fun FragmentActivity.replaceFragment(
    @IdRes frameId: Int,
    fragment: Fragment,
    animation: FragmentAnimationTransaction? = null,
    addBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
    tag: String? = null
) {
    commitTransaction(
        animation,
        addBackStack,
        allowStateLoss
    ) {
        replace(frameId, fragment, tag)
    }
}

/**
 * Replace a fragment in a [FragmentActivity] with animations
 *
 * @receiver FragmentActivity
 * @param frameId Int
 * @param fragment Fragment
 * @param addBackStack Boolean
 * @param tag String?
 */
fun FragmentActivity.replaceFragmentWithAnimations(
    @IdRes frameId: Int,
    fragment: Fragment,
    addBackStack: Boolean = false,
    tag: String? = null
) {

    supportFragmentManager.beginTransaction().apply {
        if (addBackStack) {
            // The entry is named after the container id, for example 2131 becomes "2131", so it
            // can be popped by that name.
            addToBackStack(frameId.toString())
        }
        // This call comes before replace so the animations apply to it.
        setCustomAnimations(
            R.anim.d,
            R.anim.f,
            R.anim.c,
            R.anim.g
        )
        replace(frameId, fragment, tag)
        commit()
    }
}
