/*
 * Gives callers typed, final references to the children of a MotionLayout-rooted layout, so they
 * read fields instead of searching the view tree. The inflate overloads build the tree from
 * R.layout.i and pass its root to bind. bind looks up every required child in a fixed order, and
 * only when all are found does it call the private constructor, so no instance can exist with a
 * view missing. The view at R.id.F is wrapped in a UserProfileShimmeringCardViewBinding of its
 * own, so its children are reached through one field.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.appcommon.R;
import fr.lantabex.pulsar.sdk.databinding.UserProfileShimmeringCardViewBinding;

public final class ExtraMenuActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View firstView;

  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final View secondView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding built from the view found at R.id.F, not that view itself.
   */
  @NonNull
  public final UserProfileShimmeringCardViewBinding userProfileShimmeringCard;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  private ExtraMenuActivityBinding(@NonNull MotionLayout rootView, @NonNull Group group,
      @NonNull MaterialButton button, @NonNull View firstView,
      @NonNull MaterialCardView firstCardView, @NonNull View secondView,
      @NonNull MaterialCardView secondCardView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull RecyclerView recyclerView,
      @NonNull UserProfileShimmeringCardViewBinding userProfileShimmeringCard,
      @NonNull TextView thirdTextView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.group = group;
    this.button = button;
    this.firstView = firstView;
    this.firstCardView = firstCardView;
    this.secondView = secondView;
    this.secondCardView = secondCardView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.recyclerView = recyclerView;
    this.userProfileShimmeringCard = userProfileShimmeringCard;
    this.thirdTextView = thirdTextView;
    this.toolbar = toolbar;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand afterwards, so bind always receives the layout's
    // own root and not the parent. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraMenuActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the id that was not
    // found. The block's last statement returns, so control can only leave it normally by that
    // return.
    missingId: {
      id = R.id.h;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.i;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      // For example, if R.id.h is found but R.id.i is not, the break here leaves id equal to
      // R.id.i, so the error names that resource and no later lookup runs.
      if (button == null) {
        break missingId;
      }

      id = R.id.j;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.k;
      MaterialCardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.m;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.z;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.A;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.B;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.D;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.F;
      View userProfileShimmeringCardView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileShimmeringCardView == null) {
        break missingId;
      }
      // Runs only once the card view is known to be non-null. The nested bind then resolves the
      // card's own children.
      UserProfileShimmeringCardViewBinding userProfileShimmeringCard =
          UserProfileShimmeringCardViewBinding.bind(userProfileShimmeringCardView);

      id = R.id.G;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.V;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.W;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      return new ExtraMenuActivityBinding((MotionLayout) rootView, group, button, firstView,
          firstCardView, secondView, secondCardView, firstTextView, secondTextView, recyclerView,
          userProfileShimmeringCard, thirdTextView, toolbar, fourthTextView, fifthTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind and both inflate overloads never hand
    // out a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
