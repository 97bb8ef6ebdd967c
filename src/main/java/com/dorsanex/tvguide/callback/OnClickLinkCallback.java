/*
 * Two callbacks: a link's url, host and name, or a Video.
 */
package com.dorsanex.tvguide.callback;

import com.dorsanex.tvguide.model.Video;

public interface OnClickLinkCallback {
    void onClickLink(String url, String host, String name);

    void onClickLinkDialog(Video video);
}
