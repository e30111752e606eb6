/*
 * Holds direct references to the six views of a dialog layout: an edit field, two image views and
 * three text views inside a LinearLayout root. Both inflate methods end in bind, which looks up
 * each view once and throws if one is absent. After that the public fields are final and non-null
 * for the binding's lifetime, so callers never repeat the lookups.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditCompressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSelectPath;

  @NonNull
  public final TextView tvPath;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private AuditCompressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirmButton, @NonNull EditText edtName, @NonNull ImageView ivClear,
      @NonNull ImageView ivSelectPath, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.edtName = edtName;
    this.ivClear = ivClear;
    this.ivSelectPath = ivSelectPath;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditCompressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditCompressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand below; passing parent still
    // lets the inflater build matching layout params. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.audit_compress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditCompressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the error path with id still holding the identifier just tried.
    // For example, if cancel resolves but confirm_button does not, the message names
    // confirm_button, not any view after it.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_select_path;
      ImageView ivSelectPath = rootView.findViewById(id);
      if (ivSelectPath == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AuditCompressDialogBinding((LinearLayout) rootView, cancel, confirmButton, edtName,
          ivClear, ivSelectPath, tvPath);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like "id/confirm_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
