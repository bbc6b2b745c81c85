package fr.lantabex.pulsar.ui.widget.paging

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fr.lantabex.pulsar.R
import unnamed.PagingMediator
import unnamed.PagingState
import unnamed.dpToPx
import unnamed.getDrawableCompat
import unnamed.setDrawablesWithSize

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
    mainAction = findViewById(R.id.mainAction)
    previous = findViewById(R.id.previous)
    next = findViewById(R.id.next)
    label = findViewById(R.id.text)
  }

  fun bindPagingMediator(pagingMediator: PagingMediator) {
    // Each call replaces the click listeners, so only the latest mediator gets clicks.
    with (pagingMediator) {
      mainAction.setOnClickListener { onMainAction() }
      previous.setOnClickListener { onPrevious() }
      next.setOnClickListener { onNext() }
    }
  }

  internal fun setState(state: PagingState) {
    with (state) {
      // The state has fields named like these views, so the receiver must be explicit or the
      // state's own values would be targeted.
      this@Paging.previous.isEnabled = previousEnabled
      this@Paging.next.isEnabled = nextEnabled
      this@Paging.label.text = label
      // Optional icon shown at the end of the label, sized to 16dp
      this@Paging.label.setDrawablesWithSize(
              context.dpToPx(16),
              end = iconRes?.let { context.getDrawableCompat(it) }
      )
    }
  }
}
