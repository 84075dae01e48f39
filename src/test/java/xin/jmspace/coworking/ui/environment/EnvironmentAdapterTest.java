/*
 * Checks the environment list adapter without an activity: the test fills it with two
 * environments, marks the second as selected, creates and binds one row holder per position inside
 * a bare FrameLayout, and reads the row views back. It also checks that a tap on a row reaches the
 * listener set on the adapter, with that row's position.
 */
package xin.jmspace.coworking.ui.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentAdapterTest {

    /**
     * Builds an environment that has only its base URL set, since the rows read no other field.
     */
    private static EnvironmentVo environment(String baseUrl) {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl(baseUrl);
        return vo;
    }

    @Test
    public void rowsShowTheBaseUrlAndCheckOnlyTheSelectedOne() {
        EnvironmentAdapter adapter = new EnvironmentAdapter();
        List<EnvironmentVo> list = new ArrayList<>();
        list.add(environment("http://release.example/"));
        list.add(environment("http://127.0.0.1:8080/"));
        adapter.setEnvironments(list);
        adapter.setSelectedPosition(1);
        // A one-element array lets the anonymous listener record the clicked position, because a
        // captured local must be effectively final. It starts at -1 so that a click that never
        // arrives fails the later check.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                clicked[0] = position;
            }
        });

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The two holders are created with view type 0 and then bound by hand, so each holder's
        // views can be read without a RecyclerView laying them out.
        EnvironmentAdapter.ViewHolder first = (EnvironmentAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        EnvironmentAdapter.ViewHolder second = (EnvironmentAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("http://release.example/", first.mEnvironmentItemName.getText().toString());
        assertFalse(first.mEnvironmentItemCb.isChecked());
        assertTrue(second.mEnvironmentItemCb.isChecked());

        // Clicking the item view must pass position 1 to the listener, which shows the row's click
        // handler uses the position the holder was bound at.
        second.itemView.performClick();
        assertEquals(1, clicked[0]);
    }
}
