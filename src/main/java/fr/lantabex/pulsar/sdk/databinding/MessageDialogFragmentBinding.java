/*
 * Binds a message dialog laid out as a LinearLayout with an app bar and toolbar, an icon, title
 * and message texts, an html card, a scroll view, and positive and negative buttons. bind looks up
 * all nine children by id in a fixed order and returns the binding only when every one is found.
 * The first absent view ends the lookup with a NullPointerException naming its resource. There is
 * no inflate method, so callers supply an already inflated view.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdk.R;

public final class MessageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * The html field is a MaterialCardView, not a text view. bind casts whatever it finds under this
   * id to that type.
   */
  @NonNull
  public final MaterialCardView html;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private MessageDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView message, @NonNull MaterialCardView html,
      @NonNull MaterialButton positiveButton, @NonNull ScrollView scrollView,
      @NonNull MaterialButton negativeButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.html = html;
    this.positiveButton = positiveButton;
    this.scrollView = scrollView;
    this.negativeButton = negativeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both buttons and the toolbar are required. A layout variant that leaves out any of them makes
   * bind throw rather than return a binding with a null field.
   */
  @NonNull
  public static MessageDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.y;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.z;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.E;
      MaterialCardView html = ViewBindings.findChildViewById(rootView, id);
      if (html == null) {
        break missingId;
      }

      id = R.id.k0;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.s0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v0;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so its id is reported only when all eight earlier views
      // were found. If the app bar were missing as well, the message would name the app bar's id
      // instead.
      id = R.id.J0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups. A root of another type that has all the
      // children fails here with ClassCastException.
      return new MessageDialogFragmentBinding((LinearLayout) rootView, appBar, icon, title, message,
          html, positiveButton, scrollView, negativeButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
