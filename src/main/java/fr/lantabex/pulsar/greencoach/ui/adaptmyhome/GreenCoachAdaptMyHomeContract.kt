package fr.lantabex.pulsar.greencoach.ui.adaptmyhome

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Contract for the AdaptMyHome feature
 */
interface GreenCoachAdaptMyHomeContract {

    /**
     * Presenter for the AdaptMyHome feature
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Load the adapt my home menu
         */
        fun loadMenu()

        /**
         * Do something when a CTA is clicked
         * @param clickedCtaType the type of CTA clicked
         */
        fun onActionClicked(clickedCtaType: ActionType)
    }

    /**
     * View of the AdaptMyHome feature
     */
    interface View : BaseView<Presenter> {

        /**
         * Display the AdaptMyHome menu
         * @param adapterMenuList the menu to display
         */
        fun initializeAdaptMyHomeMenu(adapterMenuList: List<GreenCoachAdaptMyHomeDetails>)

        /**
         * Open the insure your landscaping work page, as a web page or as a deep link
         * @param url the url to open
         */
        fun goToInsureYourLandscapingWork(url: String)

        /**
         * Open the knows available help section of green coach module
         */
        fun openKnowHelpAvailable()

        /**
         * Open the right funding hub
         */
        fun openRightFundingHub()

        /**
         * Open eco gesture guide
         */
        fun openEcoGestureGuide()

        /**
         * Open my expenses
         */
        fun openEnergyExpenses()

        /**
         * Open cozynergy page
         */
        fun openHome(withPortal: Boolean)

        /**
         * Open Renovation Izi by EDF
         */
        fun openRenovationIziByEdf()

        /**
         * Open Estimate Green Label
         */
        fun openEstimateGreenLabel()
    }
}
