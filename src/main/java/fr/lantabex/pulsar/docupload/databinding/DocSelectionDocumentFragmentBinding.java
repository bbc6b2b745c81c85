package fr.lantabex.pulsar.docupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

import fr.lantabex.pulsar.docupload.R;

/**
 * View binding for the document selection screen, inflated from layout c (the fragment inflates R.layout.c and binds it).
 */
public final class DocSelectionDocumentFragmentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final InfoBox c;

  @NonNull
  public final MaterialCardView d;

  @NonNull
  public final ToasterLoadingProgressBar e;

  @NonNull
  public final MaterialButton f;

  @NonNull
  public final NestedScrollView g;

  @NonNull
  public final MaterialButton h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final RecyclerView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final MaterialToolbar m;

  private DocSelectionDocumentFragmentBinding(@NonNull MotionLayout rootView, @NonNull InfoBox c, @NonNull MaterialCardView d, @NonNull ToasterLoadingProgressBar e, @NonNull MaterialButton f, @NonNull NestedScrollView g, @NonNull MaterialButton h, @NonNull TextView i, @NonNull TextView j, @NonNull RecyclerView k, @NonNull TextView l, @NonNull MaterialToolbar m) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocSelectionDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocSelectionDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocSelectionDocumentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      InfoBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      MaterialCardView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      ToasterLoadingProgressBar e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      MaterialButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      NestedScrollView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      MaterialButton h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      RecyclerView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      MaterialToolbar m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      return new DocSelectionDocumentFragmentBinding((MotionLayout) rootView, c, d, e, f, g, h, i, j, k, l, m);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
