/*
 * Binds a list row whose ConstraintLayout root holds an icon, a subtitle, a content text and a
 * more-action button. Only bind is offered, so the caller must inflate the row first. bind checks
 * each child by id and either returns a filled binding or throws NullPointerException naming the
 * first id it could not find.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.sdk.R;

public final class FaqListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView faqItemContent;

  @NonNull
  public final MaterialButton moreAction;

  private FaqListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView faqItemContent,
      @NonNull MaterialButton moreAction) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.faqItemContent = faqItemContent;
    this.moreAction = moreAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first and kept as both layout and the private root, so layout and getRoot
      // return the same object. A root of another type fails here with ClassCastException before
      // any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.L;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.faq_item_content;
      TextView faqItemContent = ViewBindings.findChildViewById(rootView, id);
      if (faqItemContent == null) {
        break missingId;
      }

      id = R.id.more_action;
      MaterialButton moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      return new FaqListItemBinding((ConstraintLayout) rootView, layout, icon, subtitle, faqItemContent,
          moreAction);
    }
    // id holds the last assignment made before the break. For example, it is the subtitle id when
    // the icon was found and the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
