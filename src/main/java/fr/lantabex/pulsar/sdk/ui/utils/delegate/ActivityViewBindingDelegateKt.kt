@file:JvmName("ActivityViewBindingDelegateKt")

package fr.lantabex.pulsar.sdk.ui.utils.delegate

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Lazily inflates the activity's view binding with the activity's layout inflater.
 *
 * @param bindingInflater the inflating function of the `ViewBinding`.
 */
internal inline fun <T : ViewBinding> AppCompatActivity.viewBinding(noinline bindingInflater: (LayoutInflater) -> T) =
    lazy { bindingInflater.invoke(layoutInflater) }
