/*
 * Displays the address-update screen and forwards its events to an injected
 * AddressUpdatePresenter. onCreateScreen shows the lazily inflated layout and resets the toolbar,
 * and only then notifies the presenter. initCloseButton and closeScreen implement
 * AddressUpdateView and are not called from this class.
 */
package fr.lantabex.pulsar.profile.ui.address

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import unnamed.AddressUpdateBinding
import unnamed.AddressUpdatePresenter
import unnamed.AddressUpdateView
import unnamed.R
import unnamed.finishWithoutAnimation
import unnamed.injectionContainer

class AddressUpdateActivity : MvpActivity<AddressUpdateView, AddressUpdatePresenter>(), AddressUpdateView {

    override val titleResId = R.string.navigation_item_profile

    override val presenter: AddressUpdatePresenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        injectionContainer().get(AddressUpdatePresenter::class, null, null)
    }

    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) { AddressUpdateBinding.inflate(layoutInflater) }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        resetToolbar(isColoredStatusBarIcons = false)
        presenter.onViewCreated()
    }

    override fun initCloseButton() {
        // The listener is set on the whole app bar layout, so a tap anywhere on it asks the
        // presenter to close.
        with(binding.appBarLayoutToolbar) {
            setOnClickListener { presenter.onCloseClicked() }
            visibility = View.VISIBLE
        }
    }

    override fun closeScreen() {
        finishWithoutAnimation()
    }

}
