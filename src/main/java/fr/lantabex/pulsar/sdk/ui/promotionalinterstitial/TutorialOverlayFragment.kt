/*
 * Hosts a paged tutorial in a ViewPager and marks the user's place with either progress bullets or
 * a tab strip at the top or bottom. Subclasses supply the page fragments, one button model per
 * page, the tab position and whether bullets appear. Each page change, from a swipe or from
 * goToNextPage, moves the bullets, stores currentPosition, notifies the callback and rebinds both
 * buttons. The fragment's toolbar becomes the activity's action bar until onDestroy.
 */
package fr.lantabex.pulsar.sdk.ui.promotionalinterstitial

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.OnboardingContainerFragmentBinding
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingContainerCallback
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.getThemeColor

abstract class TutorialOverlayFragment<V : BaseView<out P>, P : BasePresenter<V>>
    : MvpFragment<V, P>(R.layout.onboarding_container_fragment) {

    private val binding by createViewBindingDelegate(OnboardingContainerFragmentBinding::bind)
    /**
     * Resolves to the fragment itself when a subclass also implements OnBoardingContainerCallback,
     * and to null otherwise, so page notifications are then skipped.
     */
    private val callback: OnBoardingContainerCallback? get() = this as? OnBoardingContainerCallback

    /**
     * Seeds the bullets and buttons in onViewCreated and is overwritten on every page selection.
     */
    var currentPosition = 0

    abstract val tabPosition: TabPosition

    abstract val pageItems: List<Fragment>
    /**
     * Read by page position, so it needs at least as many entries as pageItems or updateButtons
     * fails on later pages.
     */
    abstract val buttonModels: List<TutorialButtonModel>
    abstract val showProgressBullets: Boolean

    enum class TabPosition {
        POSITION_TOP,
        POSITION_BOTTOM
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tutorial_overlay_menu, menu)
    }

    override fun onDestroy() {
        // Undoes the setSupportActionBar call made in onViewCreated.
        super.onDestroy()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = binding.viewPager

        viewPager.adapter = ViewPagerAdapter(childFragmentManager, pageItems)
        if (showProgressBullets) {
            with(binding.progressBullets) {
                visibility = View.VISIBLE
                setBulletColor(requireContext().getThemeColor(R.attr.progressBulletColor))
                selectedBulletIndex = currentPosition
                bulletCount = pageItems.size
                // Inside this block the flag is true, so this always hides the top tab strip; the
                // when block below sets tab visibility again for the chosen position.
                binding.tabLayoutTop.visibility = if (showProgressBullets) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                createAnimator((1000)).start()
            }
        }

        when (tabPosition) {
            TabPosition.POSITION_TOP -> {
                binding.tabLayoutTop.visibility = if (showProgressBullets) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.tabLayoutBottom.visibility = View.GONE
                binding.tabLayoutTop.setupWithViewPager(binding.viewPager, true)
            }
            TabPosition.POSITION_BOTTOM -> {
                binding.tabLayoutTop.visibility = View.GONE
                binding.tabLayoutBottom.visibility = View.VISIBLE
                binding.tabLayoutBottom.setupWithViewPager(binding.viewPager, true)
            }
        }

        // Bound once here because the listener below only runs on later page changes.
        updateButtons(currentPosition)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Bullets are moved only when showProgressBullets made them visible in
                // onViewCreated.
                if (binding.progressBullets.visibility == View.VISIBLE) {
                    binding.progressBullets.selectedBulletIndex = position
                    binding.progressBullets.createAnimator((1000)).start()
                }
                currentPosition = position
                callback?.onPageSelected(position)
                updateButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(true)
    }

    private fun updateButtons(position: Int) {
        // Listeners are replaced, not added, so each button runs only the current page's action.
        val buttonModel = this@TutorialOverlayFragment.buttonModels[position]
        binding.secondaryButton.text = getString(buttonModel.validateButtonText)
        binding.secondaryButton.setOnClickListener {
            buttonModel.validateButtonAction()
        }
        buttonModel.cancelButtonText?.let { cancelButtonText ->
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.text = getString(cancelButtonText)
            binding.cancelButton.setOnClickListener {
                buttonModel.cancelButtonAction?.invoke()
            }
        } ?: run {
            binding.cancelButton.visibility = View.GONE
        }
    }

    protected fun goToNextPage() {
        // Changing the item triggers onPageSelected, which updates the bullets, buttons and
        // currentPosition.
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    /**
     * Returns the fragment instances from pageItems by position;
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed.
     */
    inner class ViewPagerAdapter(adapter: FragmentManager, private val items: List<Fragment>) :
        FragmentPagerAdapter(adapter, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Fragment {
            return items[position]
        }
    }
}
