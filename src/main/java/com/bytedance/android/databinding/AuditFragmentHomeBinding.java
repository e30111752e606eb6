/*
 * Binds a NestedScrollView layout to three text views and keeps them in final fields. A caller
 * inflates or binds once and then uses goAudio, goImage and goVids without searching the tree
 * again. Any absent view makes bind throw, so a binding never exists half-filled.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView goAudio;

  @NonNull
  public final TextView goImage;

  @NonNull
  public final TextView goVids;

  /**
   * Private constructor; bind is the only caller and passes views it has already null-checked.
   */
  private AuditFragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView goAudio,
      @NonNull TextView goImage, @NonNull TextView goVids) {
    this.rootView = rootView;
    this.goAudio = goAudio;
    this.goImage = goImage;
    this.goVids = goVids;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; addView below attaches only when asked, and throws
    // NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.audit_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stops at the first failed lookup, leaving id set to that view's identifier
    // for the exception.
    missingId: {
      id = R.id.go_audio;
      TextView goAudio = rootView.findViewById(id);
      if (goAudio == null) {
        break missingId;
      }

      id = R.id.go_image;
      TextView goImage = rootView.findViewById(id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.go_vids;
      TextView goVids = rootView.findViewById(id);
      if (goVids == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a NestedScrollView.
      return new AuditFragmentHomeBinding((NestedScrollView) rootView, goAudio, goImage, goVids);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
