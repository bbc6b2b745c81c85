/*
 * Runs the consent learn-more screen, showing its layout with an up button and underlining the
 * body text. A tap on that text asks the injected presenter for the data-protection URL, and the
 * presenter hands the URL back through openUrl.
 */
package fr.lantabex.pulsar.profile.ui.consent.learnmore

import android.graphics.Paint
import android.os.Bundle
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ConsentLearnMoreActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl as launchUrl
import org.koin.android.ext.android.inject

internal class ConsentRgpdLearnMoreActivity :
    MvpActivity<ConsentRgpdLearnMoreContract.View, ConsentRgpdLearnMoreContract.Presenter>(),
    ConsentRgpdLearnMoreContract.View {
    override val presenter: ConsentRgpdLearnMoreContract.Presenter by inject()
    override val menuResId: Int? = R.menu.c

    /**
     * Inflated on first access, which happens in initContent2; NONE skips locking.
     */
    private val binding: ConsentLearnMoreActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ConsentLearnMoreActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.bodyText.apply {
            // ORs in the underline flag so existing paint flags stay set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { presenter.openRgpdUrl() }
        }
    }

    /**
     * Calls the aliased openUrl extension; the alias keeps this override from calling itself.
     */
    override fun openUrl(url: String) = launchUrl(url)
}
