/*
 * Mutable bag of String settings meant to be filled by Gson, which by default matches each JSON
 * key to a private field of the same name. The one exception is the field annotated with another
 * key. Every value is stored and returned as raw text, including values that look like flags,
 * numbers or links. Nothing here parses, checks or links one value to another. Getters hand back
 * the stored reference and setters overwrite one field, accepting null.
 */
package com.dorsanex.tvguide.model;

import com.google.gson.annotations.SerializedName;

public class Config {
    /**
     * Each field starts as null except gg_analytics_key. A key missing from the parsed JSON leaves
     * its field at that starting value, so any getter can return null.
     */
    private String adx_banner;
    private String http_config;
    private String alluc_apikey;
    private String api_cartoon;
    private String type_ab;
    /**
     * isAdmob and isWebsocket are Strings, not booleans. A check must compare text, for example
     * "true".equals(getIsAdmob()), which treats null as false instead of throwing.
     */
    private String isAdmob;
    private String site_cookie;
    private String hashkey;
    private String heyzap_pub_id;
    private String zma_key;
    private String rgo_key;
    /**
     * The unity_ values are stored one by one and never checked as a group, so one may be null
     * while the others are set.
     */
    private String unity_api_key;
    private String unity_game_id_android;
    private String unity_project_id;
    private String unity_placement_id_android;
    private String update_link_download;
    /**
     * update_version_code is text. String.compareTo puts "10" before "9", so a numeric comparison
     * needs Integer.parseInt first, which throws NumberFormatException for null or non-digit text.
     */
    private String update_version_code;
    private String update_version_firebox;
    private String update_link_firebox;
    private String domain_socket;
    private String update_changelog;
    private String update_link_android4;
    /**
     * flix_path, cartoon_domain and cartoon_path are separate strings. Joining a domain to a path
     * is left to the reader of these values, which must handle a null part and where the slash
     * goes.
     */
    private String flix_path;
    private String cartoon_domain;
    private String cartoon_path;
    private String address_donate;
    private String text_donate;
    private String description_player;
    private String priority_adincube;
    private String admob_full_id_video;
    private String link_download_player;
    private String adx_full;
    private String flixanity_domain;
    private String isWebsocket;
    private String title_player;
    private String key_fb_native;
    private String key_fb_full;
    private String key_fb_instream;
    private String openload_domain;
    private String openload_key;
    /**
     * The annotation binds JSON key "spam" to spaam1. Renaming the field does not change which key
     * fills it, but editing the annotation string does.
     */
    @SerializedName("spam")
    private String spaam1;
    private String lite_mode;
    private String qr_donate;
    /**
     * No accessor carries this field's name: getCollection and setCollection read and write it.
     * Parsing still fills it from the key collection_test, because the field name is what Gson
     * matches.
     */
    private String collection_test;
    private String update_isforce;
    /**
     * The only field with a starting value. It survives parsing when the JSON lacks this key, but
     * setGg_analytics_key(null) replaces it with null.
     */
    private String gg_analytics_key = "UA-XXXXXXXXX-X";
    private String enable_ads;
    private String type_ads;
    private String trailer_gp;
    private String tplayer_version_build;
    private String pakage_name_player;
    private String enable_consent_tv;
    private String country;
    private String enable_ads_z;
    private String enable_install_player;
    private String package_not_support_audio;
    private String link_not_audio;
    private String image_drawer;
    private String content_not_support_audio;
    /**
     * duration and start_app_index are stored as text. Any arithmetic on them needs a parse step
     * and a fallback for null or non-numeric content.
     */
    private String duration;
    private String is_banner_auto;
    private String is_show_native_player;
    private String pkg_uninstall;
    private String pkg_uninstall_content;
    private String start_app_index;
    private String link_download;
    private String live_m3u8_name;
    private String live_m3u8_link;
    /**
     * The survey_ fields are independent. Nothing here ensures that a set survey_link comes with a
     * survey_id, survey_title or survey_type.
     */
    private String survey_id;
    private String survey_title;
    private String survey_content;
    private String survey_type;
    private String survey_link;
    /**
     * Both values are kept as given, without trimming. Each must be set on its own, because
     * nothing ties the pair together.
     */
    private String username_opensubtitle;
    private String password_opensubtitle;

    /**
     * Getters return the stored reference without defaulting, so each one can return null when its
     * key was absent.
     */
    public String getAddress_donate() {
        return address_donate;
    }

    public String getAdmob_full_id_video() {
        return admob_full_id_video;
    }

