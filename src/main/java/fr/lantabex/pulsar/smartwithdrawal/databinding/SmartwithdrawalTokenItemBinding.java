/*
 * Binds the views of a token list item whose root is a ConstraintLayout. bind looks up the title,
 * subtitle and detail TextViews by id beneath the given root and keeps them in public final fields
 * along with the root. If any of them is not found, bind throws a NullPointerException that names
 * the missing id, so a caller gets either a full binding or none.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.smartwithdrawal.R;

public final class SmartwithdrawalTokenItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tokenTitle;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child, so that cast fails with ClassCastException as soon as the title is found under a
   * root that is not a ConstraintLayout.
   */
  public final ConstraintLayout tokenItemLayout;

  public final TextView tokenSubtitle;

  public final TextView tokenDetail;

  private SmartwithdrawalTokenItemBinding(ConstraintLayout rootView,
      TextView tokenTitle, ConstraintLayout tokenItemLayout, TextView tokenSubtitle,
      TextView tokenDetail) {
    this.rootView = rootView;
    this.tokenTitle = tokenTitle;
    this.tokenItemLayout = tokenItemLayout;
    this.tokenSubtitle = tokenSubtitle;
    this.tokenDetail = tokenDetail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SmartwithdrawalTokenItemBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block reports exactly that
    // view, and lookups stop at the first one that is missing.
    missingId: {
      id = R.id.token_title;
      TextView tokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tokenTitle == null) {
        break missingId;
      }

      ConstraintLayout tokenItemLayout = (ConstraintLayout) rootView;

      id = R.id.token_subtitle;
      TextView tokenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tokenSubtitle == null) {
        break missingId;
      }

      id = R.id.token_detail;
      TextView tokenDetail = ViewBindings.findChildViewById(rootView, id);
      if (tokenDetail == null) {
        break missingId;
      }

      return new SmartwithdrawalTokenItemBinding((ConstraintLayout) rootView, tokenTitle,
          tokenItemLayout, tokenSubtitle, tokenDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
