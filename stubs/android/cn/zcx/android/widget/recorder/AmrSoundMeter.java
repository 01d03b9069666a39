// Stands in for AmrSoundMeter of the zcx android widget library: a small working replacement
// written for this project. Reads a recording's length with MediaMetadataRetriever.
package cn.zcx.android.widget.recorder;

import android.media.MediaMetadataRetriever;

public class AmrSoundMeter {

    /** 录音时长（秒），没有录音时为 0 */
    public static int getMp3Duration(String path) {
        if (path == null) {
            return 0;
        }
        int ms = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            ms = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            // 没有录音或读不出时长
        }
        return ms / 1000;
    }
}
