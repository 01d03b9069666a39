package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

public class QianDaoActivityTest extends AppTestBase {

    @Test
    public void signInPostsTheFixAddressAndListsIt() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.window_head_right_textview).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        QianDaoActivity sign = start(QianDaoActivity.class, next(home));
        sign.findViewById(R.id.iv_qiandao).performClick();
        assertEquals("请去设置打开位置信息", toast());

        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "饶河县西丰镇西丰村");
        shadowOf((Geocoder) ReflectionHelpers.getField(ReflectionHelpers.getField(sign, "mLocClient"), "geocoder"))
                .setFromLocation(List.of(address));
        Location fix = new Location("gps");
        fix.setLatitude(46.8);
        fix.setLongitude(134.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) sign.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("饶河县西丰镇西丰村", ((TextView) sign.findViewById(R.id.tv_dizhi)).getText().toString());

        sign.findViewById(R.id.iv_qiandao).performClick();
        ListView lv = sign.findViewById(R.id.home_listview);
        waitUntil(() -> lv.getCount() == 1);
        assertEquals("签到成功", toast());
        TextView row = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_item_title);
        assertEquals("饶河县西丰镇西丰村", row.getText().toString());
        JSONObject saved = server.state.getJSONArray("signs").getJSONObject(0);
        assertEquals("2", saved.getString("user_id"));
        assertEquals("饶河县西丰镇西丰村", saved.getString("sign_address"));
    }
}
