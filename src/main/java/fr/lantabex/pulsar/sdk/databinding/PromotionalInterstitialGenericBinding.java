/*
 * Binds a promotional interstitial layout whose root is a TutorialOverlay. inflate creates the
 * view tree from the layout without attaching it, optionally adds it to the parent, and passes the
 * new root to bind. bind looks up six required children by id in a fixed order and casts the root.
 * It returns a holder only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class PromotionalInterstitialGenericBinding implements ViewBinding {
  @NonNull
  private final TutorialOverlay rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  // Refers to the same object as the private root, giving callers typed access to it as a field.
  @NonNull
  public final TutorialOverlay overlay;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView bodyText;

  private PromotionalInterstitialGenericBinding(@NonNull TutorialOverlay rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull View separator, @NonNull TextView titleText,
      @NonNull TutorialOverlay overlay, @NonNull TextView footerText,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.separator = separator;
    this.titleText = titleText;
    this.overlay = overlay;
    this.footerText = footerText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public TutorialOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionalInterstitialGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // attaching stays under the caller's control.
    View root = inflater.inflate(R.layout.promotional_interstitial_generic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return PromotionalInterstitialGenericBinding.bind(root);
  }

  @NonNull
  public static PromotionalInterstitialGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage != null) {
        id = R.id.second_image;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
        if (secondImage != null) {
          id = R.id.separator;
          View separator = ViewBindings.findChildViewById(rootView, id);
          if (separator != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
              // The root cast sits between the lookups, so it is reached only once the first four
              // children are found. A root of another type then throws ClassCastException instead
              // of the missing-view error.
              TutorialOverlay overlay = (TutorialOverlay) rootView;
              id = R.id.footer_text;
              TextView footerText = ViewBindings.findChildViewById(rootView, id);
              if (footerText != null) {
                id = R.id.body_text;
                TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                if (bodyText != null) {
                  // The same overlay instance fills both rootView and overlay.
                  return new PromotionalInterstitialGenericBinding(overlay, firstImage,
                      secondImage, separator, titleText, overlay,
                      footerText, bodyText);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id still holds the last attempted lookup, so a missing footer_text is reported as
    // id/footer_text even though the cast before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
