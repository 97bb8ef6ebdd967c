package com.dorsanex.tvguide.download_pr.ui;

import com.dorsanex.tvguide.DownloadMangerActivity;

/**
 * The downloads screen that the drawers and LinkActivity open: the list of DownloadMangerActivity
 * (the same table, with the progress that download_pr.DownloadService sends).
 */
public class DownloadListActivity extends DownloadMangerActivity {
}
