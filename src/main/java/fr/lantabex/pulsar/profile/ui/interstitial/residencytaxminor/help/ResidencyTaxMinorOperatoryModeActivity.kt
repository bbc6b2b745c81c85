/*
 * Hosts the operatory mode help screen. It inflates the view binding and sends both the bottom
 * button and the close menu action to the presenter's closeHelp. Once the presenter calls back, it
 * finishes with RESULT_OK.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ResidencyTaxMinorOperatoryModeBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject

internal class ResidencyTaxMinorOperatoryModeActivity :
    MvpActivity<ResidencyTaxMinorlOperatoryModeContract.View, ResidencyTaxMinorlOperatoryModeContract.Presenter>(),
    ResidencyTaxMinorlOperatoryModeContract.View {
    override val presenter by inject<ResidencyTaxMinorlOperatoryModeContract.Presenter>()

    override val menuResId: Int = R.menu.menu_close

    /**
     * Inflated on first access in initContent2; NONE mode skips the locking that the default lazy
     * mode would do.
     */
    private val binding by lazy(NONE) {
        ResidencyTaxMinorOperatoryModeBinding.inflate(layoutInflater)
    }

    override fun finishWithResult() {
        // Both close paths end here with RESULT_OK, so the caller cannot tell button from cross by
        // the result code.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Passes false so the presenter tags the cross; returning true marks the close action as
     * handled.
     */
    override fun handleCloseAction(): Boolean {
        presenter.closeHelp(false)
        return true
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        val root = binding.root
        setContentView(root)
        initNavigationBar(false, true)
        binding.button.setOnClickListener { presenter.closeHelp(true) }
    }
}
