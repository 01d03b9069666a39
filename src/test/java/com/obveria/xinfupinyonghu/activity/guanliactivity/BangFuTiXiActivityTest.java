package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;

import org.junit.Test;

public class BangFuTiXiActivityTest extends ScreenTestBase {

    /** The support entry list as GBangFuActivity's bridge opens it, for entry 1. */
    static BangFuTiXiActivity entryOne() throws Exception {
        login("13800000001", "123456");
        BangFuTiXiActivity a = open(BangFuTiXiActivity.class, "title", "县扶贫办定点帮扶", "id", "1");
        waitUntil(() -> rows(list(a)) == 2);
        return a;
    }

    @Test
    public void targetsWithCountRowOpensManagerMenuDutyPage() throws Exception {
        BangFuTiXiActivity a = entryOne();
        assertEquals("县扶贫办定点帮扶", head(a));
        assertEquals("2", text(a, R.id.tv_num));
        ListView lv = list(a);
        assertEquals("张大山", row(lv, 1, R.id.tv_item_title));
        GZhiZeActivity duty = click(a, R.id.window_head_right_textview);
        assertEquals("职责", head(duty));
        assertTrue(url(duty).endsWith("/duty"));
        clickRow(lv, 1);
        assertEquals(GBangFuLieBiaoActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("1", CacheUtils.getString(a, "idd"));
        assertEquals("2", CacheUtils.getString(a, "iddd"));
    }
}
