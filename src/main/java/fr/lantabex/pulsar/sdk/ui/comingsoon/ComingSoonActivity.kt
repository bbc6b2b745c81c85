/*
 * Shows a placeholder screen whose title, header, message, navigation icon and illustration come
 * from intent extras. createArguments builds a Bundle under the same keys that initContent reads,
 * so callers attach it to the launching intent. A missing header or message leaves the layout's
 * own text in place.
 */
package fr.lantabex.pulsar.sdk.ui.comingsoon

import android.os.Bundle
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.ComingSoonActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.getTitle
import fr.lantabex.pulsar.sdk.utils.extension.android.setAdjustResize
import kotlin.LazyThreadSafetyMode

class ComingSoonActivity : AbstractActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ComingSoonActivityBinding.inflate(layoutInflater)
    }

    private var isModal = false

    override val isKeepAliveEnabled: Boolean
        get() = isModal

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        val title = intent.getTitle()
        // An icon value of -1 hides the home button and skips setting the up indicator, and a
        // missing extra falls back to R.drawable.g.
        val navigationIcon = intent.getIntExtra("extra_comingsoon_nav", R.drawable.g)
        binding.layout.illustration
                .setImageResource(intent.getIntExtra("extra_comingsoon_illustration", R.drawable.m))

        initNavigationBar(navigationIcon != -1, title != null)

        supportActionBar?.setTitle(title)
        navigationIcon.takeIf { it != -1 }?.let { supportActionBar?.setHomeAsUpIndicator(it) }

        setAdjustResize()

        intent.getStringExtra("extra_comingsoon_title")?.let { binding.layout.title.text = it }
        intent.getStringExtra("extra_comingsoon_message")?.let { binding.layout.message.text = it }
    }

    companion object {

        /**
         * The title goes under EXTRA_TITLE so that Intent.getTitle reads it back, and passing -1
         * as navigationIcon hides the navigation button.
         */
        fun createArguments(title: String?, header: String?, message: String?, navigationIcon: Int, illustration: Int) =
                Bundle().apply {
                    putString("EXTRA_TITLE", title)
                    putString("extra_comingsoon_title", header)
                    putString("extra_comingsoon_message", message)
                    putInt("extra_comingsoon_nav", navigationIcon)
                    putInt("extra_comingsoon_illustration", illustration)
                }
    }
}
