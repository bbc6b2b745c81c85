/*
 * bind looks up seven required views by id in a fixed order and builds the binding from them plus
 * the root. The root fills both rootView and content. inflate first creates the tree from
 * R.layout.Z and then calls bind. The first view that cannot be found stops bind with a
 * NullPointerException naming its id, and no binding is returned.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Binding rooted at a ConstraintLayout that is exposed again as content. It holds a RecyclerView
 * along with an info box, button, ptopPayeeContactListButtonContainer, toolbar and loading bar.
 */
public final class TransferPtopPayeeContactListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives this same object for content as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferInfoBox infoBox;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView ptopPayeeContactListButtonContainer;

  @NonNull
  public final RecyclerView recyclerViewContactList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private TransferPtopPayeeContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferInfoBox infoBox, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton button, @NonNull ConstraintLayout content,
      @NonNull MaterialCardView ptopPayeeContactListButtonContainer, @NonNull RecyclerView recyclerViewContactList,
      @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar transferLoader) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.appBar = appBar;
    this.button = button;
    this.content = content;
    this.ptopPayeeContactListButtonContainer = ptopPayeeContactListButtonContainer;
    this.recyclerViewContactList = recyclerViewContactList;
    this.toolbar = toolbar;
    this.transferLoader = transferLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopPayeeContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopPayeeContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout root bind expects. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopPayeeContactListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order j, x, O, P2, b3, P3, m5. id is set before each, so a break leaves
    // the first missing one in id.
    missingId: {
      id = R.id.j;
      TransferInfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.O;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // findChildViewById does not check rootView itself, so content comes from a cast; a root of
      // another type throws ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.P2;
      MaterialCardView ptopPayeeContactListButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptopPayeeContactListButtonContainer == null) {
        break missingId;
      }

      id = R.id.b3;
      RecyclerView recyclerViewContactList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContactList == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      return new TransferPtopPayeeContactListBinding((ConstraintLayout) rootView, infoBox, appBar,
          button, content, ptopPayeeContactListButtonContainer, recyclerViewContactList, toolbar, transferLoader);
    }
    // Example: if only R.id.b3 is absent, four lookups pass, id equals b3 at the break, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
