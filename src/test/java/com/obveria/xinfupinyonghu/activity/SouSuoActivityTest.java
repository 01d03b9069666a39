/*
 * Searches policies from the home header's left image and follows a result into its detail page.
 * The keyword is typed with spaces around it and must still bring back two rows. Row 1 is checked
 * for its title and then clicked, and the detail screen must show that title in its header and
 * load the server's page for policy 3 into its WebView.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;

public class SouSuoActivityTest extends AppTestBase {

    @Test
    public void keywordListsMatchingPoliciesAndARowOpensItsPage() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.window_head_left_image).performClick();
        SouSuoActivity search = start(SouSuoActivity.class, next(home));
        ((EditText) search.findViewById(R.id.search_edit)).setText(" 政策 ");
        search.findViewById(R.id.search_text).performClick();
        ListView lv = search.findViewById(R.id.lv_sousuo);
        waitUntil(() -> lv.getCount() == 2);
        TextView row = lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_item_title);
        assertEquals("教育扶贫助学政策", row.getText().toString());
        // Position and id are both 1, so the listener receives the same row whose title was
        // checked above.
        lv.performItemClick(null, 1, 1);
        SouSuoXQActivity page = start(SouSuoXQActivity.class, next(search));
        assertEquals("教育扶贫助学政策", ((TextView) page.findViewById(R.id.window_head_name)).getText().toString());
        assertEquals(server.url() + "/page/policies/3", shadowOf((WebView) page.findViewById(R.id.activity_webview)).getLastLoadedUrl());
    }
}
