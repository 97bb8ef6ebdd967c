package com.dorsanex.tvguide.task;

import android.os.AsyncTask;

import com.dorsanex.tvguide.callback.ConvertSubCallback;
import com.dorsanex.tvguide.subtitles.Caption;
import com.dorsanex.tvguide.subtitles.FormatSRT;
import com.dorsanex.tvguide.subtitles.TimedTextObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Converts an SRT file into a WebVTT file beside it (same name, .vtt) for casting, and hands the
 * new file to the callback. A file that cannot be read or parsed gives no callback.
 */
public class ConvertSrtToVTTTask extends AsyncTask<File, Void, File> {

    private final ConvertSubCallback callback;

    public ConvertSrtToVTTTask(ConvertSubCallback callback) {
        this.callback = callback;
    }

    @Override
    protected File doInBackground(File... files) {
        File srt = files[0];
        File vtt = new File(srt.getParent(), srt.getName().replaceAll("\\.[^.]*$", "") + ".vtt");
        try (FileInputStream in = new FileInputStream(srt);
             Writer out = new OutputStreamWriter(new FileOutputStream(vtt), "UTF-8")) {
            TimedTextObject tto = new FormatSRT().parseFile(srt.getName(), in, "UTF-8");
            out.write("WEBVTT\n");
            for (Caption caption : tto.captions.values()) {
                out.write("\n" + caption.start.toVtt() + " --> " + caption.end.toVtt() + "\n"
                        + caption.content.replace("<br />", "\n") + "\n");
            }
            return vtt;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null && !isCancelled()) {
            callback.convertSubSuccess(file);
        }
    }
}
