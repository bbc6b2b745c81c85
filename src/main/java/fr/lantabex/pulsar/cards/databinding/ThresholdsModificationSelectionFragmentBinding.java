/*
 * Wraps the selection layout that ThresholdsIncreaseActivityBinding embeds; that binding finds the
 * included root under R.id.v6 and passes it to bind here. bind walks fourteen ids in a fixed
 * order, reuses the root as contentLayout and throws naming the first absent id. A successful
 * binding therefore has all fifteen view fields non-null. No inflate method exists, so the view
 * passed to bind must already be inflated.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class ThresholdsModificationSelectionFragmentBinding implements ViewBinding {
  public final Divider divider;

  public final ImageView imageView;

  public final TextView firstTextView;

  public final RecyclerView recyclerView;

  public final TextView secondTextView;

  /**
   * The same object as the root, not a separate child.
   */
  public final ConstraintLayout contentLayout;

  public final TextView increaseAvailableInfo;

  public final NestedScrollView scrollView;

  public final InfoBox securPassInfoBox;

  public final MaterialButton button;

  /**
   * A distinct ConstraintLayout found by the R.id.q6 lookup, separate from both the root and
   * contentLayout.
   */
  public final ConstraintLayout secondContentLayout;

  public final MaterialCardView cardView;

  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView modificationTime;

  @NonNull
  public final MaterialCardView thresholdsIncreaseContainerAction;

  private final ConstraintLayout rootLayout;

  /**
   * The parameter order mirrors bind; four parameters are TextView, two are ConstraintLayout and
   * two are MaterialCardView, so swapping any pair of the same type would still compile yet wire
   * the wrong views.
   */
  private ThresholdsModificationSelectionFragmentBinding(ConstraintLayout rootLayout,
      Divider divider,
      ImageView imageView,
      TextView firstTextView,
      RecyclerView recyclerView,
      TextView secondTextView,
      ConstraintLayout contentLayout,
      TextView increaseAvailableInfo,
      NestedScrollView scrollView,
      InfoBox securPassInfoBox,
      MaterialButton button,
      ConstraintLayout secondContentLayout,
      MaterialCardView cardView,
      ContentLoadingProgressBar progressBar,
      @NonNull TextView modificationTime,
      @NonNull MaterialCardView thresholdsIncreaseContainerAction) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.recyclerView = recyclerView;
    this.secondTextView = secondTextView;
    this.contentLayout = contentLayout;
    this.increaseAvailableInfo = increaseAvailableInfo;
    this.scrollView = scrollView;
    this.securPassInfoBox = securPassInfoBox;
    this.button = button;
    this.secondContentLayout = secondContentLayout;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.modificationTime = modificationTime;
    this.thresholdsIncreaseContainerAction = thresholdsIncreaseContainerAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When called from ThresholdsIncreaseActivityBinding.bind, the view under R.id.v6 becomes this
   * binding's root and must be a ConstraintLayout.
   */
  public static ThresholdsModificationSelectionFragmentBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.D2;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.J3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.K3;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.L3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.M3;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast follows five successful lookups. Example: a root of the wrong type missing
      // R.id.D2 reports D2, while one with the first five views present throws ClassCastException
      // here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.v4;
      TextView increaseAvailableInfo = ViewBindings.findChildViewById(rootView, id);
      if (increaseAvailableInfo == null) {
        break missingId;
      }

      id = R.id.l5;
      // Requested as a NestedScrollView, whereas ThresholdsBalanceActivityBinding looks up the
      // same R.id.l5 as a ScrollView; each search covers only its own tree.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.I5;
      InfoBox securPassInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (securPassInfoBox == null) {
        break missingId;
      }

      id = R.id.p6;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.q6;
      // The inferred type means a view of another class under R.id.q6 throws ClassCastException
      // rather than breaking out as missing.
      ConstraintLayout secondContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondContentLayout == null) {
        break missingId;
      }

      id = R.id.r6;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.s6;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.modificationTime;
      TextView modificationTime = ViewBindings.findChildViewById(rootView, id);
      if (modificationTime == null) {
        break missingId;
      }

      id = R.id.thresholdsIncreaseContainerAction;
      MaterialCardView thresholdsIncreaseContainerAction = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsIncreaseContainerAction == null) {
        break missingId;
      }

      // Sixteen arguments go in: the cast root, then the fifteen views in the constructor's order,
      // with the root appearing again as contentLayout.
      return new ThresholdsModificationSelectionFragmentBinding((ConstraintLayout) rootView, divider, imageView, firstTextView, recyclerView, secondTextView, contentLayout, increaseAvailableInfo, scrollView, securPassInfoBox, button, secondContentLayout, cardView, progressBar, modificationTime, thresholdsIncreaseContainerAction);
    }
    // When this runs inside ThresholdsIncreaseActivityBinding.bind, the exception propagates out
    // of that method as well, carrying this layout's missing id rather than the outer one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
