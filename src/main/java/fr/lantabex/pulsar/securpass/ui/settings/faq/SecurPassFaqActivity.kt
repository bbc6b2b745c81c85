/*
 * Shows FAQ topics in a list, with the presenter injected through Koin. initContent2 sets the
 * inflated layout and configures the list. The presenter then calls showLoader, showTopics or
 * hideLoader, and item clicks go back to it.
 */
package fr.lantabex.pulsar.securpass.ui.settings.faq

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.faq.FaqItemAdapter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.securpass.databinding.SecurPassFaqActivityBinding
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

internal class SecurPassFaqActivity :
    MvpActivity<SecurPassFaqContract.View, SecurPassFaqContract.Presenter>(), SecurPassFaqContract.View {

    private val presenterDelegate by inject<SecurPassFaqContract.Presenter>()
    /**
     * Inflated on first access, which happens in initContent2; no locking is used, so it must be
     * reached from a single thread.
     */
    private val bindingDelegate by lazy(LazyThreadSafetyMode.NONE) { SecurPassFaqActivityBinding.inflate(layoutInflater) }
    private val binding
        get() = bindingDelegate

    private val adapter = GenericRecyclerViewAdapter<FaqItemAdapter>()

    override val presenter get() = presenterDelegate

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        with(binding.faq) {
            adapter = this@SecurPassFaqActivity.adapter
            addDefaultDivider()
            // Without an item animator, replacing the whole list on each expand or collapse shows
            // no change animation.
            itemAnimator = null
            setHasFixedSize(false)
            isVisible = true
        }
    }

    override fun showTopics(topics: List<FaqTopic>) =
        binding.faqLoader.hide {
            // Replaces every item on each call, wrapping each topic with a click callback bound to
            // the presenter.
            adapter.updateItems(topics.map { topic ->
                FaqItemAdapter(
                    faq = topic,
                    onFaqItemClicked = presenter::onFaqItemClicked
                )
            })
        }

    override fun showLoader() {
        binding.faqLoader.show()
    }
    override fun hideLoader() = binding.faqLoader.hide()
}
