/*
 * Wraps a list item whose root is a LinearLayout holding three TextViews; bind looks them up as
 * primaryText, secondaryText and tertiaryText, in that order, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class SearchAdvancedHintListItemBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; the three text fields are children found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final TextView illustrationDescription;

  @NonNull
  public final TextView informationText;

  private SearchAdvancedHintListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView illustrationTitle, @NonNull TextView illustrationDescription,
      @NonNull TextView informationText) {
    this.rootView = rootView;
    this.illustrationTitle = illustrationTitle;
    this.illustrationDescription = illustrationDescription;
    this.informationText = informationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdvancedHintListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The field names differ from the ids: illustrationTitle comes from primaryText,
      // illustrationDescription from secondaryText and informationText from tertiaryText. Error
      // messages use the id names, not the field names.
      id = R.id.primaryText;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView illustrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (illustrationDescription == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once all three
      // lookups have passed.
      return new SearchAdvancedHintListItemBinding((LinearLayout) rootView, illustrationTitle,
          illustrationDescription, informationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
