/*
 * Stores app settings and remotely supplied configuration as key/value entries through the Hawk
 * storage library. Most settings have a getter and a setter, and every setter writes its argument
 * straight to Hawk under one of the key constants below. Every getter reads the same key inside a
 * try block and returns a typed fallback when nothing was saved or the read throws, for example
 * because the stored value has a different type. Instances hold no fields, so all shared state
 * lives in Hawk and any instance sees the same values.
 */
package com.dorsanex.tvguide.preferences;

import com.dorsanex.tvguide.TeaMovieApplication;
import com.orhanobut.hawk.Hawk;

/**
 * Reached through getInstance; since objects of this class carry no fields, the singleton only
 * spares callers from creating new instances.
 */
public class MoviesPreferences {
    /**
     * Lazily created shared instance; it stays null until getInstance is first called.
     */
    private static MoviesPreferences filmPreferences;
    /**
     * Each constant names one Hawk entry. Values already saved on a device are found only under
     * the exact same string, so changing a key string makes earlier values unreachable and the
     * getter falls back to its default. Two constants holding the same string would read and
     * overwrite one entry.
     */
    private static final String KEY_ADMOB_FULL_ID_VIDEO = "abcdef36";
    private static final String KEY_API_CARTOON = "abcef63";
    private static final String KEY_CATE = "abcdef1";
    private static final String KEY_CLIENT_ID_REAL_DEBRID = "abcdef53";
    private static final String KEY_CLIENT_SECRET_REAL_DEBRID = "abcdef54";
    private static final String KEY_COLLECTION = "abcdef68";
    private static final String KEY_COUNTRY = "abcdef67";
    private static final String KEY_DEFAULT_TAB = "abcdef60";
    private static final String KEY_DES_PLAYER = "abcdef75";
    private static final String KEY_DOMAIN_CARTOON = "abcdef39";
    private static final String KEY_DOMAIN_FLIXANITY = "abcdef38";
    private static final String KEY_DOMAIN_WEB_SOCKET = "abcdef59";
    private static final String KEY_DOWNLOAD_PATH = "abcdef26";
    private static final String KEY_DURATION = "abcdef34";
    private static final String KEY_ENABLE_ADULT = "abcdef41";
    private static final String KEY_ENABLE_INSTALL_PLAYER = "abcdef78";
    private static final String KEY_ENABLE_LAST_INSTALl_PLAYER = "abcdef79";
    private static final String KEY_FB_FULL = "abcdef10";
    private static final String KEY_FB_INSTREAM = "abcdef8";
    private static final String KEY_FB_NATIVE = "abcdef9";
    private static final String KEY_FIRST_CHECK_KEYHASH = "abcdef64";
    private static final String KEY_HASHKEY = "abcdef62";
    private static final String KEY_HEYZAP_PUBLISH_ID = "abcdef37";
    private static final String KEY_INDEX_SUB_COLOR = "abcdef56";
    private static final String KEY_INDEX_SUB_SIZE_TEXT = "abcdef55";
    private static final String KEY_IS_ADMOB = "abcdef35";
    private static final String KEY_IS_FIRST_CHOOSE_LANGUAGE = "abcdef29";
    private static final String KEY_IS_PARALLEL = "abcdef57";
    private static final String KEY_IS_SHOW = "abcdef4";
    private static final String KEY_IS_SHOW_NATIVE_PLAYER = "abcdef66";
    private static final String KEY_IS_SHOW_SURVEY = "abcdef46";
    private static final String KEY_IS_SHOW_TUT = "abcdef61";
    private static final String KEY_IS_SHOW_WARNING = "abcdef49";
    private static final String KEY_IS_TARGET_DETAILS = "abcdef70";
    private static final String KEY_IS_TARGET_MAIN = "abcdef69";
    private static final String KEY_IS_TARGET_SEASON = "abcdef72";
    private static final String KEY_IS_WARNING = "abcdef28";
    private static final String KEY_IS_WATCH_RECENT = "abcdef65";
    private static final String KEY_IS_WEBSOCKET = "abcdef58";
    private static final String KEY_LANGUAGE_CODE_ALPHA = "abcdef85";
    private static final String KEY_LAST_ = "abcdef80";
    private static final String KEY_LINK_DOWNLOAD = "adcdef71";
    private static final String KEY_LINK_DOWNLOAD_PLAYER = "abcdef76";
    private static final String KEY_LIVE_M3U8_LAST_LINK = "adcdef84";
    private static final String KEY_LIVE_M3U8_LINK = "abcdef82";
    private static final String KEY_LIVE_M3U8_NAME = "abcdef83";
    private static final String KEY_PATH_CARTOON = "abcdef47";
    private static final String KEY_PATH_FLIXATINI = "abcdef48";
    private static final String KEY_PLAYER_EXTEND = "abcdef30";
    private static final String KEY_POS_LANGUAGE_SUB = "abcdef24";
    private static final String KEY_REAL_DEBRID_RF_TOKEN = "abcdef51";
    private static final String KEY_REAL_DEBRID_TOKEN = "abcdef50";
    private static final String KEY_SHOW_ADS_DETAILS = "abcdef45";
    private static final String KEY_SHOW_LINK_HD_ONLY = "abcdef25";
    private static final String KEY_SLUG_TRAKT = "abcdef43";
    private static final String KEY_START_APP_INDEX = "abcdef31";
    private static final String KEY_START_APP_REVIEW = "abcdef32";
    private static final String KEY_SUB_LANGUAGE_CODE = "abcdef2";
    private static final String KEY_SUB_LANGUAGE_TITLE = "abcdef3";
    private static final String KEY_TIME_CONFIG = "abcdef33";
    private static final String KEY_TIME_SHOW_ADS = "abcdef5";
    private static final String KEY_TITLE_PLAYER = "abcdef74";
    private static final String KEY_TOKEN_TYPE_REAL_DEBRID = "abcdef52";
    private static final String KEY_TRAKT_TOKEN = "abcdef42";
    private static final String KEY_TYPE_ADS = "abcdef27";
    private static final String KEY_UNITY_API_KEY = "abcdef11";
    private static final String KEY_UNITY_GAME_ID = "abcdef13";
    private static final String KEY_UNITY_PLACEMENT_ID = "abcdef14";
    private static final String KEY_UNITY_PROJECT_ID = "abcdef12";
    private static final String KEY_USERNAME_TRAKT = "abcdef44";
    private static final String PACKAGE_NAME_PLAYER = "abcdef77";
    /**
     * Holds an int version under its own key; getGooglePlayerService reads it back.
     */
    private static final String CHECK_GOOGLE_PLAY_SERVICE = "adcdef81";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MoviesPreferences getInstance() {
        if (filmPreferences == null) {
            filmPreferences = new MoviesPreferences();
        }
        return filmPreferences;
    }