    public String getAdx_banner() {
        return adx_banner;
    }

    public String getAdx_full() {
        return adx_full;
    }

    public String getAlluc_apikey() {
        return alluc_apikey;
    }

    public String getApi_cartoon() {
        return api_cartoon;
    }

    public String getCartoon_domain() {
        return cartoon_domain;
    }

    public String getCartoon_path() {
        return cartoon_path;
    }

    /**
     * Reads collection_test. The getter name is not the JSON key: the field name is what ties this
     * value to the parsed data.
     */
    public String getCollection() {
        return collection_test;
    }

    public String getContent_not_support_audio() {
        return content_not_support_audio;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription_player() {
        return description_player;
    }

    public String getDomain_socket() {
        return domain_socket;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnable_ads() {
        return enable_ads;
    }

    public String getEnable_ads_z() {
        return enable_ads_z;
    }

    public String getEnable_consent_tv() {
        return enable_consent_tv;
    }

    public String getEnable_install_player() {
        return enable_install_player;
    }

    public String getFlix_path() {
        return flix_path;
    }

    public String getFlixanity_domain() {
        return flixanity_domain;
    }

    /**
     * Returns the starting value unless parsing or setGg_analytics_key replaced it.
     */
    public String getGg_analytics_key() {
        return gg_analytics_key;
    }

    public String getHashkey() {
        return hashkey;
    }

    public String getHeyzap_pub_id() {
        return heyzap_pub_id;
    }

    public String getHttp_config() {
        return http_config;
    }

    public String getImage_drawer() {
        return image_drawer;
    }

    public String getIsAdmob() {
        return isAdmob;
    }

    public String getIsWebsocket() {
        return isWebsocket;
    }

    public String getIs_banner_auto() {
        return is_banner_auto;
    }

    public String getIs_show_native_player() {
        return is_show_native_player;
    }

    public String getKey_fb_full() {
        return key_fb_full;
    }

    public String getKey_fb_instream() {
        return key_fb_instream;
    }

    public String getKey_fb_native() {
        return key_fb_native;
    }

    public String getLink_download() {
        return link_download;
    }

    public String getLink_download_player() {
        return link_download_player;
    }

    public String getLink_not_audio() {
        return link_not_audio;
    }

    public String getLite_mode() {
        return lite_mode;
    }

    public String getLive_m3u8_link() {
        return live_m3u8_link;
    }

    public String getLive_m3u8_name() {
        return live_m3u8_name;
    }

    public String getOpenload_domain() {
        return openload_domain;
    }

    public String getOpenload_key() {
        return openload_key;
    }

    public String getPackage_not_support_audio() {
        return package_not_support_audio;
    }

    public String getPakage_name_player() {
        return pakage_name_player;
    }

    public String getPkg_uninstall() {
        return pkg_uninstall;
    }

    public String getPkg_uninstall_content() {
        return pkg_uninstall_content;
    }

    public String getPriority_adincube() {
        return priority_adincube;
    }

    public String getQr_donate() {
        return qr_donate;
    }

    public String getRgo_key() {
        return rgo_key;
    }

    public String getSite_cookie() {
        return site_cookie;
    }

    /**
     * Returns what was read from JSON key "spam", not from a key named spaam1.
     */
    public String getSpaam1() {
        return spaam1;
    }

    public String getStart_app_index() {
        return start_app_index;
    }

    public String getSurvey_content() {
        return survey_content;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public String getSurvey_link() {
        return survey_link;
    }

    public String getSurvey_title() {
        return survey_title;
    }

    public String getSurvey_type() {
        return survey_type;
    }

    public String getText_donate() {
        return text_donate;
    }

    public String getTitle_player() {
        return title_player;
    }

    public String getTplayer_version_build() {
        return tplayer_version_build;
    }

    public String getTrailer_gp() {
        return trailer_gp;
    }

    public String getType_ab() {
        return type_ab;
    }

    public String getType_ads() {
        return type_ads;
    }

    public String getUnity_api_key() {
        return unity_api_key;
    }

    public String getUnity_game_id_android() {
        return unity_game_id_android;
    }

    public String getUnity_placement_id_android() {
        return unity_placement_id_android;
    }

    public String getUnity_project_id() {
        return unity_project_id;
    }

    public String getUpdate_changelog() {
        return update_changelog;
    }

    /**
     * update_isforce is text like the other flag fields, so the caller decides which text counts
     * as forced.
     */
    public String getUpdate_isforce() {
        return update_isforce;
    }

    public String getUpdate_link_android4() {
        return update_link_android4;
    }

    public String getUpdate_link_download() {
        return update_link_download;
    }

    public String getUpdate_link_firebox() {
        return update_link_firebox;
    }

    /**
     * Raw text. Parse it before comparing with an installed version number, as a text comparison
     * misorders "10" and "9".
     */
    public String getUpdate_version_code() {
        return update_version_code;
    }

    public String getUpdate_version_firebox() {
        return update_version_firebox;
    }

    public String getPassword_opensubtitle() {
        return password_opensubtitle;
    }

    public String getUsername_opensubtitle() {
        return username_opensubtitle;
    }

    public String getZma_key() {
        return zma_key;
    }

    /**
     * Each setter overwrites a single field and accepts null. Related fields stay as they were:
     * setting update_link_download, for example, leaves update_version_code unchanged.
     */
    public void setAddress_donate(String address_donate) {
        this.address_donate = address_donate;
    }

    public void setAdmob_full_id_video(String admob_full_id_video) {
        this.admob_full_id_video = admob_full_id_video;
    }

    public void setAdx_banner(String adx_banner) {
        this.adx_banner = adx_banner;
    }

    public void setAdx_full(String adx_full) {
        this.adx_full = adx_full;
    }

    public void setAlluc_apikey(String alluc_apikey) {
        this.alluc_apikey = alluc_apikey;
    }

    public void setApi_cartoon(String api_cartoon) {
        this.api_cartoon = api_cartoon;
    }

    public void setCartoon_domain(String cartoon_domain) {
        this.cartoon_domain = cartoon_domain;
    }

    public void setCartoon_path(String cartoon_path) {
        this.cartoon_path = cartoon_path;
    }

    /**
     * Writes collection_test. Gson fills fields directly rather than through setters, so parsing
     * never calls this method or any other setter here.
     */
    public void setCollection(String collection) {
        this.collection_test = collection;
    }

    public void setContent_not_support_audio(String content_not_support_audio) {
        this.content_not_support_audio = content_not_support_audio;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription_player(String description_player) {
        this.description_player = description_player;
    }

    public void setDomain_socket(String domain_socket) {
        this.domain_socket = domain_socket;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnable_ads(String enable_ads) {
        this.enable_ads = enable_ads;
    }

    public void setEnable_ads_z(String enable_ads_z) {
        this.enable_ads_z = enable_ads_z;
    }

    public void setEnable_consent_tv(String enable_consent_tv) {
        this.enable_consent_tv = enable_consent_tv;
    }

    public void setEnable_install_player(String enable_install_player) {
        this.enable_install_player = enable_install_player;
    }

    public void setFlix_path(String flix_path) {
        this.flix_path = flix_path;
    }

    public void setFlixanity_domain(String flixanity_domain) {
        this.flixanity_domain = flixanity_domain;
    }

    /**
     * Passing null drops the starting value, after which getGg_analytics_key returns null.
     */
    public void setGg_analytics_key(String gg_analytics_key) {
        this.gg_analytics_key = gg_analytics_key;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setHeyzap_pub_id(String heyzap_pub_id) {
        this.heyzap_pub_id = heyzap_pub_id;
    }

    public void setHttp_config(String http_config) {
        this.http_config = http_config;
    }

    public void setImage_drawer(String image_drawer) {
        this.image_drawer = image_drawer;
    }

    public void setIsAdmob(String isAdmob) {
        this.isAdmob = isAdmob;
    }

    public void setIsWebsocket(String isWebsocket) {
        this.isWebsocket = isWebsocket;
    }

    public void setIs_banner_auto(String is_banner_auto) {
        this.is_banner_auto = is_banner_auto;
    }

    public void setIs_show_native_player(String is_show_native_player) {
        this.is_show_native_player = is_show_native_player;
    }

    public void setKey_fb_full(String key_fb_full) {
        this.key_fb_full = key_fb_full;
    }

    public void setKey_fb_instream(String key_fb_instream) {
        this.key_fb_instream = key_fb_instream;
    }

    public void setKey_fb_native(String key_fb_native) {
        this.key_fb_native = key_fb_native;
    }

    public void setLink_download(String link_download) {
        this.link_download = link_download;
    }

    public void setLink_download_player(String link_download_player) {
        this.link_download_player = link_download_player;
    }

    public void setLink_not_audio(String link_not_audio) {
        this.link_not_audio = link_not_audio;
    }

    public void setLite_mode(String lite_mode) {
        this.lite_mode = lite_mode;
    }

    public void setLive_m3u8_link(String live_m3u8_link) {
        this.live_m3u8_link = live_m3u8_link;
    }

    public void setLive_m3u8_name(String live_m3u8_name) {
        this.live_m3u8_name = live_m3u8_name;
    }

    public void setOpenload_domain(String openload_domain) {
        this.openload_domain = openload_domain;
    }

    public void setOpenload_key(String openload_key) {
        this.openload_key = openload_key;
    }

    public void setPackage_not_support_audio(String package_not_support_audio) {
        this.package_not_support_audio = package_not_support_audio;
    }

    public void setPakage_name_player(String pakage_name_player) {
        this.pakage_name_player = pakage_name_player;
    }

    public void setPkg_uninstall(String pkg_uninstall) {
        this.pkg_uninstall = pkg_uninstall;
    }

    public void setPkg_uninstall_content(String pkg_uninstall_content) {
        this.pkg_uninstall_content = pkg_uninstall_content;
    }

    public void setPriority_adincube(String priority_adincube) {
        this.priority_adincube = priority_adincube;
    }

    public void setQr_donate(String qr_donate) {
        this.qr_donate = qr_donate;
    }

    public void setRgo_key(String rgo_key) {
        this.rgo_key = rgo_key;
    }

    /**
     * Stores into spaam1, the field bound to JSON key "spam". A later parse into a fresh object
     * does not see this value.
     */
    public void setSpaam1(String spaam1) {
        this.spaam1 = spaam1;
    }

    public void setStart_app_index(String start_app_index) {
        this.start_app_index = start_app_index;
    }

    public void setSurvey_content(String survey_content) {
        this.survey_content = survey_content;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public void setSurvey_link(String survey_link) {
        this.survey_link = survey_link;
    }

    public void setSurvey_title(String survey_title) {
        this.survey_title = survey_title;
    }

    public void setSurvey_type(String survey_type) {
        this.survey_type = survey_type;
    }

    public void setText_donate(String text_donate) {
        this.text_donate = text_donate;
    }

    public void setTitle_player(String title_player) {
        this.title_player = title_player;
    }

    public void setTplayer_version_build(String tplayer_version_build) {
        this.tplayer_version_build = tplayer_version_build;
    }

    public void setTrailer_gp(String trailer_gp) {
        this.trailer_gp = trailer_gp;
    }

    public void setType_ab(String type_ab) {
        this.type_ab = type_ab;
    }

    public void setType_ads(String type_ads) {
        this.type_ads = type_ads;
    }

    public void setUnity_api_key(String unity_api_key) {
        this.unity_api_key = unity_api_key;
    }

    public void setUnity_game_id_android(String unity_game_id_android) {
        this.unity_game_id_android = unity_game_id_android;
    }

    public void setUnity_placement_id_android(String unity_placement_id_android) {
        this.unity_placement_id_android = unity_placement_id_android;
    }

    public void setUnity_project_id(String unity_project_id) {
        this.unity_project_id = unity_project_id;
    }

    public void setUpdate_changelog(String update_changelog) {
        this.update_changelog = update_changelog;
    }

    public void setUpdate_isforce(String update_isforce) {
        this.update_isforce = update_isforce;
    }

    public void setUpdate_link_android4(String update_link_android4) {
        this.update_link_android4 = update_link_android4;
    }

    public void setUpdate_link_download(String update_link_download) {
        this.update_link_download = update_link_download;
    }

    public void setUpdate_link_firebox(String update_link_firebox) {
        this.update_link_firebox = update_link_firebox;
    }

    /**
     * Keeps the text exactly. A value such as "1.2" is accepted here and fails only when something
     * later runs Integer.parseInt on it.
     */
    public void setUpdate_version_code(String update_version_code) {
        this.update_version_code = update_version_code;
    }

    public void setUpdate_version_firebox(String update_version_firebox) {
        this.update_version_firebox = update_version_firebox;
    }

    public void setPassword_opensubtitle(String password_opensubtitle) {
        this.password_opensubtitle = password_opensubtitle;
    }

    public void setUsername_opensubtitle(String username_opensubtitle) {
        this.username_opensubtitle = username_opensubtitle;
    }


    /**
     * Like every setter here it returns void, so calls cannot be chained and each setting takes
     * its own statement.
     */
    public void setZma_key(String zma_key) {
        this.zma_key = zma_key;
    }
}
