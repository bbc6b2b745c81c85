/*
 * Shows a screen telling the user that a card feature cannot be used. It reads the feature code
 * and the activating flag from the launching intent and passes them to the injected presenter. The
 * presenter then pushes texts back through the View contract. The title arrives first and switches
 * the loader to success. The error message arrives later and switches the loader to error, and the
 * loader's callback reveals a button that closes the screen with a result.
 */
package fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFeatureNotAllowedActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject

class CardFeatureNotAllowedActivity :
        MvpActivity<CardFeatureNotAllowedContract.View, CardFeatureNotAllowedContract.Presenter>(),
        CardFeatureNotAllowedContract.View {

    override val menuResId: Int = R.menu.card_feature_not_allowed

    /**
     * Koin resolves the presenter lazily, on first access of this property.
     */
    override val presenter: CardFeatureNotAllowedContract.Presenter by inject()

    /**
     * Inflated on first access from initContent2; NONE skips locking because the binding is only
     * touched from activity callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardFeatureNotAllowedActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // The intent supplies a feature code string, which is mapped to a UserFunctionServiceCode,
        // and the activating flag. Setup starts the presenter's work, so no title or message
        // appears before this call.
        presenter.setup(
            function = UserFunctionServiceCode.fromString(CardIntentHelper.getCardFeatureCode(intent)),
            isActivating = CardIntentHelper.isCardFeatureActive(intent)
        )
    }

    /**
     * The StringFactory needs a Context to become text, so the activity passes itself. The
     * presenter calls this before loading related persons, so the loader briefly shows success
     * before the error arrives.
     */
    override fun setMainTitle(mainTitle: StringFactory) {
        binding.toolbar.setTitle(mainTitle.resolveString(this))
        binding.featureLoader.showSuccess()
    }

    /**
     * Both texts are resolved against this activity before they reach the loader's error state.
     */
    override fun showActionNotAllowed(titleToDisplay: StringFactory, messageToDisplay: StringFactory) {
        binding.featureLoader.showError(
                titleToDisplay.resolveString(this),
                messageToDisplay.resolveString(this),
                {
                    // The action button appears only through this callback, and tapping it ends
                    // the screen through finishWithResult.
                    binding.primaryAction.visibility = View.VISIBLE
                    binding.primaryAction.setOnClickListener { finishWithResult() }
                }
        )
    }
}
