/*
 * Success callback carrying a cookie string, user agent and integer isPhp.
 */
package com.dorsanex.tvguide.callback;

public interface GetCookieCallback {
	void getCookieSuccess(String cookie, String userAgent, int isPhp);
}
