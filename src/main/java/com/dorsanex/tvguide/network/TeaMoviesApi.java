/*
 * Builds per-call query maps and auth headers for several remote services and hands them to the
 * clients obtained from TeaMoviesApiRequest, returning each client's Observable of raw Gson JSON
 * without transforming it. Every method creates its own fresh map, so nothing is shared between
 * calls except values read from the MoviesPreferences singleton at call time: the adult-content
 * flag, the Trakt token, the RealDebrid token and token type, and the cartoon and Flixatiny paths.
 * Authorised Trakt and RealDebrid methods therefore depend on a token having been stored in
 * preferences before they run. Integer type arguments mostly pick the media path, with 0 meaning
 * movie and any other value meaning tv, although getDisCover tests for 1 instead.
 */
package com.dorsanex.tvguide.network;

import android.content.Context;
import android.util.Log;

import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeaMoviesApi {

    /**
     * type goes to the client as its own argument, separate from the query map; page is converted
     * with String.valueOf because every map value here is a String.
     */
    public static Observable<JsonElement> getListGrid(String type, int page) {
        HashMap<String, String> data = new HashMap<>();
        // Each TMDB method that builds a map repeats this api_key entry instead of sharing a map,
        // so changing the key means editing every such method down to searchMovie.
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        data.put("page", String.valueOf(page));
        return TeaMoviesApiRequest.getInstanceTMDB().getListGridMovies(type, data);
    }

    /**
     * Same query as getListGrid, but it is routed to the client's tv list method instead of the
     * movie one.
     */
    public static Observable<JsonElement> getListGridTv(String type, int page) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        data.put("page", String.valueOf(page));
        return TeaMoviesApiRequest.getInstanceTMDB().getListGridTv(type, data);
    }

    /**
     * No page entry is added, so the client is called with only the key and language plus the id
     * and type arguments.
     */
    public static Observable<JsonElement> getDetailFilm(String id, String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getDetailFilm(id, type, data);
    }

    /**
     * season is already a String and is forwarded unchanged alongside id.
     */
    public static Observable<JsonElement> getDetailSeason(String id, String season) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getDetailsSeason(id, season, data);
    }

    public static Observable<JsonElement> getListGenre() {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getListGenre(data);
    }

    /**
     * Separate from getListGenre only in the client method it calls; the query is identical.
     */
    public static Observable<JsonElement> getListGenreTv() {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getListGenreTv(data);
    }

    /**
     * Maps the integer type to a path word: for example type 0 gives "movie", while 1, 2 or -1 all
     * fall to "tv".
     */
    public static Observable<JsonElement> getVideoTrailer(String id, int type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        String trailer;
        if (type == 0) {
            trailer = "movie";
        } else {
            trailer = "tv";
        }
        return TeaMoviesApiRequest.getInstanceTMDB().getTrailers(trailer, id, data);
    }

    /**
     * Unlike getDetailFilm, no language entry is sent, only the key.
     */
    public static Observable<JsonElement> getCast(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        return TeaMoviesApiRequest.getInstanceTMDB().getCast(id, data);
    }

    public static Observable<JsonElement> getCastTvShow(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        return TeaMoviesApiRequest.getInstanceTMDB().getCastTvShow(id, data);
    }

    /**
     * page is fixed at "1", so only the first page of results is requested.
     */
    public static Observable<JsonElement> getCollectionThemovieDb(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("page", "1");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getCollectionThemovieDb(id, data);
    }

    /**
     * The int named year is sent as the page number, while data1 carries the year filter; for
     * example getDisCover(3, "2015", 1) queries tv with first_air_date_year=2015 and page=3, and
     * any type other than 1 takes the movie branch.
     */
    public static Observable<JsonElement> getDisCover(int year, String data1, int type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        data.put("sort_by", "popularity.desc");
        // Read from preferences on each call, so changing the adult setting affects the next
        // request without any other step.
        data.put("include_adult", Boolean.toString(MoviesPreferences.getInstance().isEnableAdult()));
        data.put("include_video", Boolean.toString(true));
        String tv;
        if (type == 1) {
            tv = "tv";
            data.put("first_air_date_year", data1);
            // The lower bound is a fixed value, while the upper bound below is computed from the
            // current time when the method runs.
            data.put("first_air_date.gte", "946659600000");
            // Calendar.getInstance() gives the current moment, sent as milliseconds since the
            // epoch.
            data.put("first_air_date.lte", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        } else {
            tv = "movie";
            data.put("primary_release_year", data1);
            // The movie branch sets the same bounds under primary_release_date keys instead of
            // first_air_date keys.
            data.put("primary_release_date.gte", "946659600000");
            data.put("primary_release_date.lte", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
        data.put("page", String.valueOf(year));
        return TeaMoviesApiRequest.getInstanceTMDB().getDiscover(tv, data);
    }

    /**
     * mediaType starts as "tv" and is replaced only when type is exactly 0.
     */
    public static Observable<JsonElement> getActor(int type, String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        String mediaType = "tv";
        if (type == 0) {
            mediaType = "movie";
        }
        return TeaMoviesApiRequest.getInstanceTMDB().getActor(mediaType, id, data);
    }


    /**
     * The three strings are forwarded in order and the page is fixed at "1".
     */
    public static Observable<JsonElement> getRecommentDetail(String mediaType, String id, String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        data.put("page", "1");
        return TeaMoviesApiRequest.getInstanceTMDB().getRecomment(mediaType, id, type, data);
    }

    /**
     * Uses the same discover call as getDisCover but adds with_genres and omits the date bounds;
     * note the branch tests type == 0 for movie, the reverse of getDisCover's test.
     */
    public static Observable<JsonElement> getGenreDetails(String id, int year, String data1, int type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        data.put("sort_by", "popularity.desc");
        data.put("include_adult", Boolean.toString(MoviesPreferences.getInstance().isEnableAdult()));
        data.put("include_video", Boolean.toString(true));
        String mediaType;
        if (type == 0) {
            mediaType = "movie";
            data.put("primary_release_year", data1);
        } else {
            mediaType = "tv";
            data.put("first_air_date_year", data1);
        }
        // As in getDisCover, the int named year fills the page entry; for example
        // getGenreDetails("28", 2, "2019", 0) sends movie, primary_release_year=2019, page=2,
        // with_genres=28.
        data.put("page", String.valueOf(year));
        data.put("with_genres", id);
        return TeaMoviesApiRequest.getInstanceTMDB().getDiscover(mediaType, data);
    }

    /**
     * The long type is converted with String.valueOf and passed as the first client argument,
     * ahead of id.
     */
    public static Observable<JsonElement> getDetailCast(Context context, String id, long type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getDetailCast(String.valueOf(type), id, data);
    }

    public static Observable<JsonElement> getDetailsPerson(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getDetailsPerson(id, data);
    }

    /*
    [Begin] Service trak.tv
     */
    public static Observable<JsonElement> getCode() {
        // Only client_id is sent for the code request; the map is written to the error log before
        // the call.
        Map<String, String> parm = new HashMap();
        parm.put("client_id", "YOUR_TRAKT_CLIENT_ID");
        Log.e("fields", "getCode fields = " + parm);
        return TeaMoviesApiRequest.getInstanceTrakt().getCode(parm);
    }

    /**
     * Requests a code-type response; the redirect_uri is the standard OAuth out-of-band value, so
     * no callback address is involved.
     */
    public static Observable<JsonElement> oauthnTrakt() {
        Map<String, String> parm = new HashMap();
        parm.put("client_id", "YOUR_TRAKT_CLIENT_ID");
        parm.put("response_type", "code");
        parm.put("redirect_uri", "urn:ietf:wg:oauth:2.0:oob");
        return TeaMoviesApiRequest.getInstanceTrakt().oaunthTrakt(parm);
    }

    /**
     * The code argument is sent together with the client id and client secret.
     */
    public static Observable<JsonElement> getTokenTrakt(String code) {
        Map<String, String> parm = new HashMap();
        parm.put("client_id", "YOUR_TRAKT_CLIENT_ID");
        parm.put("client_secret", "YOUR_TRAKT_CLIENT_SECRET");
        parm.put("code", code);
        return TeaMoviesApiRequest.getInstanceTrakt().getTokenTrak(parm);
    }

    public static Observable<JsonElement> getUserTrakt() {
        // The bearer header is built from the token stored in preferences at the moment of the
        // call.
        return TeaMoviesApiRequest.getInstanceTrakt().getUserTrakt("Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    public static Observable<JsonElement> logoutTrakt() {
        HashMap<String, String> data = new HashMap<>();
        // The stored token is sent twice, once in the body map and once in the bearer header.
        data.put("token", MoviesPreferences.getInstance().getTrakToken());
        return TeaMoviesApiRequest.getInstanceTrakt().logoutTrakt(data, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Unlike the other authorised Trakt reads, the token comes from the caller instead of
     * preferences.
     */
    public static Observable<JsonElement> getHistory(String type, String token) {
        return TeaMoviesApiRequest.getInstanceTrakt().getHistory(type, "Bearer " + token);
    }

    /**
     * The body map has a single entry keyed by type; for example type "movies" with a two-item
     * array sends one key mapping to that array.
     */
    public static Observable<JsonElement> addHistory(JsonArray data, String type, String token) {
        Map<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().addHistory(parm, "Bearer " + token);
    }

    /**
     * Same single-key body shape as addHistory, with the token again supplied by the caller.
     */
    public static Observable<JsonElement> removeHistory(JsonArray data, String type, String token) {
        HashMap<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().removeHistory(parm, "Bearer " + token);
    }

    /**
     * The token is read from preferences rather than passed in.
     */
    public static Observable<JsonElement> getRecent(String type) {
        return TeaMoviesApiRequest.getInstanceTrakt().getRecent(type, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Same header construction as getRecent, reading the stored token.
     */
    public static Observable<JsonElement> getCollection(String type) {
        return TeaMoviesApiRequest.getInstanceTrakt().getCollection(type, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Body map keyed by type, as in addHistory, but the token comes from preferences.
     */
    public static Observable<JsonElement> addCollection(JsonArray data, String type) {
        Map<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().addCollection(parm, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Mirrors addCollection with the same single-key body, sent to the remove method.
     */
    public static Observable<JsonElement> removeCollection(JsonArray data, String type) {
        Map<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().removeCollection(parm, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Arguments are reordered for the client: data1 goes first, num second, and a fixed "1" third;
     * no auth header is sent.
     */
    public static Observable<JsonElement> getCalendar(String num, String data1) {
        return TeaMoviesApiRequest.getInstanceTrakt().getCalendar(data1, num, "1");
    }

    /**
     * Reads the stored token for the bearer header.
     */
    public static Observable<JsonElement> getWatchlist(String type) {
        return TeaMoviesApiRequest.getInstanceTrakt().getWatchList(type, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Single-key body map with the stored token, as in addCollection.
     */
    public static Observable<JsonElement> addWatchList(JsonArray data, String type) {
        Map<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().addWatchlist(parm, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Mirrors addWatchList with the same body shape.
     */
    public static Observable<JsonElement> removeWatchlist(JsonArray data, String type) {
        Map<String, JsonArray> parm = new HashMap();
        parm.put(type, data);
        return TeaMoviesApiRequest.getInstanceTrakt().removeWatchList(parm, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * Sends only the bearer header, with no body.
     */
    public static Observable<JsonElement> deleteCheckin() {
        return TeaMoviesApiRequest.getInstanceTrakt().checkInDelete("Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }

    /**
     * The caller's JsonObject is passed whole as the body.
     */
    public static Observable<JsonElement> checkIn(JsonObject data) {
        return TeaMoviesApiRequest.getInstanceTrakt().checkIn(data, "Bearer " + MoviesPreferences.getInstance().getTrakToken());
    }
    /*
    [End] Service trak.tv
     */


    public static Observable<JsonElement> getImdbMovie(String id) {
        // Sent through the TMDB client with the same key and language pair as the other TMDB
        // reads.
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getImdbMovie(id, data);
    }

    /**
     * Identical query to getImdbMovie, routed to the tv show method.
     */
    public static Observable<JsonElement> getImdbTvShow(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        data.put("language", "en-US");
        return TeaMoviesApiRequest.getInstanceTMDB().getImdbTvshow(id, data);
    }

    /**
     * data1 and data2 are forwarded in order after id; no language entry is added.
     */
    public static Observable<JsonElement> getImdbEpisodeTvShow(String id, String data1, String data2) {
        HashMap<String, String> data = new HashMap<>();
        data.put("api_key", "YOUR_TMDB_API_KEY");
        return TeaMoviesApiRequest.getInstanceTMDB().getImdbEpisode(id, data1, data2, data);
    }

    /**
     * This overload with a String argument goes to the TMDB client, while the no-argument overload
     * below goes to the TeaTvApi client; the two are not interchangeable.
     */
    public static Observable<JsonElement> getConfig(String data) {
        return TeaMoviesApiRequest.getInstanceTMDB().getConfig(data);
    }

    public static Observable<JsonElement> getConfig() {
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getConfig();
    }

    /*
    [Begin] Service TeaTvApi
     */
    public static Observable<JsonElement> getListHd(int page) {
        // page is converted to text and a fixed "22" is passed as the second argument.
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getListHd(String.valueOf(page), "22");
    }

    public static Observable<JsonElement> getLinkTvShow(String id, int season, int episode) {
        // Season and episode numbers are converted to Strings for the query map.
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("season_number", String.valueOf(season));
        data.put("episode", String.valueOf(episode));
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getLinkTvShow(data);
    }

    /**
     * The int id is passed directly without a map.
     */
    public static Observable<JsonElement> getLinkFromReview(int id) {
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getLinkPlayYoutube(id);
    }

    public static Observable<JsonElement> getLinkAnime(String id, int episode) {
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("episode", String.valueOf(episode));
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getLinkAnime(data);
    }

    public static Observable<JsonElement> getLinkMovies(String id) {
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getLinkDirect(id);
    }
    /*
    [End] Service TeaTvApi
     */

    public static Observable<JsonElement> getListAnime(String type) {
        // The Kitsu client receives type unchanged.
        return TeaMoviesApiRequest.getServerKitsu().getListAnime(type);
    }

    public static Observable<JsonElement> getDetailsAnime(String type) {
        return TeaMoviesApiRequest.getServerKitsu().getDetailsAnime(type);
    }

    public static Observable<JsonElement> searchAnime(String data) {
        return TeaMoviesApiRequest.getServerKitsu().searchAnime(data);
    }

    /**
     * The auth header is the stored token type, one space, then the stored token; for example type
     * "Bearer" gives "Bearer " followed by the token.
     */
    public static Observable<JsonElement> getLinkRealDebrid(String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("link", data);
        String header = MoviesPreferences.getInstance().getTokenTypeRealDebrid() + " " + MoviesPreferences.getInstance().getRealdebridToken();
        return TeaMoviesApiRequest.getInstanceDebrid().getLinkRealDebrid(fields, header);
    }

    public static Observable<JsonElement> getCodeRealDebrid(String data) {
        // data is forwarded as-is to the code request.
        return TeaMoviesApiRequest.getInstanceDebrid().getCodeRealDebrid(data);
    }

    public static Observable<JsonElement> getSecretKeyRealDebrid(String data) {
        return TeaMoviesApiRequest.getInstanceDebrid().getSecretKeyRealDebrid(data);
    }

    /**
     * The three arguments become client_id, client_secret and code in that order, with grant_type
     * fixed to the device grant value.
     */
    public static Observable<JsonElement> getTokenRealDebrid(String data1, String data2, String data3) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("client_id", data1);
        fields.put("client_secret", data2);
        fields.put("code", data3);
        fields.put("grant_type", "http://oauth.net/grant_type/device/1.0");
        return TeaMoviesApiRequest.getInstanceDebrid().getTokenRealDebrid(fields);
    }

    /**
     * Same header construction as getLinkRealDebrid.
     */
    public static Observable<JsonElement> getUserRealDebrid() {
        String header = MoviesPreferences.getInstance().getTokenTypeRealDebrid() + " " + MoviesPreferences.getInstance().getRealdebridToken();
        return TeaMoviesApiRequest.getInstanceDebrid().getUserRealDebrid(header);
    }

    //Youtube
    public static Observable<JsonElement> getListYoutube() {
        // Requests the snippet part of one fixed playlist, at most 20 items per call, using the
        // key from Constants.
        HashMap<String, String> data = new HashMap<>();
        data.put("part", "snippet");
        data.put("playlistId", "PLOX7ALfA2WjkIP7V-gRdUK7E6BHHO8NlO"); // id
        data.put("key", Constants.GOOGLE_API_KEY); // server key
        data.put("maxResults", "20");
        return TeaMoviesApiRequest.getInstanceYoutu().getPlayListYoutube(data);
    }

    public static Observable<JsonElement> getPlayListReview() {
        return TeaMoviesApiRequest.getInstanceTeaTvApi().getPlayListReview();
    }

    /**
     * The caller's string is sent as the apikey entry.
     */
    public static Observable<JsonElement> loginPremiumize(String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("apikey", data);
        fields.put("language", "en-US");
        return TeaMoviesApiRequest.getRequestPremiumize().loginPremiumize(fields);
    }

    /**
     * data1 goes to the client as a separate argument and data2 becomes the src entry.
     */
    public static Observable<JsonElement> directLink(String data1, String data2) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("src", data2);
        return TeaMoviesApiRequest.getRequestPremiumize().directDl(data1, fields);
    }

    /**
     * start is an offset with a fixed limit of 20; for example getLiteModelist(40, 1) sends type
     * tv, start 40, limit 20.
     */
    public static Observable<JsonElement> getLiteModelist(int start, int type) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type == 0 ? "movie" : "tv");
        fields.put("start", String.valueOf(start));
        fields.put("limit", "20");
        return TeaMoviesApiRequest.getRequestLiteMode().getLiteModeList(fields);
    }

    /**
     * Only data2 is sent, as the id entry.
     */
    public static Observable<JsonElement> getLiteModeDetail(String data1, String data2) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("id", data2);
        return TeaMoviesApiRequest.getRequestLiteMode().getLiteModeDetail(fields);
    }

    /**
     * Search uses the same type mapping as getLiteModelist but a fixed limit of 100.
     */
    public static Observable<JsonElement> searchLiteMode(int type, String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type == 0 ? "movie" : "tv");
        fields.put("keyword", data);
        fields.put("limit", "100");
        return TeaMoviesApiRequest.getRequestLiteMode().searchLiteMode(fields);
    }

    /**
     * host is fixed at "0" and the header is built as in getLinkRealDebrid.
     */
    public static Observable<JsonElement> addMagnet(String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("magnet", data);
        fields.put("host", "0");
        String header = MoviesPreferences.getInstance().getTokenTypeRealDebrid() + " " + MoviesPreferences.getInstance().getRealdebridToken();
        return TeaMoviesApiRequest.getInstanceDebrid().addMagnet(header, fields);
    }

    public static Observable<JsonElement> avaiableHost() {
        HashMap<String, String> fields = new HashMap<>();
        // This header is the bare stored token, without the token type prefix the other RealDebrid
        // calls add.
        String header = MoviesPreferences.getInstance().getRealdebridToken();
        return TeaMoviesApiRequest.getInstanceDebrid().avaiableHost(header);
    }

    /**
     * Searches across media types with page fixed at "1".
     */
    public static Observable<JsonElement> multiSearch(String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("api_key", "YOUR_TMDB_API_KEY");
        fields.put("language", "en-US");
        fields.put("page", "1");
        fields.put("query", data);
        return TeaMoviesApiRequest.getInstanceTMDB().multiSearch(fields);

    }

    /**
     * type 0 searches movies and any other value searches tv, with the caller's page number.
     */
    public static Observable<JsonElement> searchMovie(String data, int page, int type) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("api_key", "YOUR_TMDB_API_KEY");
        fields.put("language", "en-US");
        fields.put("page", String.valueOf(page));
        fields.put("query", data);
        String mediaType = type == 0 ? "movie" : "tv";
        return TeaMoviesApiRequest.getInstanceTMDB().searchMovies(mediaType, fields);
    }

    /**
     * The three strings are forwarded in order with no auth header.
     */
    public static Observable<JsonElement> getItemCustomList(String data1, String data2, String data3) {
        return TeaMoviesApiRequest.getInstanceTrakt().getItemCustomList(data1, data2, data3);
    }

    /**
     * The four request bodies and the file part are forwarded in the same order to the upload
     * client.
     */
    public static Observable<JsonElement> uploadSubtitles(RequestBody data1, RequestBody data2, RequestBody data3, RequestBody data4, MultipartBody.Part data5){
        return TeaMoviesApiRequest.getServiceUpload().uploadFile(data1, data2, data3, data4, data5);
    }

    /**
     * Each argument is mapped to a fixed form entry key plus a constant "Android" entry; the keys
     * are not in argument order (data8 and data7 are placed before data7's entry), so match by key
     * when editing.
     */
    public static Observable<JsonElement> reportDoc(String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String data9) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("entry.112318893", "Android");
        fields.put("entry.1888127501", data9);
        fields.put("entry.272190182", data1);
        fields.put("entry.1763405272", data2);
        fields.put("entry.1994851210", data3);
        fields.put("entry.1158079393", data4);
        fields.put("entry.986448101", data5);
        fields.put("entry.1010670994", data6);
        fields.put("entry.27938297", data8);
        fields.put("entry.456713059", data7);
        return TeaMoviesApiRequest.getInstanceDoc().reportDoc(fields);
    }

    /**
     * data1 becomes tokenCode, data2 becomes _token, and data3 is passed to the client separately.
     */
    public static Observable<JsonElement> getPutStream(String data1, String data2, String data3) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("tokenCode", data1);
        fields.put("_token", data2);
        return TeaMoviesApiRequest.getServerPutstream().getPustream(data3, fields);
    }

    /**
     * Both strings are forwarded unchanged.
     */
    public static Observable<JsonElement> getVumoo(String data, String data1) {
        return TeaMoviesApiRequest.getVumoo().getVumoo(data, data1);
    }

    /**
     * p is fixed at "1" alongside the id and imdb entries.
     */
    public static Observable<JsonElement> getServerVumoo(String data1, String data2) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("id", data1);
        fields.put("p", "1");
        fields.put("imdb", data2);
        return TeaMoviesApiRequest.getServerVumoo().getLinkVumooMovies(fields);
    }

    /**
     * The search string is passed without a map.
     */
    public static Observable<JsonElement> searchWatchEpisode(String data) {
        return TeaMoviesApiRequest.getWatchEpisode().searchWatchEpisode(data);
    }

    /**
     * The caller's text is sent as the term entry.
     */
    public static Observable<JsonElement> searchWatchOnline(String data) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("term", data);
        return TeaMoviesApiRequest.getIwatchMovies().searchIwatchMovies(fields);
    }

    /**
     * The string is forwarded unchanged.
     */
    public static Observable<JsonElement> getKingMovies(String data) {
        return TeaMoviesApiRequest.getServerKingmovies().getKingMovies(data);
    }

    /**
     * data1 becomes query and data2 becomes apikey.
     */
    public static Observable<JsonElement> getDataAluuc(String data1, String data2) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("query", data1);
        fields.put("apikey", data2);
        return TeaMoviesApiRequest.getServerAlluc().getLinkAlluc(fields);
    }

    /**
     * timestamp is taken from System.currentTimeMillis on each call, so repeated searches differ
     * in that entry; limit and sl are fixed.
     */
    public static Observable<JsonElement> searchCartoon(String data){
        HashMap<String, String> fields = new HashMap<>();
        fields.put("q", data);
        fields.put("limit", "100");
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        fields.put("sl", "evokjaqbb3");
        return TeaMoviesApiRequest.getCartoonSearch().searchCartoon(fields);
    }

    /**
     * type 0 requests the movie action and any other value the episode action; the request path
     * comes from preferences at call time.
     */
    public static Observable<JsonElement> getCartoon(String data1, int type){
        HashMap<String, String> fields = new HashMap<>();
        if (type == 0){
            fields.put("action", "getMovieEmb");
        } else {
            fields.put("action", "getEpisodeEmb");
        }
        fields.put("nopop", "");
        fields.put("idEl", data1);
        fields.put("token", "token");
        fields.put("elid", "asdasd");
        return TeaMoviesApiRequest.getCartoon().getCartoon(MoviesPreferences.getInstance().getPathCartoon(), fields);
    }


    /**
     * Same fields as getCartoon, but only types 0 and 1 set an action; any other type sends no
     * action entry.
     */
    public static Observable<JsonElement> getFlixatiny(String data1, int type){
        HashMap<String, String> fields = new HashMap<>();
        if (type == 0){
            fields.put("action", "getMovieEmb");
        } else if (type == 1){
            fields.put("action", "getEpisodeEmb");
        }
        fields.put("nopop", "");
        fields.put("idEl", data1);
        fields.put("token", "token");
        fields.put("elid", "asdasd");
        return TeaMoviesApiRequest.getFlixatiny().getFlixatiny(MoviesPreferences.getInstance().getPathFlixatiny(), fields);
    }


    /**
     * The title and year strings are sent as the only two query entries.
     */
    public static Observable<JsonElement> getStatus(String data1, String data2) {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", data1);
        data.put("year", data2);
        return TeaMoviesApiRequest.getInstanceStatus().getStatus(data);
    }

}
