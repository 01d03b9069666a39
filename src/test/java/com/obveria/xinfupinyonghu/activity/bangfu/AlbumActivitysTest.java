/*
 * Seeds the media store with six images, opens the picture picker from the upload screen's add
 * tile, and checks how the album screen groups pictures into folders, lists them and caps a
 * selection before returning paths. DCIM must count 4 while holding five files, so its gif is not
 * counted; the png still gives Pictures a folder of its own, making two folders.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.dangan.ShangChuanActivity;
import com.obveria.xinfupinyonghu.bean.ImageBeanEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public class AlbumActivitysTest extends AppTestBase {

    @Test
    public void foldersFromMediaStorePicturesOfOneAndACappedSelection() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[][] files = {{"a.jpg", "DCIM/"}, {"x.png", "Pictures/"}, {"b.jpg", "DCIM/"}, {"c.jpg", "DCIM/"}, {"e.gif", "DCIM/"}, {"d.jpg", "DCIM/"}};
        for (int i = 0; i < files.length; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, files[i][0]);
            v.put(MediaStore.Images.Media.RELATIVE_PATH, files[i][1]);
            // The mime type comes from the name after its first two characters, with jpg mapped to
            // jpeg: a.jpg gives image/jpeg, x.png gives image/png and e.gif gives image/gif.
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/" + files[i][0].substring(2).replace("jpg", "jpeg"));
            // DATE_MODIFIED grows with the index, so d.jpg is the newest DCIM image and a.jpg the
            // oldest.
            v.put(MediaStore.Images.Media.DATE_MODIFIED, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        ShangChuanActivity up = start(ShangChuanActivity.class, null);
        ((GridView) up.findViewById(R.id.feed_send_imgs_gridview)).performItemClick(null, 0, 0);
        // Item 1 of the dialog raised by the add tile leads to the intent that starts
        // AlbumActivitys.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = next(up);
        AlbumActivitys album = start(AlbumActivitys.class, pick);
        assertEquals("选择图片", ((TextView) album.findViewById(R.id.window_head_name)).getText().toString());
        GridView folders = album.findViewById(R.id.alubm_gridview);
        waitUntil(() -> folders.getAdapter() != null);
        assertEquals(2, folders.getCount());
        // The test does not assume a folder order and finds the index of DCIM from the first
        // item's folder name.
        int dcim = "DCIM".equals(((ImageBeanEntity) folders.getAdapter().getItem(0)).getFolderName()) ? 0 : 1;
        assertEquals(4, ((ImageBeanEntity) folders.getAdapter().getItem(dcim)).getImageCounts());

        folders.performItemClick(null, dcim, dcim);
        GridView pics = album.findViewById(R.id.album_pics_gridview);
        assertEquals(4, pics.getCount());
        // Four check boxes are tapped but only three may be checked, so the fourth tap raises the
        // cap toast.
        for (int i = 0; i < 4; i++) {
            pics.getAdapter().getView(i, null, pics).findViewById(R.id.cb_pic).performClick();
        }
        assertEquals("只能选择3张图片", toast());
        album.findViewById(R.id.aubum_ok_button).performClick();
        Intent result = shadowOf(album).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // Positions 0 to 2 were checked and dataList names d, c, b, so the picture list puts the
        // newest DATE_MODIFIED first and keeps the checked order.
        assertEquals("dcb", letters(result.getStringArrayListExtra("dataList")));
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, result);
        // After the result is fed back, the upload grid holds four items, three of them the
        // returned pictures.
        assertEquals(4, ((GridView) up.findViewById(R.id.feed_send_imgs_gridview)).getCount());
    }

    /** First letters of the files' names (the media store adds a suffix to each name) */
    private static String letters(List<String> paths) {
        return paths.stream().map(p -> new File(p).getName().substring(0, 1)).collect(Collectors.joining());
    }
}
