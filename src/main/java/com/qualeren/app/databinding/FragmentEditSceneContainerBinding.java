/*
 * Keeps direct references to the views of the layout where scenes are edited in a pager, so a
 * screen can reach them without repeated lookups. A caller builds it through inflate, which passes
 * the work to the scene package's inflater object, and getRoot gives the outermost frame to
 * attach.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of scenes being edited (layout fragment_edit_scene_container).
 */
public final class FragmentEditSceneContainerBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout container;
  public final SwipeRefreshLayout refreshLayout;
  public final ViewPager viewPager;

  public FragmentEditSceneContainerBinding(FrameLayout root, FrameLayout container, SwipeRefreshLayout refreshLayout, ViewPager viewPager) {
    this.root = root;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentEditSceneContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to this binding; if the inflater object returned any other type, the cast
    // would throw ClassCastException here.
    return (FragmentEditSceneContainerBinding) app.ui.scene.EditSceneContainerInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
