/*
 * Binds a layout whose root is itself the single TextView, so getRoot() and mentionText return the
 * same object.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardInsuranceListMentionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mentionText;

  private CardInsuranceListMentionBinding(@NonNull TextView rootView, @NonNull TextView mentionText) {
    this.rootView = rootView;
    this.mentionText = mentionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInsuranceListMentionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, so the only checks are the null test above and this cast,
    // which throws ClassCastException for any root that is not a TextView.
    TextView mentionText = (TextView) rootView;

    return new CardInsuranceListMentionBinding((TextView) rootView, mentionText);
  }
}
