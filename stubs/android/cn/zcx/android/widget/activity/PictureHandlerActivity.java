// Stands in for PictureHandlerActivity of the zcx android widget library: a small working
// replacement written for this project. Takes a photo with the system camera and hands the file on.
package cn.zcx.android.widget.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

public abstract class PictureHandlerActivity extends CommonActivity<Application> {
    private static final int CAMERA = 1001;
    private File photo;
    private ImageView photoView;

    protected abstract String getCameraAbsolutePath();

    protected abstract String getVideoAbsolutePath();

    protected abstract void resultPhotoPath(ImageView view, String photoPath);

    /** 拍照，照片存入 getCameraAbsolutePath() 目录 */
    protected void startCamera(ImageView view) {
        photoView = view;
        File dir = new File(getCameraAbsolutePath());
        dir.mkdirs();
        photo = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA && resultCode == RESULT_OK && photo != null) {
            resultPhotoPath(photoView, photo.getAbsolutePath());
        }
    }
}
