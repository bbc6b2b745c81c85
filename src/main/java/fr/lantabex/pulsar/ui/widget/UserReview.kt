/*
 * Card with five star views for picking a rating. Tapping a star sets the review and notifies the
 * listener, while setting review from code only redraws the stars. Which stars appear selected
 * follows from the review's ordinal, through updateStars.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.UserreviewContentBinding

class UserReview : MaterialCardView {

    private val starViews: Array<ImageView>

    private var currentReview = Review.NOT_DEFINED

    /**
     * Setting this from code redraws the stars but never calls the click listener.
     */
    var review: Review
        get() = currentReview
        set(value) {
            currentReview = value
            updateStars(value)
        }

    private var onClickListener: ((Review) -> Unit) = {}

    fun setOnClick(listener: (Review) -> Unit) {
        onClickListener = listener
    }


    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = R.attr.l) : super(context, attrs, defStyleAttr) {

        val binding = UserreviewContentBinding.inflate(LayoutInflater.from(context), this)
        starViews = arrayOf(
                binding.userreviewStar0,
                binding.userreviewStar1,
                binding.userreviewStar2,
                binding.userreviewStar3,
                binding.userreviewStar4
        )


        starViews.indices.forEach { i ->
            starViews[i].setOnClickListener {
                // Star i maps to entries[i + 1], so entry 0 is the state with no star selected.
                // Tapping index 2 gives ordinal 3 and selects stars 0 to 2. Review needs at least
                // six entries for the last star.
                review = Review.entries[i + 1]
                updateStars(currentReview)
                onClickListener.invoke(currentReview)
            }
        }

        if (isInEditMode) {
            // The preview only draws a random rating; currentReview stays unchanged.
            updateStars(Review.entries.random())
        }
    }

    // Stars below the review's ordinal are shown as selected
    private fun updateStars(review: Review) {
        var i = 0
        starViews.forEach { star ->
            star.isSelected = i < review.ordinal
            i++
        }
    }
}
