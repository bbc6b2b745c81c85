/*
 * Holds typed references to the password screen, rooted in a ScrollView. The screen mixes image
 * and text views, three buttons, an InfoBox, a ConstraintLayout, a CodePin, a ComposeView and a
 * RecyclerView. bind resolves fourteen children by ID in a fixed order and stops at the first
 * absent one, throwing with its resource name. Only if all fourteen are found does it cast the
 * root and build the binding.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.CodePin;
import fr.lantabex.pulsar.ui.widget.InfoBox;

@SuppressWarnings("all")
public final class LoginPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ImageView pictogram;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CodePin codePin;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All fourteen child views and the root arrive already checked for null by bind, the only caller
   * of this private constructor.
   */
  private LoginPasswordFragmentBinding(@NonNull ScrollView root, @NonNull ImageView logo,
      @NonNull ImageView illustration, @NonNull ImageView pictogram, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull InfoBox infoBox,
      @NonNull ConstraintLayout contentLayout, @NonNull CodePin codePin,
      @NonNull ComposeView composeView, @NonNull Space space,
      @NonNull MaterialButton tertiaryButton, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.logo = logo;
    this.illustration = illustration;
    this.pictogram = pictogram;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.infoBox = infoBox;
    this.contentLayout = contentLayout;
    this.codePin = codePin;
    this.composeView = composeView;
    this.space = space;
    this.tertiaryButton = tertiaryButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginPasswordFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; each step overwrites it before searching, so a break
    // leaves it pointing at the failed one.
    int id;
    missingId: {
      // Lookups follow the fields' declaration order. With logo and recyclerView both missing,
      // only password_logo is reported, because the block is left at the first null.
      id = R.id.password_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.password_pictogram;
      ImageView pictogram = ViewBindings.findChildViewById(rootView, id);
      if (pictogram == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.password_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.password_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.password_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.password_info_box;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // contentLayout is a child found by ID, not the root; the root stays the ScrollView passed
      // in.
      id = R.id.password_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.password_code_pin;
      CodePin codePin = ViewBindings.findChildViewById(rootView, id);
      if (codePin == null) {
        break missingId;
      }

      // The supporting_content ID is read as a ComposeView in this layout. If the view under it
      // were a plain TextView, the assignment would throw ClassCastException rather than the
      // missing-view error.
      id = R.id.supporting_content;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // R.id.space is one ID constant used by several of these bindings; the search covers only
      // the descendants of this rootView.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.password_tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.password_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass; a root that is not a ScrollView throws
      // ClassCastException at this point.
      return new LoginPasswordFragmentBinding((ScrollView) rootView, logo, illustration, pictogram,
          titleText, subtitleText, primaryButton, secondaryButton, infoBox, contentLayout, codePin,
          composeView, space, tertiaryButton, recyclerView);
    }
    // Builds the message from the resource name of the failed ID, e.g. a name ending in
    // id/password_code_pin when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
