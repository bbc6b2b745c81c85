/*
 * Inflates the paging layout into itself and looks up its four child views. bindPagingMediator
 * forwards clicks on the main action, previous and next views to the mediator. setState is called
 * separately to copy a PagingState onto the buttons' enabled flags and onto the label's text and
 * end icon.
 */
package fr.lantabex.pulsar.ui.widget.paging

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fr.lantabex.pulsar.R
import fr.lantabex.pulsar.ui.utils.dpToPx
import fr.lantabex.pulsar.ui.utils.getDrawableCompat
import fr.lantabex.pulsar.ui.utils.setCompoundDrawableSizes

class Paging @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val mainAction: View
  private val previous: ImageView
  private val next: ImageView
  private val label: TextView

  init {
    inflate(context, R.layout.paging, this)
    // With the !! operator, construction throws at once if the inflated layout lacks any of these
    // ids.
    mainAction = findViewById<View>(R.id.mainAction)!!
    previous = findViewById<ImageView>(R.id.previous)!!
    next = findViewById<ImageView>(R.id.next)!!
    label = findViewById<TextView>(R.id.text)!!
  }

  fun bindPagingMediator(pagingMediator: PagingMediator) {
    with (pagingMediator) {
      mainAction.setOnClickListener { onMainAction() }
      previous.setOnClickListener { onPrevious() }
      next.setOnClickListener { onNext() }
    }
  }

  internal fun setState(state: PagingState) {
    with (state) {
      // Inside with(state), label refers to PagingState's own field, so the view fields are
      // qualified with this@Paging to tell them apart.
      this@Paging.previous.isEnabled = previousEnabled
      this@Paging.next.isEnabled = nextEnabled
      this@Paging.label.text = label
      // Optional icon shown at the end of the label, sized to 16dp
      this@Paging.label.setCompoundDrawableSizes(
              this@Paging.dpToPx(16),
              right = iconRes?.let { context.getDrawableCompat(it) }
      )
    }
  }
}
