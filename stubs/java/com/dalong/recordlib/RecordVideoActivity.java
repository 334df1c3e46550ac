/*
 * Device stand-in for the recordlib video recorder screen (com.dalong.recordlib.RecordVideoActivity),
 * which is not served from any public repository here. There is no camera: the "录制" button writes
 * a small MP4 container (an ftyp box, a free box and an empty mdat box, stamped with the recording
 * time) to the file named by the extra "video_path", then returns result 1000 with the same path in
 * the extra "TAKE_VIDEO_PATH". Back leaves with RESULT_CANCELED and no file.
 */
package com.dalong.recordlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class RecordVideoActivity extends Activity {

    /** Extra with the file to record to (set by the caller). */
    private static final String VIDEO_PATH = "video_path";
    /** Result code of a finished video recording. */
    private static final int TAKE_VIDEO_CODE = 1000;
    /** Extra of the result with the recorded file's path. */
    private static final String TAKE_VIDEO_PATH = "TAKE_VIDEO_PATH";

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        Button btnRecord = new Button(this);
        btnRecord.setText("录制");
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(48 * getResources().getDisplayMetrics().density);
        root.addView(btnRecord, lp);
        setContentView(root);
    }

    private void record() {
        try {
            File file = new File(videoPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(container(System.currentTimeMillis()));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // An unwritable path: nothing was recorded, the screen stays.
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(TAKE_VIDEO_PATH, videoPath);
        setResult(TAKE_VIDEO_CODE, data);
        finish();
    }

    /**
     * ftyp (isom, minor 512, compatible isom/iso2/mp41) + free box holding the recording time +
     * empty mdat: the frame of an MP4 file without any track.
     */
    private static byte[] container(long time) {
        Charset ascii = Charset.forName("US-ASCII");
        byte[] note = ("recorded " + time).getBytes(ascii);
        ByteBuffer buf = ByteBuffer.allocate(28 + 8 + note.length + 8);
        buf.putInt(28).put("ftyp".getBytes(ascii)).put("isom".getBytes(ascii)).putInt(512)
                .put("isom".getBytes(ascii)).put("iso2".getBytes(ascii)).put("mp41".getBytes(ascii));
        buf.putInt(8 + note.length).put("free".getBytes(ascii)).put(note);
        buf.putInt(8).put("mdat".getBytes(ascii));
        return buf.array();
    }
}
