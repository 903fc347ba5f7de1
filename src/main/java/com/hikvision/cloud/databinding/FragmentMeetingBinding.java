/*
 * Gives typed access to the fragment_meeting layout, whose root is a CoordinatorLayout holding an
 * app bar, tabs, a ViewPager2, a card and three MaterialTextView items. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up nine required children in a fixed order
 * and creates the instance only when all are found; otherwise it throws an exception naming the
 * first missing view. The private constructor sets every view once as a final field.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class FragmentMeetingBinding implements ViewBinding {
  /**
   * Unlike most layouts here, the root is a CoordinatorLayout. bind casts to that type, so a
   * layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView joinMeeting;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialTextView reserveMeeting;

  @NonNull
  public final MaterialTextView startMeeting;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMeetingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView imageView, @NonNull MaterialTextView joinMeeting,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialTextView reserveMeeting,
      @NonNull MaterialTextView startMeeting, @NonNull TabLayout tabs, @NonNull TextView textView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.joinMeeting = joinMeeting;
    this.materialCardView = materialCardView;
    this.reserveMeeting = reserveMeeting;
    this.startMeeting = startMeeting;
    this.tabs = tabs;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, which
    // needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run from app_bar to view_pager. Each stores its id before the null check, so
    // the first absent view is the one reported. For example, if join_meeting is missing, the
    // block stops there with id equal to R.id.join_meeting, and materialCardView and the later
    // views are never looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.join_meeting;
      MaterialTextView joinMeeting = rootView.findViewById(id);
      if (joinMeeting == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = rootView.findViewById(id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.reserve_meeting;
      MaterialTextView reserveMeeting = rootView.findViewById(id);
      if (reserveMeeting == null) {
        break missingId;
      }

      id = R.id.start_meeting;
      MaterialTextView startMeeting = rootView.findViewById(id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new FragmentMeetingBinding((CoordinatorLayout) rootView, appBar, imageView,
          joinMeeting, materialCardView, reserveMeeting, startMeeting, tabs, textView, viewPager);
    }
    // Turns the numeric id into its resource name so the error names the missing view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
