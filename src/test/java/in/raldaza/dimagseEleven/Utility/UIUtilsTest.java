/*
 * Checks UIUtils.setListViewHeightBasedOnItems against a ListView with three one-line items and
 * 3-pixel dividers.
 */
package in.raldaza.dimagseEleven.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    @Test
    public void setsTheListHeightToItsItemsAndDividers() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDividerHeight(3);
        // Without an adapter the call must report false.
        assertFalse(UIUtils.setListViewHeightBasedOnItems(list));

        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        View item = list.getAdapter().getView(0, null, list);
        // Measured unconstrained (0 is UNSPECIFIED) to get the item height the expected total is
        // built from.
        item.measure(0, 0);
        assertTrue(UIUtils.setListViewHeightBasedOnItems(list));
        assertTrue(item.getMeasuredHeight() > 0);
        // Three items and two dividers between them: an item of 48 pixels would give 3 * 48 + 2 *
        // 3 = 150.
        assertEquals(3 * item.getMeasuredHeight() + 2 * 3, list.getLayoutParams().height);
    }
}
