/*
 * Wraps the main screen's layout so the activity reaches its three fragment containers as fields
 * instead of by id. inflate builds audit_activity_main and passes its root to bind, which resolves
 * the assistant, home and tool containers. bind throws if any container is missing, so a returned
 * instance always holds all three.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

/**
 * Binding for audit_activity_main: the three containers that hold the main screen's fragments.
 */
public final class AuditActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentAssistant;

  @NonNull
  public final FrameLayout fragmentHome;

  @NonNull
  public final FrameLayout fragmentTool;

  private AuditActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentAssistant, @NonNull FrameLayout fragmentHome,
      @NonNull FrameLayout fragmentTool) {
    this.rootView = rootView;
    this.fragmentAssistant = fragmentAssistant;
    this.fragmentHome = fragmentHome;
    this.fragmentTool = fragmentTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root comes back unattached and is added by hand
    // below when attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run assistant, home, then tool, and id holds the last one tried, so a break reports
    // the first missing container.
    missingId: {
      id = R.id.fragment_assistant;
      FrameLayout fragmentAssistant = rootView.findViewById(id);
      if (fragmentAssistant == null) {
        break missingId;
      }

      id = R.id.fragment_home;
      FrameLayout fragmentHome = rootView.findViewById(id);
      if (fragmentHome == null) {
        break missingId;
      }

      id = R.id.fragment_tool;
      FrameLayout fragmentTool = rootView.findViewById(id);
      if (fragmentTool == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast fails.
      return new AuditActivityMainBinding((LinearLayout) rootView, fragmentAssistant, fragmentHome,
          fragmentTool);
    }
    // Turns the numeric id into its package:id/name form; a layout without fragment_tool yields a
    // name ending in :id/fragment_tool, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
