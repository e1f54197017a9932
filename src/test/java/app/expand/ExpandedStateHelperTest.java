/*
 * Tests ExpandedStateHelper's restore path. A collapsed state leaves the CoordinatorLayout parent
 * alone. An expanded state stores its id hint and asks the parent for a new layout. A state saved
 * by one helper restores into a fresh helper.
 */
package app.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandedStateHelperTest {

    /**
     * Smallest View that implements ExpandableView, so a helper can be built around it.
     */
    static class ExpandingView extends View implements ExpandableView {
        final ExpandedStateHelper helper = new ExpandedStateHelper(this);

        ExpandingView(Context context) {
            super(context);
        }
    }

    /**
     * Writes the two keys that the helper's restore reads: the expanded flag and the id hint.
     */
    private static Bundle state(boolean expanded, int hint) {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", hint);
        return state;
    }

    @Test
    public void restoringExpandedStateLaysOutTheParentAgain() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        ExpandingView view = new ExpandingView(context);
        parent.addView(view);
        // Measure and layout first clear the pending layout request, so isLayoutRequested
        // afterwards shows only what a restore caused.
        parent.measure(100, 100);
        parent.layout(0, 0, 100, 100);

        // Collapsed with hint 3: the test expects no relayout of the parent.
        view.helper.onRestoreInstanceState(state(false, 3));
        assertFalse(view.helper.isExpanded());
        assertFalse(parent.isLayoutRequested());

        view.helper.onRestoreInstanceState(state(true, 7));
        assertTrue(view.helper.isExpanded());
        assertEquals(7, view.helper.getExpandedComponentIdHint());
        assertTrue(parent.isLayoutRequested());

        // The new helper's view has no parent; the round trip needs only the Bundle from
        // onSaveInstanceState.
        ExpandedStateHelper restored = new ExpandedStateHelper(new ExpandingView(context));
        restored.onRestoreInstanceState(view.helper.onSaveInstanceState());
        assertTrue(restored.isExpanded());
        assertEquals(7, restored.getExpandedComponentIdHint());
    }
}
