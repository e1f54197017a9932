/*
 * Keeps an expandable view's expanded flag and component id hint, and carries them through a
 * Bundle across instance-state save and restore. When the restored state is expanded, a
 * CoordinatorLayout parent is told to refresh the views that depend on this one. Parents of any
 * other type are not notified.
 */
package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandedStateHelper {
    @NonNull
    private final View view;
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    public ExpandedStateHelper(ExpandableView expandableView) {
        // The cast assumes every ExpandableView is a View; an implementation that is not a View
        // throws ClassCastException here.
        view = (View) expandableView;
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void dispatchDependentViewsChanged() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    public void onRestoreInstanceState(@NonNull Bundle state) {
        // Missing keys default to collapsed and a hint of 0, matching the fields' initial values.
        expanded = state.getBoolean("expanded", false);
        expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
        // Only an expanded restore notifies dependent views; a collapsed restore leaves the layout
        // as it is.
        if (expanded) {
            dispatchDependentViewsChanged();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
