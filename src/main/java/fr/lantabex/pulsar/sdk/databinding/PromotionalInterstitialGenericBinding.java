package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class PromotionalInterstitialGenericBinding implements ViewBinding {
  @NonNull
  private final TutorialOverlay rootView;

  @NonNull
  public final ImageView promotionalIcon;

  @NonNull
  public final ImageView promotionalImage;

  @NonNull
  public final View promotionalSeparator;

  @NonNull
  public final TextView promotionalTitle;

  @NonNull
  public final TutorialOverlay tutorialOverlay;

  @NonNull
  public final TextView promotionalSubtitle;

  @NonNull
  public final TextView promotionalDescription;

  private PromotionalInterstitialGenericBinding(@NonNull TutorialOverlay rootView,
      @NonNull ImageView promotionalIcon, @NonNull ImageView promotionalImage,
      @NonNull View promotionalSeparator, @NonNull TextView promotionalTitle,
      @NonNull TutorialOverlay tutorialOverlay, @NonNull TextView promotionalSubtitle,
      @NonNull TextView promotionalDescription) {
    this.rootView = rootView;
    this.promotionalIcon = promotionalIcon;
    this.promotionalImage = promotionalImage;
    this.promotionalSeparator = promotionalSeparator;
    this.promotionalTitle = promotionalTitle;
    this.tutorialOverlay = tutorialOverlay;
    this.promotionalSubtitle = promotionalSubtitle;
    this.promotionalDescription = promotionalDescription;
  }

  @Override
  @NonNull
  public TutorialOverlay getRoot() {
    return rootView;
  }

  // Passing parent with attach set to false still gives the new root layout params from parent. It
  // is added to parent only when attachToParent is true, and bind runs on the new root.
  @NonNull
  public static PromotionalInterstitialGenericBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotional_interstitial_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PromotionalInterstitialGenericBinding.bind(root);
  }

  // Looks up the children in order. id tracks the current one, so the exception names the first
  // missing view.
  @NonNull
  public static PromotionalInterstitialGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promotional_icon;
      ImageView promotionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionalIcon != null) {
        id = R.id.promotional_image;
        ImageView promotionalImage = ViewBindings.findChildViewById(rootView, id);
        if (promotionalImage != null) {
          id = R.id.promotional_separator;
          View promotionalSeparator = ViewBindings.findChildViewById(rootView, id);
          if (promotionalSeparator != null) {
            id = R.id.promotional_title;
            TextView promotionalTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionalTitle != null) {
              // This cast sits between the title and subtitle lookups. A wrong root type throws
              // ClassCastException here, before a missing subtitle or description could be
              // reported.
              TutorialOverlay tutorialOverlay = (TutorialOverlay) rootView;
              id = R.id.promotional_subtitle;
              TextView promotionalSubtitle = ViewBindings.findChildViewById(rootView, id);
              if (promotionalSubtitle != null) {
                id = R.id.promotional_description;
                TextView promotionalDescription = ViewBindings.findChildViewById(rootView, id);
                if (promotionalDescription != null) {
                  // The same overlay instance fills both rootView and tutorialOverlay.
                  return new PromotionalInterstitialGenericBinding(tutorialOverlay, promotionalIcon,
                      promotionalImage, promotionalSeparator, promotionalTitle, tutorialOverlay,
                      promotionalSubtitle, promotionalDescription);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
