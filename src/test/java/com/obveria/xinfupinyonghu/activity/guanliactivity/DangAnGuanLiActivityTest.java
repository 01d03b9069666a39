/*
 * Opens several simple screens and checks only what they show when created: titles, the archive
 * header button that leads to ShangChuanActivity, the village card address built from pinId1 and
 * the session key, and that GXinXiActivity set a LinearLayout as its content.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.dangan.ShangChuanActivity;
import com.obveria.xinfupinyonghu.activity.zhengce.ZhengCeActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class DangAnGuanLiActivityTest extends ScreenTestBase {

    @Test
    public void screensNothingOpensShowTheirLayoutAndTitle() throws Exception {
        login("13800000001", "123456");
        assertEquals("政策体系", head(open(ZhengCeActivity.class)));
        DangAnGuanLiActivity archives = open(DangAnGuanLiActivity.class);
        assertEquals("档案管理", head(archives));
        archives.findViewById(R.id.window_head_right_textview).performClick();
        assertEquals(ShangChuanActivity.class.getName(), next(archives).getComponent().getClassName());
        GBangFuMingPianActivity card = open(GBangFuMingPianActivity.class, "pinId1", "1");
        assertEquals("贫困村名片", head(card));
        // pinId1 supplies the id before the session key, and the address ends in a further /1.
        assertTrue(url(card).endsWith("/card_info/1/" + FuPinAppliction.UserPF.readSession_Key() + "/1"));
        // The first child of android.R.id.content is the root of the layout the activity set, so
        // its type identifies the layout.
        ViewGroup content = open(GXinXiActivity.class).findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
