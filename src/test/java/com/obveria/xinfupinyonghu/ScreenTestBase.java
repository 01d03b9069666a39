package com.obveria.xinfupinyonghu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.activity.bangfu.AlbumActivitys;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Helpers for the screen tests. */
public abstract class ScreenTestBase extends AppTestBase {

    /** Starts the activity the intent names; lets its delayed first refresh start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        T a = start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    public static <T extends Activity> T open(Class<T> type, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(intent);
    }

    /** Opens what a click on the view starts. */
    public static <T extends Activity> T click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return open(next(a));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String head(Activity a) {
        return text(a, R.id.window_head_name);
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.activity_webview)).getLastLoadedUrl();
    }

    /** Calls the page's JavaScript bridge as its script does. */
    public static void call(Activity a, String method, String... args) throws Exception {
        Object bridge = shadowOf((WebView) a.findViewById(R.id.activity_webview)).getJavascriptInterface("android_interface");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
            }
        }
    }

    public static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.order_list_listview)).getRefreshableView();
    }

    /** Data rows (the load-more footer left out). */
    public static int rows(ListView lv) {
        return lv.getCount() - lv.getFooterViewsCount();
    }

    public static String row(AdapterView<?> lv, int position, int id) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    public static void clickRow(AdapterView<?> lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Scrolls to the last row and stops there, which loads the next page. */
    public static void loadMore(Activity a) {
        ListView lv = list(a);
        lv.setSelection(rows(lv) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((PullToRefreshListView) a.findViewById(R.id.order_list_listview)).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls to the end while the server refuses the session, then again once the session is back. */
    public void loadMoreAfterAFailure(Activity a) {
        JSONObject logins = server.state.getJSONObject("logins"), saved = (JSONObject) logins.clone();
        logins.clear();
        loadMore(a);
        loadEnded(a);
        logins.putAll(saved);
        loadMore(a);
    }

    /** Waits until the further page asked for has come or failed. */
    public static void loadEnded(Activity a) {
        waitUntil(() -> !(boolean) ReflectionHelpers.getField(a.findViewById(R.id.order_list_listview), "loading"));
    }

    public static ListView popup(Activity a) {
        return ((PopupWindow) ReflectionHelpers.getField(a, "popupWindow")).getContentView().findViewById(R.id.home_listview);
    }

    /** Taps the add-picture tile, the grid's last, and chooses 拍照 (0) or 相册 (1). */
    public static void pick(Activity a, int which) {
        GridView grid = a.findViewById(R.id.feed_send_imgs_gridview);
        clickRow(grid, grid.getCount() - 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Chooses 相册 and hands back n new pictures as the album's result. */
    public static void album(Activity a, int n) throws Exception {
        pick(a, 1);
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivitys.class.getName(), album.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < n; i++) chosen.add(jpeg(new File(a.getCacheDir(), a.getCacheDir().list().length + ".jpg")).getPath());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("dataList", chosen));
    }

    /** A full grid hides its add tile; once the first picture is deleted, that tile's view, reused, shows again. */
    public static void addTileShowsAfterADelete(Activity a, int full) {
        GridView grid = a.findViewById(R.id.feed_send_imgs_gridview);
        assertEquals(full, grid.getCount());
        View tile = grid.getAdapter().getView(full - 1, null, grid);
        assertEquals(View.GONE, tile.findViewById(R.id.pic_iv).getVisibility());
        delete(a, 0);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(full - 2, tile, grid).findViewById(R.id.pic_iv).getVisibility());
    }

    /** Two album pictures, the first deleted, a photo and one more album picture: three to upload. */
    public static void threePicturesAfterADelete(Activity a) throws Exception {
        album(a, 2);
        delete(a, 0);
        pick(a, 0);
        takePhoto(a);
        album(a, 1);
        assertEquals(4, ((GridView) a.findViewById(R.id.feed_send_imgs_gridview)).getCount());
    }

    /** Taps the picture at this place in the grid and confirms its deletion. */
    public static void delete(Activity a, int position) {
        clickRow((GridView) a.findViewById(R.id.feed_send_imgs_gridview), position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera request with a real JPEG at the asked path. */
    public static void takePhoto(Activity a) throws Exception {
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    public static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Gives the device a fix at 饶河县西丰镇西丰村 and lets the screen's location client deliver it. */
    public static void locate(Activity a) {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "饶河县西丰镇西丰村");
        shadowOf((Geocoder) ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mLocClient"), "geocoder")).setFromLocation(List.of(address));
        Location fix = new Location("gps");
        fix.setLatitude(46.8);
        fix.setLongitude(134.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** Adds a record to the server stand-in, as an earlier upload would. */
    public void seed(String kind, Object... kv) {
        JSONArray l = server.state.getJSONArray(kind);
        JSONObject r = new JSONObject().fluentPut("id", "" + (l.size() + 1)).fluentPut("time", "2024-05-0" + (1 + l.size() % 9) + " 08:30:00")
                .fluentPut("pics", new JSONArray());
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        l.add(r);
    }
}
