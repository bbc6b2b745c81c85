@file:JvmName("FragmentViewBindingDelegateKt")

package fr.lantabex.pulsar.sdk.ui.utils.delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates a new view binding delegate for this fragment.
 *
 * @param viewBindingFactory the function creating the view binding from the fragment's view.
 */
fun <T : ViewBinding> Fragment.createViewBindingDelegate(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