    /**
     * Keeps the interval as a String; getTimeShowAds parses it back into an int.
     */
    public void saveTimeShowAds(String timeShowAds) {
        Hawk.put(KEY_TIME_SHOW_ADS, timeShowAds);
    }

    /**
     * Reads false when the flag was never set or the read fails, so ads stay off until
     * setIsShowAds(true) has been stored.
     */
    public boolean isShowAds() {
        try {
            // The boxed Boolean is unboxed inside the try, so a value of another type stored under
            // this key raises ClassCastException here and is caught.
            return Hawk.get(KEY_IS_SHOW, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses the stored text. A stored "30" yields 30. With nothing stored, Hawk.get returns null,
     * Integer.parseInt throws NumberFormatException and the method returns 60; a stored "abc"
     * gives 60 the same way.
     */
    public int getTimeShowAds() {
        try {
            return Integer.parseInt(Hawk.get(KEY_TIME_SHOW_ADS));
        } catch (Exception e) {
            return 60;
        }
    }

    /**
     * Reads without a default, so an unset key yields null rather than ""; "" comes back only when
     * the read throws. The next three ad id getters follow the same rule.
     */
    public String getKeyUnityApiKey() {
        try {
            return Hawk.get(KEY_UNITY_API_KEY);
        } catch (Exception e) {
            return "";
        }
    }

    public String getKeyUnityProjectId() {
        try {
            return Hawk.get(KEY_UNITY_PROJECT_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getKeyUnityGameId() {
        try {
            return Hawk.get(KEY_UNITY_GAME_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getKeyUnityPlacementId() {
        try {
            return Hawk.get(KEY_UNITY_PLACEMENT_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the placeholder literal both when the key is unset and when the read fails.
     */
    public String getKeyFbFull() {
        try {
            return Hawk.get(KEY_FB_FULL, "YOUR_FB_FULL_PLACEMENT_ID");
        } catch (Exception e) {
            return "YOUR_FB_FULL_PLACEMENT_ID";
        }
    }

    /**
     * Same rule as getKeyFbFull, with its own placeholder.
     */
    public String getKeyNative() {
        try {
            return Hawk.get(KEY_FB_NATIVE, "YOUR_FB_NATIVE_PLACEMENT_ID");
        } catch (Exception e) {
            return "YOUR_FB_NATIVE_PLACEMENT_ID";
        }
    }

    /**
     * Returns a placeholder when the key is unset, but an empty string when the read throws.
     */
    public String getKeyFbInstream() {
        try {
            return Hawk.get(KEY_FB_INSTREAM, "YOUR_FB_INSTREAM_PLACEMENT_ID");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Setters here store the value as given, with no null or empty check; the matching getter
     * returns it afterwards.
     */
    public void setKeyUnityApiKey(String key) {
        Hawk.put(KEY_UNITY_API_KEY, key);
    }

    public void setKeyUnityProjectId(String projectId) {
        Hawk.put(KEY_UNITY_PROJECT_ID, projectId);
    }

    public void setKeyUnityGameId(String gameId) {
        Hawk.put(KEY_UNITY_GAME_ID, gameId);
    }

    public void setKeyUnityPlacementId(String placementId) {
        Hawk.put(KEY_UNITY_PLACEMENT_ID, placementId);
    }

    public void setKeyFbFull(String keyFb) {
        Hawk.put(KEY_FB_FULL, keyFb);
    }

    public void setKeyFbNative(String keyNative) {
        Hawk.put(KEY_FB_NATIVE, keyNative);
    }

    public void setKeyFbInstream(String instream) {
        Hawk.put(KEY_FB_INSTREAM, instream);
    }

    /**
     * The fallback is a static field on the application class, read at call time, so until a path
     * is saved the result follows whatever that field holds at that moment.
     */
    public String getDownloadPath() {
        try {
            return Hawk.get(KEY_DOWNLOAD_PATH, TeaMovieApplication.pathDownload);
        } catch (Exception e) {
            return TeaMovieApplication.pathDownload;
        }
    }

    /**
     * Once a path is saved, later changes to the application's static path no longer affect
     * getDownloadPath.
     */
    public void setDownloadPath(String path) {
        Hawk.put(KEY_DOWNLOAD_PATH, path);
    }

    /**
     * Boxed before storing so isShowAds reads it back as a Boolean.
     */
    public void setIsShowAds(boolean isshow) {
        Hawk.put(KEY_IS_SHOW, Boolean.valueOf(isshow));
    }

    /**
     * Returns the literal fallback below when nothing was saved or the read fails.
     */
    public String getKeyTypeAds() {
        try {
            return Hawk.get(KEY_TYPE_ADS, "facebook");
        } catch (Exception e) {
            return "facebook";
        }
    }

    public void setKeyTypeAds(String type) {
        Hawk.put(KEY_TYPE_ADS, type);
    }

    /**
     * Defaults to true, unlike most flags here, so this state counts as on until
     * setIsWarning(false) is stored.
     */
    public boolean isWarningData() {
        try {
            return Hawk.get(KEY_IS_WARNING, Boolean.valueOf(true)).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }

    public void setIsWarning(boolean isShow) {
        Hawk.put(KEY_IS_WARNING, Boolean.valueOf(isShow));
    }

    /**
     * The access token, refresh token, token type, client id and client secret are separate
     * entries, each written by its own setter. Updating one leaves the others as they were, so a
     * caller replacing a login must call every setter it needs.
     */
    public void setRealDebridToken(String token) {
        Hawk.put(KEY_REAL_DEBRID_TOKEN, token);
    }

    public void setRfTokenRealDebrid(String token) {
        Hawk.put(KEY_REAL_DEBRID_RF_TOKEN, token);
    }

    public void setTokenTypeRealDebrid(String token) {
        Hawk.put(KEY_TOKEN_TYPE_REAL_DEBRID, token);
    }

    public void setClientIDRealDebrid(String client) {
        Hawk.put(KEY_CLIENT_ID_REAL_DEBRID, client);
    }

    public void setClientSecretReadDebrid(String secretReadDebrid) {
        Hawk.put(KEY_CLIENT_SECRET_REAL_DEBRID, secretReadDebrid);
    }

    /**
     * Returns "" when nothing was saved or the read fails, so an empty result cannot tell those
     * two cases apart.
     */
    public String getRealdebridToken() {
        try {
            return Hawk.get(KEY_REAL_DEBRID_TOKEN, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same empty-string rule as getRealdebridToken.
     */
    public String getRealdebridRFToken() {
        try {
            return Hawk.get(KEY_REAL_DEBRID_RF_TOKEN, "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getTokenTypeRealDebrid() {
        try {
            return Hawk.get(KEY_TOKEN_TYPE_REAL_DEBRID, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Client id and secret also fall back to "", so callers must handle an empty credential.
     */
    public String getClientIdRealDebrid() {
        try {
            return Hawk.get(KEY_CLIENT_ID_REAL_DEBRID, "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getClientSecretRealDebrid() {
        try {
            return Hawk.get(KEY_CLIENT_SECRET_REAL_DEBRID, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same empty-string fallback as the token getters above.
     */
    public String getTrakToken() {
        try {
            return Hawk.get(KEY_TRAKT_TOKEN, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setTrakToken(String token) {
        Hawk.put(KEY_TRAKT_TOKEN, token);
    }

    /**
     * Slug and username are separate entries from the token and are not cleared when the token
     * changes.
     */
    public String getKeySlugTrakt() {
        try {
            return Hawk.get(KEY_SLUG_TRAKT, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setKeySlugTrakt(String slug) {
        Hawk.put(KEY_SLUG_TRAKT, slug);
    }

    public String getUsernameTrakt() {
        try {
            return Hawk.get(KEY_USERNAME_TRAKT, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setKeyUsernameTrakt(String username) {
        Hawk.put(KEY_USERNAME_TRAKT, username);
    }

    /**
     * Off unless explicitly enabled; a failed read also reports false.
     */
    public boolean isEnableAdult() {
        try {
            return Hawk.get(KEY_ENABLE_ADULT, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setEnableAdult(boolean status) {
        Hawk.put(KEY_ENABLE_ADULT, Boolean.valueOf(status));
    }

    /**
     * Returns the built-in base URL below until setFlixanity stores another.
     */
    public String getDomainFlix() {
        try {
            return Hawk.get(KEY_DOMAIN_FLIXANITY, "https://flixanity.cc");
        } catch (Exception e) {
            return "https://flixanity.cc";
        }
    }

    public void setFlixanity(String domain) {
        Hawk.put(KEY_DOMAIN_FLIXANITY, domain);
    }

    /**
     * Returns its built-in base URL until setCartoon stores another.
     */
    public String getDomainCartoonhd() {
        try {
            return Hawk.get(KEY_DOMAIN_CARTOON, "https://cartoonhd.pw");
        } catch (Exception e) {
            return "https://cartoonhd.pw";
        }
    }

    public void setCartoon(String domain) {
        Hawk.put(KEY_DOMAIN_CARTOON, domain);
    }

    /**
     * The path is stored apart from the domain, so either can be changed without touching the
     * other.
     */
    public String getPathFlixatiny() {
        try {
            return Hawk.get(KEY_PATH_FLIXATINI, "/ajax/gonlflhyad.php");
        } catch (Exception e) {
            return "/ajax/gonlflhyad.php";
        }
    }

    public void setPathFlixatiny(String path) {
        Hawk.put(KEY_PATH_FLIXATINI, path);
    }

    /**
     * Returns the built-in path below until setPathCartoon stores another.
     */
    public String getPathCartoon() {
        try {
            return Hawk.get(KEY_PATH_CARTOON, "/ajax/vsozrflxcw.php");
        } catch (Exception e) {
            return "/ajax/vsozrflxcw.php";
        }
    }

    /**
     * Unlike the domain defaults above, this default ends with a slash, which matters if callers
     * append paths to it.
     */
    public String getApiCartoon() {
        try {
            return Hawk.get(KEY_API_CARTOON, "https://api.cartoonhd.biz/");
        } catch (Exception e) {
            return "https://api.cartoonhd.biz/";
        }
    }

    public void setPathCartoon(String path) {
        Hawk.put(KEY_PATH_CARTOON, path);
    }

    public void setApi_cartoon(String path) {
        Hawk.put(KEY_API_CARTOON, path);
    }

    /**
     * Stores the id as text; getSurveyId returns "0" until one is saved.
     */
    public void setSurveyID(String surveyID) {
        Hawk.put(KEY_IS_SHOW_SURVEY, surveyID);
    }

    public String getSurveyId() {
        try {
            return Hawk.get(KEY_IS_SHOW_SURVEY, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The count falls back to 1 when unset or unreadable.
     */
    public int getCountShowAdsDetails() {
        try {
            return Hawk.get(KEY_SHOW_ADS_DETAILS, Integer.valueOf(1)).intValue();
        } catch (Exception e) {
            return 1;
        }
    }

    public void setCountShowAdsDetails(int countShowAdsDetails) {
        Hawk.put(KEY_SHOW_ADS_DETAILS, Integer.valueOf(countShowAdsDetails));
    }

    /**
     * Returns the int stored by setTvshows, not a boolean; 0 when unset or unreadable.
     */
    public int isTvshows() {
        try {
            return Hawk.get(KEY_CATE, Integer.valueOf(0)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setTvshows(int pos) {
        Hawk.put(KEY_CATE, Integer.valueOf(pos));
    }

    /**
     * Returns the version stored by setGooglePlayService; 0 means nothing was stored or the read
     * failed.
     */
    public int getGooglePlayerService() {
        try {
            return Hawk.get(CHECK_GOOGLE_PLAY_SERVICE, Integer.valueOf(0)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setGooglePlayService(int version) {
        Hawk.put(CHECK_GOOGLE_PLAY_SERVICE, Integer.valueOf(version));
    }

    public void setIsShowWarning(boolean isShow) {
        Hawk.put(KEY_IS_SHOW_WARNING, Boolean.valueOf(isShow));
    }

    /**
     * False until setIsShowWarning(true) is stored; this key is separate from the one read by
     * isWarningData.
     */
    public boolean getIsShowWarning() {
        try {
            return Hawk.get(KEY_IS_SHOW_WARNING, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Off unless explicitly enabled.
     */
    public boolean isShowHDOnly() {
        try {
            return Hawk.get(KEY_SHOW_LINK_HD_ONLY, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setShowLinkHDOnly(boolean isShow) {
        Hawk.put(KEY_SHOW_LINK_HD_ONLY, Boolean.valueOf(isShow));
    }

    /**
     * Position defaults to 0. It is stored apart from the language code and title, so setting one
     * does not update the others.
     */
    public int getPosLanguageSubtitle() {
        try {
            return Hawk.get(KEY_POS_LANGUAGE_SUB, Integer.valueOf(0)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setPosSubtitleLanguage(int posSubtitleLanguage) {
        Hawk.put(KEY_POS_LANGUAGE_SUB, Integer.valueOf(posSubtitleLanguage));
    }

    /**
     * The two-letter code, three-letter code and title are three separate entries with defaults
     * "en", "eng" and "English". A caller changing the subtitle language must set all three or
     * they stop matching.
     */
    public String getLanguageCodeAlpha2() {
        try {
            return Hawk.get(KEY_SUB_LANGUAGE_CODE, "en");
        } catch (Exception e) {
            return "en";
        }
    }

    public String getLanguageCodeAlpha3() {
        try {
            return Hawk.get(KEY_LANGUAGE_CODE_ALPHA, "eng");
        } catch (Exception e) {
            return "eng";
        }
    }

    /**
     * Falls back to "English" when unset or unreadable.
     */
    public String getLanguageTitle() {
        try {
            return Hawk.get(KEY_SUB_LANGUAGE_TITLE, "English");
        } catch (Exception e) {
            return "English";
        }
    }

    public void setLanguageCodeAlpha2(String codeAlpha2) {
        Hawk.put(KEY_SUB_LANGUAGE_CODE, codeAlpha2);
    }

    public void setLanguageCodeAlpha3(String codeAlpha3) {
        Hawk.put(KEY_LANGUAGE_CODE_ALPHA, codeAlpha3);
    }

    public void setLanguageTitle(String title) {
        Hawk.put(KEY_SUB_LANGUAGE_TITLE, title);
    }

    /**
     * Reads false when unset but true when the read throws, so an unreadable entry is reported as
     * true.
     */
    public boolean isFirstChooseLanguage() {
        try {
            return Hawk.get(KEY_IS_FIRST_CHOOSE_LANGUAGE, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }

    public void setFirstChooseLanguage(boolean isFirst) {
        Hawk.put(KEY_IS_FIRST_CHOOSE_LANGUAGE, Boolean.valueOf(isFirst));
    }

    /**
     * Returns a String, not a boolean: "0" when unset, otherwise whatever text
     * setIsShowNativePlayer stored.
     */
    public String isShowNativePlayer() {
        try {
            return Hawk.get(KEY_IS_SHOW_NATIVE_PLAYER, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public void setIsShowNativePlayer(String isShow) {
        Hawk.put(KEY_IS_SHOW_NATIVE_PLAYER, isShow);
    }

    /**
     * Off until setIsWatchRecent(true) is stored.
     */
    public boolean isWatchRecent() {
        try {
            return Hawk.get(KEY_IS_WATCH_RECENT, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setIsWatchRecent(boolean isShow) {
        Hawk.put(KEY_IS_WATCH_RECENT, Boolean.valueOf(isShow));
    }

    /**
     * Empty when no collection has been saved.
     */
    public String getCollectionCate() {
        try {
            return Hawk.get(KEY_COLLECTION, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setCollectionCate(String cate) {
        Hawk.put(KEY_COLLECTION, cate);
    }

    /**
     * The main, details and season target flags are independent entries, each false by default.
     */
    public boolean isTargetMain() {
        try {
            return Hawk.get(KEY_IS_TARGET_MAIN, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setTargetMain(boolean ismain) {
        Hawk.put(KEY_IS_TARGET_MAIN, Boolean.valueOf(ismain));
    }

    public boolean isTargetDetails() {
        try {
            return Hawk.get(KEY_IS_TARGET_DETAILS, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setTargetDetails(boolean ismain) {
        Hawk.put(KEY_IS_TARGET_DETAILS, Boolean.valueOf(ismain));
    }

    /**
     * Empty when no country has been saved.
     */
    public String getCountry() {
        try {
            return Hawk.get(KEY_COUNTRY, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setCountry(String country) {
        Hawk.put(KEY_COUNTRY, country);
    }

    /**
     * Off unless setPlayerExtend(true) was stored.
     */
    public boolean isPlayerExtend() {
        try {
            return Hawk.get(KEY_PLAYER_EXTEND, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setPlayerExtend(boolean isExtend) {
        Hawk.put(KEY_PLAYER_EXTEND, Boolean.valueOf(isExtend));
    }

    /**
     * Kept as text with "0" as the default; the setter accepts any string.
     */
    public String getStartAppIndex() {
        try {
            return Hawk.get(KEY_START_APP_INDEX, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Kept as text with "1" as the default.
     */
    public String getReview() {
        try {
            return Hawk.get(KEY_START_APP_REVIEW, "1");
        } catch (Exception e) {
            return "1";
        }
    }

    public void setStartAppIndex(String value) {
        Hawk.put(KEY_START_APP_INDEX, value);
    }

    public void setReview(String value) {
        Hawk.put(KEY_START_APP_REVIEW, value);
    }

    /**
     * Returns the int stored by setTimeConfig; 0 when unset.
     */
    public int getTimeConfig() {
        try {
            return Hawk.get(KEY_TIME_CONFIG, Integer.valueOf(0)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setTimeConfig(int index) {
        Hawk.put(KEY_TIME_CONFIG, Integer.valueOf(index));
    }

    /**
     * Kept as text with default "60"; unlike getTimeShowAds this getter does not parse it, so
     * callers receive the string itself.
     */
    public String getDuration() {
        try {
            return Hawk.get(KEY_DURATION, "60");
        } catch (Exception e) {
            return "60";
        }
    }

    public void setDuration(String time) {
        Hawk.put(KEY_DURATION, time);
    }

    /**
     * False until setIsAdmob(true) is stored.
     */
    public boolean isAdmob() {
        try {
            return Hawk.get(KEY_IS_ADMOB, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setIsAdmob(boolean isAdmob) {
        Hawk.put(KEY_IS_ADMOB, Boolean.valueOf(isAdmob));
    }

    /**
     * Placeholder literal until an id is saved.
     */
    public String getKeyHeyzapPublishId() {
        try {
            return Hawk.get(KEY_HEYZAP_PUBLISH_ID, "YOUR_HEYZAP_PUBLISHER_ID");
        } catch (Exception e) {
            return "YOUR_HEYZAP_PUBLISHER_ID";
        }
    }

    public void setKeyHeyzapPublishId(String id) {
        Hawk.put(KEY_HEYZAP_PUBLISH_ID, id);
    }

    /**
     * Empty until setKeyAdmobFullIdVideo stores an id.
     */
    public String getKeyAdMobFullIDVideo() {
        try {
            return Hawk.get(KEY_ADMOB_FULL_ID_VIDEO, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setKeyAdmobFullIdVideo(String id) {
        Hawk.put(KEY_ADMOB_FULL_ID_VIDEO, id);
    }

    /**
     * Returns the literal fallback below until setKeyhash stores a value.
     */
    public String getKeyHash() {
        try {
            return Hawk.get(KEY_HASHKEY, "aa");
        } catch (Exception e) {
            return "aa";
        }
    }

    /**
     * Empty until setDomainWebsocket stores a value.
     */
    public String getKeyDomainWebSocket() {
        try {
            return Hawk.get(KEY_DOMAIN_WEB_SOCKET, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the stored text, or "web" when unset or unreadable; setIsWebsocket writes the same
     * key.
     */
    public String getIsWebSocket() {
        try {
            return Hawk.get(KEY_IS_WEBSOCKET, "web");
        } catch (Exception e) {
            return "web";
        }
    }

    public void setIsWebsocket(String url) {
        Hawk.put(KEY_IS_WEBSOCKET, url);
    }

    public void setDomainWebsocket(String url) {
        Hawk.put(KEY_DOMAIN_WEB_SOCKET, url);
    }

    public void setKeyhash(String hash) {
        Hawk.put(KEY_HASHKEY, hash);
    }

    /**
     * Reads true until setFirstCheckKeyhash(false) has been stored, and also when the read fails.
     */
    public boolean isFirstCheckKeyhash() {
        try {
            return Hawk.get(KEY_FIRST_CHECK_KEYHASH, Boolean.valueOf(true)).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }

    public void setFirstCheckKeyhash(boolean isFirst) {
        Hawk.put(KEY_FIRST_CHECK_KEYHASH, Boolean.valueOf(isFirst));
    }

    /**
     * False until setShowTut(true) is stored.
     */
    public boolean isShowtut() {
        try {
            return Hawk.get(KEY_IS_SHOW_TUT, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setShowTut(boolean isShow) {
        Hawk.put(KEY_IS_SHOW_TUT, Boolean.valueOf(isShow));
    }

    /**
     * Tab index falls back to 2 when unset or unreadable.
     */
    public int getDefaultTab() {
        try {
            return Hawk.get(KEY_DEFAULT_TAB, Integer.valueOf(2)).intValue();
        } catch (Exception e) {
            return 2;
        }
    }

    public void setDefaultTab(int pos) {
        Hawk.put(KEY_DEFAULT_TAB, Integer.valueOf(pos));
    }

    /**
     * Color index falls back to 0.
     */
    public int getColorSubtitle() {
        try {
            return Hawk.get(KEY_INDEX_SUB_COLOR, Integer.valueOf(0)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setColorSubtitle(int colorSubtitle) {
        Hawk.put(KEY_INDEX_SUB_COLOR, Integer.valueOf(colorSubtitle));
    }

    /**
     * The fallback depends on the argument: isTV true gives 10, false gives 3. Both cases share
     * one key, so once setSubtitleIndex stores a value such as 5, both calls return 5 and the
     * argument stops mattering.
     */
    public int getIndexSubtitle(boolean isTV) {
        int defaultSize;
        if (isTV) {
            defaultSize = 10;
        } else {
            defaultSize = 3;
        }
        try {
            // A stored non-Integer value throws on unboxing inside the try and returns the same
            // argument-based default.
            return Hawk.get(KEY_INDEX_SUB_SIZE_TEXT, Integer.valueOf(defaultSize)).intValue();
        } catch (Exception e) {
            return defaultSize;
        }
    }

    public void setSubtitleIndex(int size) {
        Hawk.put(KEY_INDEX_SUB_SIZE_TEXT, Integer.valueOf(size));
    }

    /**
     * False until setKeyIsParallel(true) is stored.
     */
    public boolean isParallel() {
        try {
            return Hawk.get(KEY_IS_PARALLEL, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setKeyIsParallel(boolean isPa) {
        Hawk.put(KEY_IS_PARALLEL, Boolean.valueOf(isPa));
    }

    /**
     * Empty when unset; stored apart from the player download link.
     */
    public String getLinkDownloadHash() {
        try {
            return Hawk.get(KEY_LINK_DOWNLOAD, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setLinkDownloadHash(String linkDownloadHash) {
        Hawk.put(KEY_LINK_DOWNLOAD, linkDownloadHash);
    }

    public boolean isTargetSeason() {
        try {
            return Hawk.get(KEY_IS_TARGET_SEASON, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setIsTargetSeason(boolean isData) {
        Hawk.put(KEY_IS_TARGET_SEASON, Boolean.valueOf(isData));
    }

    /**
     * Empty until setLinkDownloadPlayer stores a link.
     */
    public String getLinkDownloadPlayer() {
        try {
            return Hawk.get(KEY_LINK_DOWNLOAD_PLAYER, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setLinkDownloadPlayer(String linkDownloadPlayer) {
        Hawk.put(KEY_LINK_DOWNLOAD_PLAYER, linkDownloadPlayer);
    }

    /**
     * Name and link are separate entries, each empty when unset; setting one leaves the other
     * unchanged.
     */
    public String getNameM3U() {
        try {
            return Hawk.get(KEY_LIVE_M3U8_NAME, "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getLinkM3U() {
        try {
            return Hawk.get(KEY_LIVE_M3U8_LINK, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setNameM3u(String nameM3n8) {
        Hawk.put(KEY_LIVE_M3U8_NAME, nameM3n8);
    }

    public void setLinkM3u(String linkM3u8) {
        Hawk.put(KEY_LIVE_M3U8_LINK, linkM3u8);
    }

    /**
     * False until setLastQuestion(true) is stored.
     */
    public boolean isLastQuestion() {
        try {
            return Hawk.get(KEY_LAST_, Boolean.valueOf(false)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public void setLastQuestion(boolean value) {
        Hawk.put(KEY_LAST_, Boolean.valueOf(value));
    }

    /**
     * A third entry apart from the current link, so saving a new link through setLinkM3u does not
     * change it.
     */
    public String getLastlinkm3u8() {
        try {
            return Hawk.get(KEY_LIVE_M3U8_LAST_LINK, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setLastLinkm3u8(String value) {
        Hawk.put(KEY_LIVE_M3U8_LAST_LINK, value);
    }

    /**
     * Returns the literal package name below until setPackageNamePlayer stores another.
     */
    public String getPackageNamePlayer() {
        try {
            return Hawk.get(PACKAGE_NAME_PLAYER, "teavideo.tvplayer.videoallformat");
        } catch (Exception e) {
            return "teavideo.tvplayer.videoallformat";
        }
    }

    public void setPackageNamePlayer(String value) {
        Hawk.put(PACKAGE_NAME_PLAYER, value);
    }

    /**
     * Both the current and last values are text with "0" as the default, kept under separate keys,
     * so writing one leaves the other as it was.
     */
    public String getEnableInstallPlayer() {
        try {
            return Hawk.get(KEY_ENABLE_INSTALL_PLAYER, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public void setEnableInstallPlayer(String domain) {
        Hawk.put(KEY_ENABLE_INSTALL_PLAYER, domain);
    }

    public String getLastEnableInstallPlayer() {
        try {
            return Hawk.get(KEY_ENABLE_LAST_INSTALl_PLAYER, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public void setLastEnableInstallPlayer(String domain) {
        Hawk.put(KEY_ENABLE_LAST_INSTALl_PLAYER, domain);
    }

    /**
     * Title and description are separate entries, each empty when unset.
     */
    public String getTitlePlayer() {
        try {
            return Hawk.get(KEY_TITLE_PLAYER, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setTitlePlayer(String titlePlayer) {
        Hawk.put(KEY_TITLE_PLAYER, titlePlayer);
    }

    public String getDescriptionPlayer() {
        try {
            return Hawk.get(KEY_DES_PLAYER, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setDescriptionPlayer(String descriptionPlayer) {
        Hawk.put(KEY_DES_PLAYER, descriptionPlayer);
    }
}
