/*
 * Gives typed access to the views of one ConstraintLayout-rooted layout, so callers resolve each
 * view once instead of looking it up by id every time. A caller can get an instance in two ways:
 * inflate builds the view tree and passes it to bind, or the caller passes an already inflated
 * tree to bind. bind fetches each required child by id in a fixed order. It stops at the first one
 * that is absent and throws NullPointerException with that id's resource name. Otherwise it
 * returns an instance whose final fields hold those views for its lifetime.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardSecretCodeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is not a nested layout: bind sets it to the root itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView codeMessage;

  @NonNull
  public final ContentLoadingProgressBar secretCodeLoader;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView codeSecret;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView codeSecretBlur;

  @NonNull
  public final TextView codeSecretContent;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private CardSecretCodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull Group group, @NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull TextView codeMessage, @NonNull ContentLoadingProgressBar secretCodeLoader,
      @NonNull MaterialButton actionButton, @NonNull TextView codeSecret,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView codeSecretBlur,
      @NonNull TextView codeSecretContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.group = group;
    this.icon = icon;
    this.progressBar = progressBar;
    this.codeMessage = codeMessage;
    this.secretCodeLoader = secretCodeLoader;
    this.actionButton = actionButton;
    this.codeSecret = codeSecret;
    this.toolbar = toolbar;
    this.codeSecretBlur = codeSecretBlur;
    this.codeSecretContent = codeSecretContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSecretCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSecretCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return parent rather than the new
    // root, and bind would search the wrong tree. Passing parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.n0, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the
    // one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSecretCodeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.k;
      // If the view under this id exists but has another type, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.G1;
      TextView codeMessage = ViewBindings.findChildViewById(rootView, id);
      if (codeMessage == null) {
        break missingId;
      }

      id = R.id.H1;
      TextView codeSecret = ViewBindings.findChildViewById(rootView, id);
      if (codeSecret == null) {
        break missingId;
      }

      id = R.id.I1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.J1;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up. A root that is not a ConstraintLayout
      // fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Y4;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s5;
      ContentLoadingProgressBar secretCodeLoader = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeLoader == null) {
        break missingId;
      }

      id = R.id.J6;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.codeSecretBlur;
      TextView codeSecretBlur = ViewBindings.findChildViewById(rootView, id);
      if (codeSecretBlur == null) {
        break missingId;
      }

      id = R.id.codeSecretContent;
      TextView codeSecretContent = ViewBindings.findChildViewById(rootView, id);
      if (codeSecretContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. codeMessage,
      // codeSecret, codeSecretBlur and codeSecretContent are all TextView, so swapping any two
      // would still compile.
      return new CardSecretCodeActivityBinding((ConstraintLayout) rootView, appBar, contentLayout,
          group, icon, progressBar, codeMessage, secretCodeLoader, actionButton, codeSecret,
          toolbar, codeSecretBlur, codeSecretContent);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, because each
    // lookup reassigns it just before running; for example, a missing toolbar leaves id at K6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
