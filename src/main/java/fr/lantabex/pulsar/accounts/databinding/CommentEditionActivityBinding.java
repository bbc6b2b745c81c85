/*
 * Binds a comment-editing screen whose root is a ConstraintLayout to fourteen typed child views.
 * They include the app bar and toolbar, the comment input with its layout and counter, a chip
 * group with a suggestions Group and a show-more button, two progress widgets and a cancel button.
 * inflate builds the tree from R.layout.o0 and delegates to bind. bind looks up all fourteen IDs
 * in order, stops at the first absent one and throws with its name, and otherwise builds the
 * binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CommentEditionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout commentEditionActivityAppBar;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * The editable field itself. Its TextInputLayout wrapper is a separate field, found under its
   * own ID, R.id.Q0.
   */
  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentEditionActivityCommentInputLayout;

  /**
   * A nested ConstraintLayout found under R.id.T0. It is a different object from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView dock;

  /**
   * Two distinct progress widgets are bound here: this one under R.id.K2 and toaster under
   * R.id.U4.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton showMoreSuggestions;

  @NonNull
  public final TextView commentEditionActivityTextCounter;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so changing this one view shows or hides the whole suggestion block.
   */
  @NonNull
  public final Group suggestionsBlock;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar commentEditionActivityToolbar;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Only stores the views. showMoreSuggestions and cancelButton are both MaterialButton, so
   * swapping their positions in the call would compile but bind each to the other's view.
   */
  private CommentEditionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout commentEditionActivityAppBar,
      @NonNull ChipGroup chipGroup,
      @NonNull TextInputEditText commentInput,
      @NonNull TextInputLayout commentEditionActivityCommentInputLayout,
      @NonNull ConstraintLayout content,
      @NonNull MaterialCardView dock,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull ScrollView scrollView,
      @NonNull MaterialButton showMoreSuggestions,
      @NonNull TextView commentEditionActivityTextCounter,
      @NonNull Group suggestionsBlock,
      @NonNull ToasterLoadingProgressBar toaster,
      @NonNull MaterialToolbar commentEditionActivityToolbar,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.commentEditionActivityAppBar = commentEditionActivityAppBar;
    this.chipGroup = chipGroup;
    this.commentInput = commentInput;
    this.commentEditionActivityCommentInputLayout = commentEditionActivityCommentInputLayout;
    this.content = content;
    this.dock = dock;
    this.loader = loader;
    this.scrollView = scrollView;
    this.showMoreSuggestions = showMoreSuggestions;
    this.commentEditionActivityTextCounter = commentEditionActivityTextCounter;
    this.suggestionsBlock = suggestionsBlock;
    this.toaster = toaster;
    this.commentEditionActivityToolbar = commentEditionActivityToolbar;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until it is
   * attached elsewhere.
   */
  @NonNull
  public static CommentEditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's root. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditionActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of checks decides which ID is reported. For example, if R.id.L0 and R.id.X4 are
    // both absent, the break after R.id.L0 runs first because it is checked second, and the
    // message names that resource.
    missingId: {
      // R.id.V, R.id.v1, R.id.K2 and R.id.X4 also appear in other bindings in this package. Each
      // lookup searches only under this root, so reusing an ID across layouts does not clash.
      id = R.id.V;
      AppBarLayout commentEditionActivityAppBar = ViewBindings.findChildViewById(rootView, id);
      if (commentEditionActivityAppBar == null) {
        break missingId;
      }

      id = R.id.L0;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.P0;
      TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.Q0;
      TextInputLayout commentEditionActivityCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentEditionActivityCommentInputLayout == null) {
        break missingId;
      }

      id = R.id.T0;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.C4;
      MaterialButton showMoreSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (showMoreSuggestions == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView commentEditionActivityTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentEditionActivityTextCounter == null) {
        break missingId;
      }

      id = R.id.J4;
      Group suggestionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsBlock == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar commentEditionActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commentEditionActivityToolbar == null) {
        break missingId;
      }

      id = R.id.l5;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view exception.
      return new CommentEditionActivityBinding((ConstraintLayout) rootView,
          commentEditionActivityAppBar, chipGroup,
          commentInput, commentEditionActivityCommentInputLayout,
          content, dock,
          loader, scrollView,
          showMoreSuggestions, commentEditionActivityTextCounter,
          suggestionsBlock, toaster,
          commentEditionActivityToolbar, cancelButton);
    }
    // id still holds the ID whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
