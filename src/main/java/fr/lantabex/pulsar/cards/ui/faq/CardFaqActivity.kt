/*
 * Shows a list of FAQ topics driven by an injected presenter that is built with the section key
 * from the launching intent. Each start asks the presenter to load topics. The presenter then
 * calls back into the view to show the loader, deliver a title and topic list, scroll or close.
 * Item adapters hold references to the presenter's load and click methods, so drilling into a
 * topic goes back through the presenter. Back presses are handed to the presenter as well.
 */
package fr.lantabex.pulsar.cards.ui.faq

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.cards.databinding.CardFaqActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.faq.FaqItemAdapter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CardFaqActivity : MvpActivity<CardFaqContract.View,
        CardFaqContract.Presenter>(), CardFaqContract.View {

    /**
     * Created on first access, so the intent must already hold the section key; that key is passed
     * as the injection parameter.
     */
    override val presenter: CardFaqContract.Presenter by inject {
        parametersOf(
            CardIntentHelper.getSectionKey(
                intent
            )
        )
    }

    private val binding: CardFaqActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardFaqActivityBinding.inflate(layoutInflater)
    }

    /**
     * Lives as long as the activity; setupRecyclerView attaches it and showContent replaces its
     * items.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.faqRecycler.run {
            layoutManager = LinearLayoutManager(this@CardFaqActivity)
            // Without an item animator, each item replacement from showContent is applied with no
            // animation.
            setItemAnimator(null)
            setHasFixedSize(false)
            adapter = this@CardFaqActivity.adapter
            addDefaultDivider()
        }
    }

    override fun showLoading() {
        binding.faqRecycler.visibility = View.GONE
        binding.faqLoader.show()
    }

    override fun showContent(faq: List<FaqTopic>, title: StringFactory) {
        // Title, items and list visibility are set inside the block given to hide, so the list is
        // shown only from that block.
        binding.faqLoader.hide {
            supportActionBar?.title = title.resolveString(this@CardFaqActivity)
            // Every call rebuilds all item adapters from the new list; each can ask the presenter
            // to load a topic or report a click.
            adapter.updateItems(faq.map { item ->
                FaqItemAdapter(item, presenter::loadTopic, presenter::onFaqItemClicked)
            })
            binding.faqRecycler.visibility = View.VISIBLE
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun scrollToPosition(position: Int) {
        binding.faqRecycler.scrollToPosition(position)
    }

    /**
     * Passes no parent, so the default null is used on every start, including returns from other
     * screens.
     */
    override fun onStart() {
        super.onStart()
        presenter.loadTopic()
    }

    /**
     * Whether back closes the screen is left to the presenter, which can call closeScreen.
     */
    override fun handleBackPressed() {
        presenter.onBack()
    }
}
