/*
 * Gives typed access to the fragment_assist_surface layout, whose one required child is the
 * TextureView dual_surface. Both inflate overloads build the tree and pass its root to bind, which
 * checks for that child and throws an exception naming it if it is absent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class FragmentAssistSurfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView dualSurface;

  private FragmentAssistSurfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView dualSurface) {
    this.rootView = rootView;
    this.dualSurface = dualSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, and that
    // check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assist_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistSurfaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If dual_surface is absent, the break leaves id set to it so the message can name it.
    missingId: {
      id = R.id.dual_surface;
      TextureView dualSurface = rootView.findViewById(id);
      if (dualSurface == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentAssistSurfaceBinding((ConstraintLayout) rootView, dualSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
