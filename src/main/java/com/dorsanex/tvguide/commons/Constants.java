/*
 * Holds app-wide constants: string keys for stored settings and remote values, fixed endpoint and
 * image base URLs, integer codes for content types and tabs, and the SORT enum that ranks video
 * hosts. Key strings are what get stored, so changing a key's text loses values already saved
 * under the old text; for example, LiteModeListAdapter reads HIDE_POSTER and HIDE_TITLE_AND_YEAR
 * as TinDB booleans. SORT.getListIndex reorders a Video list in place by host rank, using
 * getOrigin and getSort to turn each host name into an ordinal.
 */
package com.dorsanex.tvguide.commons;

import android.text.TextUtils;

import com.dorsanex.tvguide.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Constants {

	/**
	 * GOOGLE_API_KEY, IS_BANNER_AUTO, KEYPRIMEWIRE, CONFIG_LITE_MODE, the COUNTRY_* keys and
	 * INDEX_LANGUAGE_TWO are non-final, so any code can reassign them at runtime; the static final
	 * String fields are compile-time constants copied into callers, so changing one needs those
	 * callers rebuilt.
	 */
	public static String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

	public static final String ALLUCKEY = "YOUR_ALLUC_KEY";
	public static final String PASSWORD_OPENSUBTITLE = "password_opensubtitle";

	/**
	 * Both are read once in LiteModeListAdapter's constructor with tinDB.getBoolean, so a changed
	 * setting only affects adapters built afterwards.
	 */
	public static final String HIDE_TITLE_AND_YEAR = "hide_title_and_year";
	public static final String HIDE_POSTER = "hide_poster";

	public static final String USERNAME_OPENSUBTITLE = "username_opensubtitle";
	public static final String TOKEN_OPENSUBTITLE_USER = "user_token_opensub";
	public static final String TOKEN_OPENSUB_DEFAULT = "token_user_default";

	public static final String APIKEY_LOGIN_PREMIUMIZE = "apikey_login_premiumize";

	public static final String OPENLOAD_DOMAIN = "openload_domain";

	public static final String SITE_COOKIE = "site_cookie";

	public static final String INTER_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static final String NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static final String FB_INSTREAM = "YOUR_FB_INSTREAM_PLACEMENT_ID";
	public static String IS_BANNER_AUTO = "is_banner_auto_config";
	public static final String AUTO_RUN_SUB = "auto_run_sub";
    public static final String HIDE_SEASON = "hide_season";
    public static final String HIDE_EPISODE = "hide_episode";
    public static final String CONTINUE_ACTION_INDEX = "continue_action_index";
    public static final String CONTENT_NOT_SUPPORT_AUDIO = "content_not_support_audio";
    public static final String LINK_NOT_SUPPORT_AUDIO = "link_not_audio";
    public static final String PACKAGE_NOT_SUPPORT_AUDIO = "package_not_support_audio";
    public static final String IS_AUTO_SYNC_WHEN_UPDATE = "auto_sync_when_update";
    public static final String ACTION_GETLINK = "Get link";
    public static final String CATEGORY_GETLINK = "Click detail";

    public static final String CATEGORY_LOGIN_REALDB_SUCCESS = "Login real-debrid";

    public static final String FILTER_TAG = "filter_tag";

    public static final String ONLY_SHOW_REAL_DEBRID = "only_show_real_debrid";

    public static final String HTTP_CONFIG = "http_config";

    public static final String IS_AUTO_PLAY_NEXT_EPISODE = "auto_play_next_episode";

    public static final String NUMBER_LINK_AUTO_PLAY_NEXT_EPISODE = "number_link_auto_play_next";

    public static final String SORT_TAG = "sort_tag";

    public static final String SEARCH_TAG = "search";

    public static final String GG_ANALYTICS_KEY = "gg_analytics_keys";
    public static final String CARTOON_API = "https://api.cartoonhd.biz/";

    public static final String TPLAYER_VERSION_BUILD = "tplayer_version_build";

    public static final String COUNT_SHOW_ADS_DETAIL_COLLECTION = "count_show_ads_detail_collection";
    public static final String COUNT_SHOW_ADS_WATCHLIST = "count_show_ads_watchlist";
    public static final String COUNT_SHOW_ADS_RECENT = "count_show_ads_recent";
    public static final String COUNT_SHOW_ADS_SEARCH_DETAIL = "count_show_ads_search_detail";
    public static final String COUNT_SHOW_ADS_SEARCH = "count_show_ads_search";
    public static final String COUNT_SHOW_ADS_PLAYER_BACK = "cout_show_ads_player_back";
    public static final String COUNT_SHOW_ADS_PLAY_WITH = "count_show_ads_play_with";

    public static final String CARTOONHD = "https://cartoonhd.pw";
    public static final String FLIXANITY = "https://flixanity.cc";

    /**
     * The query parameter is left open at the end, so the search text is appended straight after
     * the equals sign.
     */
    public static final String URL_SEARCH_ANIME = "https://kitsu.io/api/edge/anime?filter[text]=";

    public static final String TIME_DELAY_SUBTITLE = "time_delay_subtitle";
    public static final String TIME_ZONE = "time_zone";

    public static String KEYPRIMEWIRE = "YOUR_PRIMEWIRE_KEY";

    public static String CONFIG_LITE_MODE = "cf_lite_mode";

    //ads
    public static final String ENABLE_ADS = "enable_ads";

    public static final String ADX_FULL_KEY = "adx_full";
    public static final String ADX_BANNER_KEY = "adx_banner";

    public static final String FB_ADS = "facebook";

    public static final String ADINCUBE_APPKEY = "YOUR_ADINCUBE_APP_KEY";

    public static final String IAB_KEY = "YOUR_IAB_PUBLIC_KEY";
    public static final String IAB_WALLET_ADDR = "YOUR_IAB_WALLET_ADDRESS";
    public static final String IAB_BIND_PACKAGE = "com.appcoins.wallet";
    public static final String IAB_UPDATE_ACTION = "";
    public static final String IAB_BIND_ACTION = "com.appcoins.wallet.iab.action.BIND";

    public static final String TEXT_DONATE = "text_donate";
    public static final String IMAGE_DRAWER = "image_drawer";

    public static final String ADDRESS_DONATE = "address_donate";

    public static final String QR_DONATE = "qr_donate";

    public static final String HEYZAP_PB_ID = "YOUR_HEYZAP_PUBLISHER_ID";


    /**
     * The declaration order of these constants is the host ranking: a lower ordinal sorts earlier,
     * so reordering or inserting constants changes every sort done by getListIndex.
     */
    public enum SORT {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIX;

        /**
         * Sorts the given list in place, ascending by host rank, and returns nothing.
         * Collections.sort is stable, so videos with equal rank keep their input order; e.g. hosts
         * cdn, googledrive and an unlisted one rank 2, 0 and 5 and end up as googledrive, cdn,
         * unlisted.
         */
        public static void getListIndex(ArrayList<Video> videos) {
            Collections.sort(videos, new Comparator<Video>() {
                @Override
                public int compare(Video lhs, Video rhs) {
                    // Each comparison recomputes both ranks with getOrigin; a null host does not
                    // throw here because getSort treats it as empty.
                    if (getOrigin(lhs.getHost()) > getOrigin(rhs.getHost())) {
                        return 1;
                    } else if (getOrigin(lhs.getHost()) < getOrigin(rhs.getHost())) {
                        return -1;
                    }
                    return 0;
                }
            });
        }

        /**
         * Maps a host name to its rank number, e.g. googledrive gives 0, cdn 2, rapidvideo 3 and
         * any unlisted name 5.
         */
        public static int getOrigin(String sort) {
            return getSort(sort).ordinal();
        }

        /**
         * The name is lowercased before matching, so GoogleDrive and googledrive rank the same;
         * direct and googledrive share FIRST, and any name not listed falls through to SIX.
         */
        private static SORT getSort(String sort) {
            if (!TextUtils.isEmpty(sort)) {
                switch (sort.toLowerCase()) {
                    case "googledrive":
                        return FIRST;
                    case "putload":
                        return FIFTH;
                    case "googlevideo":
                        return SECOND;
                    case "cdn":
                        return THIRD;
                    case "rapidvideo":
                        return FOURTH;
                    case "SD":
                    case "streamango":
                        return SIX;
                    case "direct":
                        return FIRST;
                }
            } else {
                // A null or empty host ranks as FOURTH, the same as rapidvideo, so it sorts ahead
                // of putload and unlisted hosts.
                return FOURTH;
            }
            return SIX;
        }
    }

    public static final String OPENSUBTITLE = "Opensubtitles";
    public static final String SUBSCENE = "Subscene";
    public static final String STREAM_MANGO = "streamango";
    public static final String OPENLOAD = "openload";

    public static String COUNTRY_CODE_ALPHA2_TWO = "country_code_alpha2_two";
    public static String COUNTRY_CODE_ALPHA3_TWO = "country_code_alpha3_two";
    public static String COUNTRY_NAME_TWO = "country_name_two";
    public static final String SCRET_KEY = "YOUR_GOOGLE_SECRET_KEY";

    /**
     * These values overlap with the TRAKT_* and TAB_* codes, so an int is only meaningful within
     * its own group.
     */
    public static final int MOVIES = 0;
    public static final int TVSHOW = 1;
    public enum Action{
        REFRESH_RECENT
    }

    //trakt.tv type content
    public static final int TRAKT_MOVIE = 0;
    public static final int TRAKT_TVSHOW = 1;
    public static final int TRAKT_SEASON = 2;
    public static final int TRAKT_EPISODE = 3;

    public static final String STREAM_FAVORITE = "stream_favorite";
    public static final String STREAM_RECENT = "stream_recent";

    /**
     * RECENT and FAVORITE pair with the STREAM_RECENT and STREAM_FAVORITE key strings.
     */
    public enum TYPE {
        RECENT, FAVORITE
    }

    /**
     * Carries the app's package as a prefix, unlike the bare action_play and action_cast strings.
     */
    public static final String ACTION_REFRESH_RECENT = "com.dorsanex.tvguide.REFRESH_RECENT";

    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_CAST = "action_cast";

    /**
     * Tab positions run from 0 to 4 in this order.
     */
    public static final int TAB_DISCOVER = 0;
    public static final int TAB_MOVIES = 1;
    public static final int TAB_TVSHOW = 2;
    public static final int TAB_HDRELEASE = 3;
    public static final int TAB_WATCHLIST = 4;

    /**
     * The last path segment picks the image width; POSTER_DEFAULT, COVER_DEFAULT and
     * COVER_ORIGINAL have no trailing slash, while IMAGE_LINK_DEFAULT and PROFILE_DEFAULT do, so
     * the appended image path must start with a slash only for the first three.
     */
    public static final String POSTER_DEFAULT = "http://image.tmdb.org/t/p/w342";
	public static final String COVER_DEFAULT = "http://image.tmdb.org/t/p/w780";
	public static final String COVER_ORIGINAL = "http://image.tmdb.org/t/p/original";
	public static String INDEX_LANGUAGE_TWO = "index_language_two";
	public static final String IMAGE_LINK_DEFAULT = "http://image.tmdb.org/t/p/w780/";
	public static final String PROFILE_DEFAULT = "http://image.tmdb.org/t/p/w185/";
	public static final String API_KEY = "YOUR_TMDB_API_KEY";
	public static final String UPDATE_FORCE = "update_force";
	public static final String UPDATE_VERSION_CODE = "update_version_code";
	public static final String UPDATE_CHANGELOG = "update_change_log";
	public static final String UPDATE_LINK_DOWNLOAD = "update_link_download";

}
