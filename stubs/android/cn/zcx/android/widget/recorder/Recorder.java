// Stands in for Recorder of the zcx android widget library: a small working replacement written
// for this project. A tap on the bound view starts a MediaRecorder, the next tap stops it.
package cn.zcx.android.widget.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public abstract class Recorder extends View {
    private MediaRecorder recorder;
    private OnVoiceRecordSuccessListener listener;

    public Recorder(Context context) {
        super(context);
    }

    public Recorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 录音时写入的文件 */
    public abstract String configureFilePath();

    /** 录音完成后保存的文件 */
    public abstract String configureFileMainPath();

    public void setOnVoiceRecordSuccessListener(OnVoiceRecordSuccessListener listener) {
        this.listener = listener;
    }

    public void bindingView(ImageView view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    start();
                } else {
                    stop();
                }
            }
        });
    }

    private void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(configureFilePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
        }
    }

    private void stop() {
        recorder.stop();
        recorder.release();
        recorder = null;
        String raw = configureFilePath();
        String main = configureFileMainPath();
        listener.onVoiceRecordSuccess(raw);
        new File(raw).renameTo(new File(main));
        listener.onFormatFinish(main);
    }

    public void deleteVoice() {
        new File(configureFileMainPath()).delete();
        listener.onVoiceDelete();
    }

    public interface OnVoiceRecordSuccessListener {
        void onVoiceRecordSuccess(String rawPath);

        void onFormatFinish(String mp3FilePath);

        void onVoicePlay();

        void onVoivePlayFinish();

        void onVoiceDelete();

        void onVoiceContinue();

        void onVoicePause();
    }
}
