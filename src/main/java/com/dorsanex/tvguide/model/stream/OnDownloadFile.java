package com.dorsanex.tvguide.model.stream;

import java.io.File;

/**
 * Result of a DownloadTask, on the main thread.
 */
public interface OnDownloadFile {
    void onDownloadSuccess(File file);

    void onDownloadError();
}
