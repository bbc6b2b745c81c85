/*
 * Defines the two-way MVP contract for one promotional news screen: the view passes user actions
 * to the presenter, and the presenter drives the view by filling the header and showing or hiding
 * the illustration and the two buttons.
 */
package fr.lantabex.pulsar.login.ui.onboarding.news

import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface PromoNewsContract {

    interface Presenter : BasePresenter<View> {
        /**
         * Triggered when user click on the toolbar menu item
         */
        fun onSkip()

        /**
         * Entry point that renders a whole news item; the view calls it once it has the item.
         */
        fun showNews(promoNews: Promo.News)

        fun onSecondaryClick(promoNews: Promo.News)

        fun onPrimaryClick(promoNews: Promo.News)
    }

    interface View : BaseView<Presenter> {
        fun showHeader(titlePopin: String, title: String, description: String)

        fun showSecondaryButton(news: Promo.News, title: String)

        fun displayPrimaryButton(news: Promo.News, title: String)

        fun showIllustration(illustration: String)

        fun hideSecondaryButton()

        fun hidePrimaryButton()

        fun hideIllustration()
    }

}
