/*
 * Holds a LinearLayout-rooted screen with an app bar, toolbar, back button, subtitle text and two
 * ProgressAndOngoing widgets from the SDK UI package. The inflate overloads inflate R.layout.j and
 * pass the root to bind. bind resolves six views by id in sequence and constructs the binding only
 * once all are present. Both the getRoot return type and the cast in bind fix the root as a
 * LinearLayout.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.sdk.ui.widget.ProgressAndOngoing;

public final class CardEcbAmountDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  /**
   * One of two ProgressAndOngoing fields. This one comes from R.id.f and the other from R.id.B6,
   * so they are distinct views of the same type.
   */
  @NonNull
  public final ProgressAndOngoing thresholdsperDay;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressAndOngoing progressAndOngoing;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardEcbAmountDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText, @NonNull ProgressAndOngoing thresholdsperDay, @NonNull ImageButton backButton,
      @NonNull AppBarLayout appBar, @NonNull ProgressAndOngoing progressAndOngoing,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.thresholdsperDay = thresholdsperDay;
    this.backButton = backButton;
    this.appBar = appBar;
    this.progressAndOngoing = progressAndOngoing;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbAmountDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added through
   * parent.addView after inflation. Passing false to the inflater keeps the returned View the
   * layout root.
   */
  @NonNull
  public static CardEcbAmountDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six ids in the order e, f, g, i, B6, K6. If R.id.g and R.id.K6 were both missing, the
   * exception would name R.id.g only, since that check comes first.
   */
  @NonNull
  public static CardEcbAmountDetailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.e;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.f;
      ProgressAndOngoing thresholdsperDay = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsperDay == null) {
        break missingId;
      }

      id = R.id.g;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.B6;
      ProgressAndOngoing progressAndOngoing = ViewBindings.findChildViewById(rootView, id);
      if (progressAndOngoing == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardEcbAmountDetailActivityBinding((LinearLayout) rootView, subtitleText, thresholdsperDay,
          backButton, appBar, progressAndOngoing, toolbar);
    }
    // id holds whichever lookup broke out of the block, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
