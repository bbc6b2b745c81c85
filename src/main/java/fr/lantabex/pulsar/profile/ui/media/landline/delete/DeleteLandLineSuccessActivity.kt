/*
 * Shows the confirmation screen after a landline is deleted. It inflates its layout binding, sets
 * up the navigation bar with a title and no home button, and closes itself when the button is
 * tapped.
 */
package fr.lantabex.pulsar.profile.ui.media.landline.delete

import android.os.Bundle
import fr.lantabex.pulsar.profile.databinding.DeleteLandlineSuccessActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import org.koin.android.ext.android.inject

internal class DeleteLandLineSuccessActivity :
    MvpActivity<DeleteLandLineSuccessContract.View, DeleteLandLineSuccessContract.Presenter>(),
    DeleteLandLineSuccessContract.View {
    override val presenter: DeleteLandLineSuccessContract.Presenter by inject()
    /**
     * Inflated on first use in initContent2. The NONE mode adds no locking, so it must only be
     * touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DeleteLandlineSuccessActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false, showTitle = true)

        binding.button.setOnClickListener { finish() }
    }
}
