/*
 * Binds a NestedScrollView layout to three text views and holds them as final fields. The public
 * entry points funnel into bind, which resolves the views in a fixed order and fails on the first
 * one that cannot be found. After construction the fields never change and are never null.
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

public final class AuditFragmentToolBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView goZipAudio;

  @NonNull
  public final TextView goZipDocument;

  @NonNull
  public final TextView goZipVid;

  /**
   * Only bind creates instances, after every lookup has succeeded.
   */
  private AuditFragmentToolBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView goZipAudio, @NonNull TextView goZipDocument, @NonNull TextView goZipVid) {
    this.rootView = rootView;
    this.goZipAudio = goZipAudio;
    this.goZipDocument = goZipDocument;
    this.goZipVid = goZipVid;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent-derived layout params; the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce suitable layout params even though it does not
    // attach. Attachment happens only below, on request.
    View root = inflater.inflate(R.layout.audit_fragment_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the break skips construction; id then holds the failing identifier. If
    // go_zip_audio exists but go_zip_document does not, the message names go_zip_document.
    missingId: {
      id = R.id.go_zip_audio;
      TextView goZipAudio = rootView.findViewById(id);
      if (goZipAudio == null) {
        break missingId;
      }

      id = R.id.go_zip_document;
      TextView goZipDocument = rootView.findViewById(id);
      if (goZipDocument == null) {
        break missingId;
      }

      id = R.id.go_zip_vid;
      TextView goZipVid = rootView.findViewById(id);
      if (goZipVid == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new AuditFragmentToolBinding((NestedScrollView) rootView, goZipAudio, goZipDocument,
          goZipVid);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
