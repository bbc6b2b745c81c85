/*
 * Binds a layout with a ConstraintLayout root into a binding of eighteen public view fields. bind
 * looks up seventeen children, ten through a nested chain and seven through stand-alone null
 * checks, and fills the remaining field, promoNewsLoadedLayout, with the root itself. The first
 * absent child ends binding with a NullPointerException naming its id. bind is the only factory,
 * so the caller inflates the layout and passes its root.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class PromoNewsFragmentBinding implements ViewBinding {
  /**
   * Same object as promoNewsLoadedLayout, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView errorLayoutTextView;

  @NonNull
  public final MaterialCardView nextBarLayout;

  @NonNull
  public final ImageView promoNewsLogoImageView;

  /**
   * Not a searched child: bind assigns the root view here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout promoNewsLoadedLayout;

  @NonNull
  public final MaterialButton promoNewsNavigateNextButton;

  @NonNull
  public final ScrollView promoNewsWebViewScrollView;

  @NonNull
  public final MaterialButton promoNewsWebViewViewForAllMoreButton;

  @NonNull
  public final TextView siretAutoSnackBarTextView;

  @NonNull
  public final ToasterLoadingProgressBar mainToaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialButton primary;

  @NonNull
  public final MaterialButton secondary;

  @NonNull
  public final ImageView illustration;

  /**
   * Field assignments run in a different order from the parameters. Each final field is assigned
   * once and nothing reads them before the constructor returns, so the order has no effect.
   */
  private PromoNewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView errorLayoutTextView,
      @NonNull MaterialCardView nextBarLayout, @NonNull ImageView promoNewsLogoImageView,
      @NonNull ConstraintLayout promoNewsLoadedLayout,
      @NonNull MaterialButton promoNewsNavigateNextButton,
      @NonNull ScrollView promoNewsWebViewScrollView,
      @NonNull MaterialButton promoNewsWebViewViewForAllMoreButton,
      @NonNull TextView siretAutoSnackBarTextView, @NonNull ToasterLoadingProgressBar mainToaster,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull TextView secondTextView, @NonNull TextView textView, @NonNull MaterialButton primary, @NonNull MaterialButton secondary, @NonNull ImageView illustration) {
    this.dock = dock;
    this.scrollView = scrollView;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.primary = primary;
    this.secondary = secondary;
    this.illustration = illustration;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayoutTextView = errorLayoutTextView;
    this.nextBarLayout = nextBarLayout;
    this.promoNewsLogoImageView = promoNewsLogoImageView;
    this.promoNewsLoadedLayout = promoNewsLoadedLayout;
    this.promoNewsNavigateNextButton = promoNewsNavigateNextButton;
    this.promoNewsWebViewScrollView = promoNewsWebViewScrollView;
    this.promoNewsWebViewViewForAllMoreButton = promoNewsWebViewViewForAllMoreButton;
    this.siretAutoSnackBarTextView = siretAutoSnackBarTextView;
    this.mainToaster = mainToaster;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the very object also held in promoNewsLoadedLayout.
    return this.rootView;
  }

  @NonNull
  public static PromoNewsFragmentBinding bind(@NonNull View view) {
    // id is set before each lookup; on a null in the nested part, control falls out of every if,
    // and the throw after the chain reads it.
    int id;
    id = R.id.g;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
    if (appBarLayout != null) {
      id = R.id.g0;
      TextView errorLayoutTextView = ViewBindings.findChildViewById(view, id);
      if (errorLayoutTextView != null) {
        id = R.id.j0;
        MaterialCardView nextBarLayout = ViewBindings.findChildViewById(view, id);
        if (nextBarLayout != null) {
          id = R.id.L0;
          ImageView promoNewsLogoImageView = ViewBindings.findChildViewById(view, id);
          if (promoNewsLogoImageView != null) {
            // The cast happens here, after four lookups and before the fifth. A root of the wrong
            // type therefore throws ClassCastException only once R.id.g, g0, j0 and L0 have all
            // been found. The same root is cast again for rootView when the binding is built.
            ConstraintLayout promoNewsLoadedLayout = (ConstraintLayout) view;
            id = R.id.s1;
            MaterialButton promoNewsNavigateNextButton = ViewBindings.findChildViewById(view, id);
            if (promoNewsNavigateNextButton != null) {
              id = R.id.V1;
              ScrollView promoNewsWebViewScrollView = ViewBindings.findChildViewById(view, id);
              if (promoNewsWebViewScrollView != null) {
                id = R.id.X1;
                MaterialButton promoNewsWebViewViewForAllMoreButton = ViewBindings.findChildViewById(view, id);
                if (promoNewsWebViewViewForAllMoreButton != null) {
                  // R.id.i2 is also the id the list item binding searches for; the two do not
                  // clash, because each search is confined to the tree under its own root.
                  id = R.id.i2;
                  TextView siretAutoSnackBarTextView = ViewBindings.findChildViewById(view, id);
                  if (siretAutoSnackBarTextView != null) {
                    id = R.id.j2;
                    ToasterLoadingProgressBar mainToaster = ViewBindings.findChildViewById(view, id);
                    if (mainToaster != null) {
                      id = R.id.k2;
                      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                      if (toolbar != null) {
                        // From here, the seven remaining lookups throw at once on null instead of
                        // nesting, so the throw at the end of bind serves only the first ten
                        // lookups.
                        id = R.id.dock;
                        MaterialCardView dock = ViewBindings.findChildViewById(view, id);
                        if (dock == null) {
                          // The text matches the shared throw at the end of bind, so the message
                          // format is the same wherever the absent view sits in the order.
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.scroll_view;
                        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                        if (scrollView == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.second_text_view;
                        TextView secondTextView = ViewBindings.findChildViewById(view, id);
                        if (secondTextView == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.text_view;
                        TextView textView = ViewBindings.findChildViewById(view, id);
                        if (textView == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.primary;
                        MaterialButton primary = ViewBindings.findChildViewById(view, id);
                        if (primary == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.secondary;
                        MaterialButton secondary = ViewBindings.findChildViewById(view, id);
                        if (secondary == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        id = R.id.illustration;
                        ImageView illustration = ViewBindings.findChildViewById(view, id);
                        if (illustration == null) {
                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                        // By this point every lookup has returned a view, so the constructor
                        // receives no nulls; view reaches it twice, once cast as the root and once
                        // through promoNewsLoadedLayout.
                        return new PromoNewsFragmentBinding((ConstraintLayout) view, appBarLayout,
                            errorLayoutTextView, nextBarLayout, promoNewsLogoImageView,
                            promoNewsLoadedLayout, promoNewsNavigateNextButton,
                            promoNewsWebViewScrollView, promoNewsWebViewViewForAllMoreButton,
                            siretAutoSnackBarTextView, mainToaster, toolbar, dock, scrollView, secondTextView, textView, primary, secondary, illustration);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if R.id.X1 is absent, the seventh lookup returns null and id still equals R.id.X1.
    // R.id.i2, j2, k2 and the seven later ids are then never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
