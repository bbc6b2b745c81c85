/*
 * Binds a screen laid out in a ConstraintLayout with an AppBarLayout, a CheckBox, a
 * MaterialCardView dock, a MaterialButton, an ImageView, three TextViews, a ScrollView and a
 * MaterialToolbar. inflate creates the layout, optionally attaches it to a parent and passes the
 * root to bind; bind resolves all ten children in a fixed order. A binding is returned only when
 * every child exists; otherwise a NullPointerException names the first ID that was missing.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardPhishingPreventionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an AppBarLayout despite its name; bind looks it up with the AppBarLayout type, so a
   * view of another class under that ID would fail with ClassCastException.
   */
  @NonNull
  public final AppBarLayout contentCard;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardPhishingPreventionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout contentCard, @NonNull CheckBox checkBox,
      @NonNull MaterialCardView dock, @NonNull MaterialButton continueButton,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView bodyText,
      @NonNull TextView footerText, @NonNull ScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.checkBox = checkBox;
    this.dock = dock;
    this.continueButton = continueButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the returned root has no parent.
   */
  @NonNull
  public static CardPhishingPreventionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhishingPreventionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of the parent; attachment,
    // when asked for, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhishingPreventionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported when several are absent: the first
      // one checked wins, and the rest are never searched.
      id = R.id.i;
      AppBarLayout contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.C1;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.M4;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.N4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.O4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.P4;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Only the children of rootView are searched, so this toolbar ID resolves within this layout
      // even though the same ID value is used by another screen's binding.
      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardPhishingPreventionActivityBinding((ConstraintLayout) rootView, contentCard,
          checkBox, dock, continueButton, iconImage, titleText, bodyText, footerText,
          scrollView, toolbar);
    }
    // Reached only through a break; id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
