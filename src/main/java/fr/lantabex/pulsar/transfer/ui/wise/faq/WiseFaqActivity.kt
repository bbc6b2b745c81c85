/*
 * Shows the FAQ screen for its injected presenter: initContent2 sets the content view, the
 * navigation bar and the page-load tag, then attaches one shared adapter to the recycler. The
 * presenter drives the screen through showLoader, hideLoader and showFaqContent. Each content
 * update wraps every topic in a FaqItemAdapter whose clicks go back to
 * presenter::onFaqItemClicked, which leads to a new list for showFaqContent.
 */
package fr.lantabex.pulsar.transfer.ui.wise.faq

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.faq.FaqItemAdapter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWiseFaqBinding
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

internal class WiseFaqActivity : MvpActivity<WiseFaqContract.View, WiseFaqContract.Presenter>(), WiseFaqContract.View {

    private val viewBinding: TransferWiseFaqBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWiseFaqBinding.inflate(layoutInflater)
    }

    override val presenter: WiseFaqContract.Presenter by inject()

    // toolbar menu resource
    override val menuResId = R.menu.transfer_wiseentry_menu_simple

    /**
     * Created once and reused; showFaqContent replaces its items on every emission instead of
     * building a new adapter.
     */
    private val adapter: GenericRecyclerViewAdapter<FaqItemAdapter> = GenericRecyclerViewAdapter<FaqItemAdapter>()

    private val binding: TransferWiseFaqBinding
        get() = viewBinding

    override fun showFaqContent(content: List<FaqTopic>) {
        binding.faqLoader.hide {
            adapter.updateItems(
                content.map { topic ->
                    FaqItemAdapter(topic, onFaqItemClicked = presenter::onFaqItemClicked)
                }
            )

            with(binding.faqRecyclerView) {
                visibility = View.VISIBLE
            }

        }
    }


    override fun showLoader() {
        binding.faqLoader.showLoadRes(R.string.infinitelist_searchpanel_loading)
    }

    override fun hideLoader() {
        binding.faqLoader.hide()
    }

    private fun setupRecyclerView(){
        with(binding.faqRecyclerView) {
            // With a null animator, item changes such as a topic expanding appear without
            // animation.
            itemAnimator = null
            setHasFixedSize(false)
            // The name is qualified because inside with, the bare name adapter would refer to the
            // RecyclerView's own property.
            adapter = this@WiseFaqActivity.adapter
            addDefaultDivider()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        initNavigationBar(false, true)

        tagManager.tag("virements_application_Pageload_virement-transferwiseFAQ")

        setupRecyclerView()
    }

}
