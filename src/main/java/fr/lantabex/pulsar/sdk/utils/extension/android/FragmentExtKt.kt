/*
 * Fragment helpers: resource lookups through the hosting activity, child-fragment replacement with
 * an optional back stack, animations and state-loss commit, and a lazily evaluated argument
 * reader.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getFragmentColor(@ColorRes resId: Int) = ContextCompat.getColor(requireActivity(), resId)

fun Fragment.getFragmentDrawable(@DrawableRes resId: Int): Drawable? =
    AppCompatResources.getDrawable(requireActivity(), resId)

fun Fragment.replaceFragmentWithAnimations(
    @IdRes frameId: Int,
    fragment: Fragment,
    @AnimRes animIn: Int,
    @AnimRes animOut: Int,
    addBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
) {
    // This uses the child manager, so frameId must be a container inside this fragment's own view.
    val transaction = childFragmentManager.beginTransaction()

    // The back stack entry is named after the container id, so 42 becomes "42".
    if (addBackStack) transaction.addToBackStack(frameId.toString())

    // Custom animations apply only to operations added after this call, so it must come before
    // replace.
    transaction.setCustomAnimations(animIn, animOut)
    transaction.replace(frameId, fragment)

    // commit throws once the host state is saved, while the other variant accepts that the change
    // may be lost.
    if (allowStateLoss) transaction.commitAllowingStateLoss()
    else transaction.commit()
}

fun Fragment.replaceFragment(
    @IdRes frameId: Int,
    fragment: Fragment,
    addBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
) {
    val transaction = childFragmentManager.beginTransaction()

    if (addBackStack) transaction.addToBackStack(frameId.toString())

    transaction.replace(frameId, fragment)

    if (allowStateLoss) transaction.commitAllowingStateLoss()
    else transaction.commit()
}

/**
 * Returns a provider reading [key] from the fragment arguments, falling back to [defaultValue].
 */
inline fun <reified T : Any> Fragment.param(key: String, defaultValue: T? = null): () -> T = {
    arguments?.let {
        // Null arguments or an absent key fall back to defaultValue, and then to
        // IllegalStateException; below API 33, a value of the wrong type also becomes null through
        // as?.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            it.getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") it.get(key) as? T
    } ?: defaultValue
        ?: throw IllegalStateException("Missing intent parameter for key: $key")
}
