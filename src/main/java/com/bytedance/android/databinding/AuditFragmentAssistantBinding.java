/*
 * Binds a scrollable screen layout, rooted in a NestedScrollView, to three text views and exposes
 * them as final fields. The three static factories share one path: inflate builds the view tree,
 * optionally attaches it, and hands it to bind, which resolves every view or throws.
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

public final class AuditFragmentAssistantBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView goApks;

  @NonNull
  public final TextView goDocument;

  @NonNull
  public final TextView goDownloads;

  /**
   * Reachable only through bind, so all three views are guaranteed to be non-null here.
   */
  private AuditFragmentAssistantBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView goApks, @NonNull TextView goDocument, @NonNull TextView goDownloads) {
    this.rootView = rootView;
    this.goApks = goApks;
    this.goDocument = goDocument;
    this.goDownloads = goDownloads;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.audit_fragment_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, on the first null result, it names the missing
    // view. Example: if go_apks and go_document resolve but go_downloads does not, the exception
    // reports go_downloads.
    missingId: {
      id = R.id.go_apks;
      TextView goApks = rootView.findViewById(id);
      if (goApks == null) {
        break missingId;
      }

      id = R.id.go_document;
      TextView goDocument = rootView.findViewById(id);
      if (goDocument == null) {
        break missingId;
      }

      id = R.id.go_downloads;
      TextView goDownloads = rootView.findViewById(id);
      if (goDownloads == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new AuditFragmentAssistantBinding((NestedScrollView) rootView, goApks, goDocument,
          goDownloads);
    }
    // Reached only when a lookup returned null; the message carries the full resource name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
