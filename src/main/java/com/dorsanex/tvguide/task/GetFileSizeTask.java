package com.dorsanex.tvguide.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Video;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a link's server for the file's length (reads the response headers only). A link that
 * answers gets its size and is sent to the handler ("GetFileSizeTask", the video in "video"); one
 * that does not is dropped.
 */
public class GetFileSizeTask implements Runnable {
    private Video video;
    private Handler handler;

    /** type: the title's type (0 movie, 1 show), as the other link tasks take it; the size does not depend on it. */
    public GetFileSizeTask(Video video, Handler handler, int type) {
        this.video = video;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(video.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() >= 400) {
                return;
            }
            String length = connection.getHeaderField("Content-Length");
            connection.disconnect();
            if (length != null) {
                video.setRealSize(Double.parseDouble(length));
                video.setFileSize(Utils.bytesIntoHumanReadable(Double.parseDouble(length)));
            }
            Message message = handler.obtainMessage(1, "GetFileSizeTask");
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", video);
            message.setData(bundle);
            message.sendToTarget();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
