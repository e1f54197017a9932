// Stand-in for androidx's CoordinatorLayout, whose AAR is not served here: dispatchDependentViewsChanged(View) lays the children out again.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public void dispatchDependentViewsChanged(View child) {
        requestLayout();
    }
}
