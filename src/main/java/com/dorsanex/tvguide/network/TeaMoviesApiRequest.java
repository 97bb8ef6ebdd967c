/*
 * Builds and caches one Retrofit service per interface class, each on its own OkHttp client, with
 * Gson for JSON and RxJava 2 Observables for results. Every getter reads its base address, from
 * TinDB with a built-in default or, for three services, from MoviesPreferences, and hands it to
 * client, which rebuilds the service only when that address differs from the one cached for the
 * class. Services that share a setting, such as the four on KEY_API, still each get their own
 * client and proxy. Only the Trakt client adds headers, through an interceptor.
 */
package com.dorsanex.tvguide.network;

import com.dorsanex.tvguide.TeaMovieApplication;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit clients for every remote service TeaMoviesApi uses. Each server's base address is read
 * from one TinDB setting (its real address the default) every time a getter is called; the client
 * is built again only when that address changed.
 */
public class TeaMoviesApiRequest {

    /**
     * Each KEY_ constant names a TinDB string setting that can override one server's base address;
     * the getter that reads it supplies the default used while it is unset.
     */
    public static final String KEY_TMDB = "base_url_tmdb";
    public static final String KEY_TRAKT = "base_url_trakt";
    public static final String KEY_REAL_DEBRID = "base_url_real_debrid";
    public static final String KEY_PREMIUMIZE = "base_url_premiumize";
    /** The app's own backend: config, HD list, links, reviews, lite mode, status, upload. */
    public static final String KEY_API = "base_url_api";
    public static final String KEY_YOUTUBE = "base_url_youtube";
    public static final String KEY_DOC = "base_url_doc";
    public static final String KEY_KITSU = "base_url_kitsu";
    public static final String KEY_PUTSTREAM = "base_url_putstream";
    /**
     * Read by both getVumoo and getServerVumoo, so changing this one setting moves both services.
     */
    public static final String KEY_VUMOO = "base_url_vumoo";
    public static final String KEY_WATCH_EPISODE = "base_url_watch_episode";
    public static final String KEY_IWATCH = "base_url_iwatch";
    public static final String KEY_KINGMOVIES = "base_url_kingmovies";
    public static final String KEY_ALLUC = "base_url_alluc";

    /**
     * Sent as the trakt-api-key header on every request made through the Trakt client.
     */
    private static final String TRAKT_CLIENT_ID = "YOUR_TRAKT_CLIENT_ID";

    /**
     * Normalized base address each cached service was built with, keyed by interface class; client
     * compares against it to decide whether to rebuild.
     */
    private static final Map<Class<?>, String> addresses = new HashMap<>();
    /**
     * Service proxy per interface class; read and written only inside client, together with
     * addresses, under the class lock.
     */
    private static final Map<Class<?>, Object> clients = new HashMap<>();

    /**
     * A new TinDB is made on the application instance for each call, so every getter call reads
     * the setting's current value rather than one captured at startup.
     */
    private static String setting(String key, String realAddress) {
        return new TinDB(TeaMovieApplication.getInstance()).getStringWithDefaultValue(key, realAddress);
    }

    /**
     * Synchronized on the class so the check and update of the two HashMaps happen as one step
     * when getters are called from different threads.
     */
    private static synchronized <T> T client(Class<T> service, String baseUrl, Interceptor interceptor) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // A class not yet built maps to null, which never equals a string, so its first call
        // always builds.
        if (!baseUrl.equals(addresses.get(service))) {
            OkHttpClient.Builder http = new OkHttpClient.Builder();
            // Only getInstanceTrakt passes an interceptor; every other service gets a bare OkHttp
            // client.
            if (interceptor != null) {
                http.addInterceptor(interceptor);
            }
            // The Gson converter turns JsonElement results and JsonObject or Map bodies to and
            // from JSON, and the RxJava 2 adapter lets the interface methods return Observable.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(http.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Replacing the entry leaves any caller still holding the old proxy on the old
            // address.
            clients.put(service, retrofit.create(service));
            addresses.put(service, baseUrl);
        }
        // The runtime cast cannot fail, because each class key only ever maps to a proxy that
        // Retrofit created for that same class.
        return service.cast(clients.get(service));
    }

    public static TMDB getInstanceTMDB() {
        return client(TMDB.class, setting(KEY_TMDB, "https://api.themoviedb.org/3/"), null);
    }

    public static Trakt getInstanceTrakt() {
        // A fresh interceptor object is made on every call, but it only takes effect when the
        // address changed and a new client is built.
        return client(Trakt.class, setting(KEY_TRAKT, "https://api.trakt.tv/"), new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any value already set under the same name, so these two
                // headers are never sent twice.
                return chain.proceed(chain.request().newBuilder()
                        .header("trakt-api-version", "2")
                        .header("trakt-api-key", TRAKT_CLIENT_ID)
                        .build());
            }
        });
    }

    public static Debrid getInstanceDebrid() {
        return client(Debrid.class, setting(KEY_REAL_DEBRID, "https://api.real-debrid.com/"), null);
    }

    public static TeaTvApi getInstanceTeaTvApi() {
        // TeaTvApi, LiteMode, Status and Upload all read KEY_API with the same default; changing
        // it rebuilds each of the four on its next getter call.
        return client(TeaTvApi.class, setting(KEY_API, "https://YOUR_API_HOST/"), null);
    }

    public static LiteMode getRequestLiteMode() {
        return client(LiteMode.class, setting(KEY_API, "https://YOUR_API_HOST/"), null);
    }

    public static Status getInstanceStatus() {
        return client(Status.class, setting(KEY_API, "https://YOUR_API_HOST/"), null);
    }

    public static Upload getServiceUpload() {
        return client(Upload.class, setting(KEY_API, "https://YOUR_API_HOST/"), null);
    }

    public static Premiumize getRequestPremiumize() {
        // The base already ends in an api segment, so relative paths such as account/info resolve
        // beneath it.
        return client(Premiumize.class, setting(KEY_PREMIUMIZE, "https://www.premiumize.me/api/"), null);
    }

    public static Youtube getInstanceYoutu() {
        return client(Youtube.class, setting(KEY_YOUTUBE, "https://www.googleapis.com/youtube/v3/"), null);
    }

    public static Doc getInstanceDoc() {
        // The form's own path is part of the base, so Doc's relative formResponse resolves under
        // that form.
        return client(Doc.class, setting(KEY_DOC, "https://docs.google.com/forms/d/e/YOUR_FORM_ID/"), null);
    }

    public static Kitsu getServerKitsu() {
        return client(Kitsu.class, setting(KEY_KITSU, "https://kitsu.io/api/edge/"), null);
    }

    public static Putstream getServerPutstream() {
        return client(Putstream.class, setting(KEY_PUTSTREAM, "https://YOUR_PUTSTREAM_HOST/"), null);
    }

    public static Vumoo getVumoo() {
        return client(Vumoo.class, setting(KEY_VUMOO, "https://YOUR_VUMOO_HOST/"), null);
    }

    public static VumooServer getServerVumoo() {
        return client(VumooServer.class, setting(KEY_VUMOO, "https://YOUR_VUMOO_HOST/"), null);
    }

    public static WatchEpisode getWatchEpisode() {
        // The only default here that uses plain http.
        return client(WatchEpisode.class, setting(KEY_WATCH_EPISODE, "http://www.watchepisodeseries.com/"), null);
    }

    public static IwatchMovies getIwatchMovies() {
        return client(IwatchMovies.class, setting(KEY_IWATCH, "https://YOUR_IWATCH_HOST/"), null);
    }

    public static KingMovies getServerKingmovies() {
        return client(KingMovies.class, setting(KEY_KINGMOVIES, "https://YOUR_KINGMOVIES_HOST/"), null);
    }

    public static Alluc getServerAlluc() {
        return client(Alluc.class, setting(KEY_ALLUC, "https://www.alluc.ee/"), null);
    }

    // The cartoon and flixanity addresses already are settings of their own (MoviesPreferences).
    public static Cartoon getCartoon() {
        // These three addresses come straight from MoviesPreferences with no default supplied
        // here; client still appends a missing '/'.
        return client(Cartoon.class, MoviesPreferences.getInstance().getDomainCartoonhd(), null);
    }

    public static CartoonSearch getCartoonSearch() {
        return client(CartoonSearch.class, MoviesPreferences.getInstance().getApiCartoon(), null);
    }

    public static Flixatiny getFlixatiny() {
        return client(Flixatiny.class, MoviesPreferences.getInstance().getDomainFlix(), null);
    }

    /** TMDB v3. */
    public interface TMDB {
        @GET("movie/{type}")
        Observable<JsonElement> getListGridMovies(@Path("type") String type, @QueryMap Map<String, String> data);

        @GET("tv/{type}")
        Observable<JsonElement> getListGridTv(@Path("type") String type, @QueryMap Map<String, String> data);

        /**
         * type and id form the whole path, so 'tv' and '1399' give tv/1399, letting one method
         * fetch either kind.
         */
        @GET("{type}/{id}")
        Observable<JsonElement> getDetailFilm(@Path("type") String type, @Path("id") String id, @QueryMap Map<String, String> data);

        /**
         * Season is inserted as text, so id '1399' and season '2' give tv/1399/season/2.
         */
        @GET("tv/{id}/season/{season}")
        Observable<JsonElement> getDetailsSeason(@Path("id") String id, @Path("season") String season, @QueryMap Map<String, String> data);

        @GET("genre/movie/list")
        Observable<JsonElement> getListGenre(@QueryMap Map<String, String> data);

        @GET("genre/tv/list")
        Observable<JsonElement> getListGenreTv(@QueryMap Map<String, String> data);

        /**
         * Same {type}/{id} scheme as getDetailFilm, with videos appended.
         */
        @GET("{type}/{id}/videos")
        Observable<JsonElement> getTrailers(@Path("type") String type, @Path("id") String id, @QueryMap Map<String, String> data);

        @GET("movie/{id}/credits")
        Observable<JsonElement> getCast(@Path("id") String id, @QueryMap Map<String, String> data);

        @GET("tv/{id}/credits")
        Observable<JsonElement> getCastTvShow(@Path("id") String id, @QueryMap Map<String, String> data);

        /**
         * Fetches a list by its id, not a movie or show.
         */
        @GET("list/{id}")
        Observable<JsonElement> getCollectionThemovieDb(@Path("id") String id, @QueryMap Map<String, String> data);

        @GET("discover/{type}")
        Observable<JsonElement> getDiscover(@Path("type") String type, @QueryMap Map<String, String> data);

        /**
         * Unlike getCast and getCastTvShow, the kind comes from type, so one method covers both.
         */
        @GET("{type}/{id}/credits")
        Observable<JsonElement> getActor(@Path("type") String type, @Path("id") String id, @QueryMap Map<String, String> data);

        /** action is "recommendations" or "similar". */
        @GET("{type}/{id}/{action}")
        Observable<JsonElement> getRecomment(@Path("type") String type, @Path("action") String action, @Path("id") String id, @QueryMap Map<String, String> data);

        /** credits is "movie_credits" or "tv_credits". */
        @GET("person/{id}/{credits}")
        Observable<JsonElement> getDetailCast(@Path("id") String id, @Path("credits") String credits, @QueryMap Map<String, String> data);

        /**
         * Person details; getDetailCast takes the same id with a credits segment for
         * filmographies.
         */
        @GET("person/{id}")
        Observable<JsonElement> getDetailsPerson(@Path("id") String id, @QueryMap Map<String, String> data);

        @GET("movie/{id}/external_ids")
        Observable<JsonElement> getImdbMovie(@Path("id") String id, @QueryMap Map<String, String> data);

        @GET("tv/{id}/external_ids")
        Observable<JsonElement> getImdbTvshow(@Path("id") String id, @QueryMap Map<String, String> data);

        /**
         * Episode-level ids need all three path parts; for example, id '1399', season '1', episode
         * '3' gives tv/1399/season/1/episode/3/external_ids.
         */
        @GET("tv/{id}/season/{season}/episode/{episode}/external_ids")
        Observable<JsonElement> getImdbEpisode(@Path("id") String id, @Path("season") String season, @Path("episode") String episode, @QueryMap Map<String, String> data);

        /**
         * The only TMDB call that names api_key itself instead of taking it inside a query map.
         */
        @GET("configuration")
        Observable<JsonElement> getConfig(@Query("api_key") String apiKey);

        @GET("search/multi")
        Observable<JsonElement> multiSearch(@QueryMap Map<String, String> data);

        /**
         * type fills the search path, so 'movie' gives search/movie; getMovies-style callers put
         * the query text in the map.
         */
        @GET("search/{type}")
        Observable<JsonElement> searchMovies(@Path("type") String type, @QueryMap Map<String, String> data);
    }

    /** Trakt v2. */
    public interface Trakt {
        /**
         * Map bodies are sent as JSON objects by the Gson converter, one field per entry.
         */
        @POST("oauth/device/code")
        Observable<JsonElement> getCode(@Body Map<String, String> data);

        @GET("oauth/authorize")
        Observable<JsonElement> oaunthTrakt(@QueryMap Map<String, String> data);

        @POST("oauth/device/token")
        Observable<JsonElement> getTokenTrak(@Body Map<String, String> data);

        /**
         * auth is sent unchanged as the Authorization header, so the caller supplies the full
         * value.
         */
        @GET("users/settings")
        Observable<JsonElement> getUserTrakt(@Header("Authorization") String auth);

        @POST("oauth/revoke")
        Observable<JsonElement> logoutTrakt(@Body Map<String, String> data, @Header("Authorization") String auth);

        @GET("sync/history/{type}")
        Observable<JsonElement> getHistory(@Path("type") String type, @Header("Authorization") String auth);

        /**
         * Each map key becomes a top-level JSON field holding its JsonArray; the remove variant
         * takes the same shape.
         */
        @POST("sync/history")
        Observable<JsonElement> addHistory(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        @POST("sync/history/remove")
        Observable<JsonElement> removeHistory(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        @GET("sync/watched/{type}")
        Observable<JsonElement> getRecent(@Path("type") String type, @Header("Authorization") String auth);

        @GET("sync/collection/{type}")
        Observable<JsonElement> getCollection(@Path("type") String type, @Header("Authorization") String auth);

        @POST("sync/collection")
        Observable<JsonElement> addCollection(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        @POST("sync/collection/remove")
        Observable<JsonElement> removeCollection(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        /**
         * One of the few Trakt calls here with no Authorization header; start_date and days travel
         * as path segments.
         */
        @GET("calendars/all/{type}/{start_date}/{days}")
        Observable<JsonElement> getCalendar(@Path("type") String type, @Path("start_date") String startDate, @Path("days") String days);

        @GET("sync/watchlist/{type}")
        Observable<JsonElement> getWatchList(@Path("type") String type, @Header("Authorization") String auth);

        @POST("sync/watchlist")
        Observable<JsonElement> addWatchlist(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        @POST("sync/watchlist/remove")
        Observable<JsonElement> removeWatchList(@Body Map<String, JsonArray> data, @Header("Authorization") String auth);

        /**
         * A DELETE with no body, only the Authorization header.
         */
        @DELETE("checkin")
        Observable<JsonElement> checkInDelete(@Header("Authorization") String auth);

        /**
         * Takes a ready JsonObject body instead of a map.
         */
        @POST("checkin")
        Observable<JsonElement> checkIn(@Body JsonObject data, @Header("Authorization") String auth);

        /**
         * Also sent without an Authorization header; username, list id and type all fill path
         * segments.
         */
        @GET("users/{username}/lists/{list_id}/items/{type}")
        Observable<JsonElement> getItemCustomList(@Path("username") String username, @Path("list_id") String listId, @Path("type") String type);
    }

    /** Real-Debrid: REST API 1.0 and the OAuth device flow. */
    public interface Debrid {
        @FormUrlEncoded
        @POST("rest/1.0/unrestrict/link")
        Observable<JsonElement> getLinkRealDebrid(@FieldMap Map<String, String> fields, @Header("Authorization") String auth);

        @GET
        Observable<JsonElement> getCodeRealDebrid(@Url String url);

        @GET
        Observable<JsonElement> getSecretKeyRealDebrid(@Url String url);

        /**
         * Form-encoded like the unrestrict call, but without an Authorization header.
         */
        @FormUrlEncoded
        @POST("oauth/v2/token")
        Observable<JsonElement> getTokenRealDebrid(@FieldMap Map<String, String> fields);

        @GET("rest/1.0/user")
        Observable<JsonElement> getUserRealDebrid(@Header("Authorization") String auth);

        /**
         * auth comes first here, unlike getLinkRealDebrid where it follows the fields.
         */
        @FormUrlEncoded
        @POST("rest/1.0/torrents/addMagnet")
        Observable<JsonElement> addMagnet(@Header("Authorization") String auth, @FieldMap Map<String, String> fields);

        /**
         * Takes only the Authorization header.
         */
        @GET("rest/1.0/torrents/availableHosts")
        Observable<JsonElement> avaiableHost(@Header("Authorization") String auth);
    }

    /** The app's own backend. */
    public interface TeaTvApi {
        /**
         * Takes no parameters; the address alone selects the config.
         */
        @GET("config")
        Observable<JsonElement> getConfig();

        /**
         * page and limit are sent as query text, so the caller formats the numbers.
         */
        @GET("list-hd")
        Observable<JsonElement> getListHd(@Query("page") String page, @Query("limit") String limit);

        @GET("links/tv")
        Observable<JsonElement> getLinkTvShow(@QueryMap Map<String, String> data);

        /**
         * id is an int here while getLinkDirect takes a String; both end up as query text.
         */
        @GET("review/links")
        Observable<JsonElement> getLinkPlayYoutube(@Query("id") int id);

        @GET("links/anime")
        Observable<JsonElement> getLinkAnime(@QueryMap Map<String, String> data);

        @GET("links/movie")
        Observable<JsonElement> getLinkDirect(@Query("id") String id);

        /**
         * Takes no parameters, like getConfig.
         */
        @GET("review/playlist")
        Observable<JsonElement> getPlayListReview();
    }

    public interface LiteMode {
        /**
         * All three lite calls pass their parameters through one query map each.
         */
        @GET("lite/list")
        Observable<JsonElement> getLiteModeList(@QueryMap Map<String, String> fields);

        @GET("lite/detail")
        Observable<JsonElement> getLiteModeDetail(@QueryMap Map<String, String> fields);

        @GET("lite/search")
        Observable<JsonElement> searchLiteMode(@QueryMap Map<String, String> fields);
    }

    public interface Status {
        /**
         * Parameters go in a query map; the path is fixed.
         */
        @GET("status")
        Observable<JsonElement> getStatus(@QueryMap Map<String, String> data);
    }

    public interface Upload {
        @Multipart
        @POST("upload")
        Observable<JsonElement> uploadFile(@Part("source") RequestBody source, @Part("code") RequestBody code,
                                           @Part("name") RequestBody name, @Part("key") RequestBody key,
                                           @Part MultipartBody.Part file);
    }

    /** Premiumize API v1. */
    public interface Premiumize {
        /**
         * Sent as a form-encoded body.
         */
        @FormUrlEncoded
        @POST("account/info")
        Observable<JsonElement> loginPremiumize(@FieldMap Map<String, String> fields);

        /**
         * apikey goes in the query string while the other fields go in the form body.
         */
        @FormUrlEncoded
        @POST("transfer/directdl")
        Observable<JsonElement> directDl(@Query("apikey") String apikey, @FieldMap Map<String, String> fields);
    }

    /** YouTube Data API v3. */
    public interface Youtube {
        /**
         * All parameters, including any key, are the caller's job through the query map.
         */
        @GET("playlistItems")
        Observable<JsonElement> getPlayListYoutube(@QueryMap Map<String, String> data);
    }

    /** The report form (a Google Form). */
    public interface Doc {
        /**
         * Fields are posted as a form-encoded body to the form's formResponse path.
         */
        @FormUrlEncoded
        @POST("formResponse")
        Observable<JsonElement> reportDoc(@FieldMap Map<String, String> fields);
    }

    /** Kitsu JSON:API. */
    public interface Kitsu {
        /**
         * type fills the last path segment of the trending path.
         */
        @GET("trending/{type}")
        Observable<JsonElement> getListAnime(@Path("type") String type);

        @GET("anime/{id}")
        Observable<JsonElement> getDetailsAnime(@Path("id") String id);

        /**
         * The query key is literally filter[text], carrying the search text.
         */
        @GET("anime")
        Observable<JsonElement> searchAnime(@Query("filter[text]") String text);
    }

    public interface Putstream {
        /**
         * encoded = true inserts path as given, so slashes in it stay path separators instead of
         * becoming %2F; Cartoon and Flixatiny post the same way.
         */
        @FormUrlEncoded
        @POST("{path}")
        Observable<JsonElement> getPustream(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);
    }

    public interface Vumoo {
        /**
         * type and slug form the whole path under the address from KEY_VUMOO.
         */
        @GET("{type}/{slug}")
        Observable<JsonElement> getVumoo(@Path("type") String type, @Path("slug") String slug);
    }

    public interface VumooServer {
        /**
         * Shares the KEY_VUMOO address with Vumoo but calls a fixed links path.
         */
        @GET("api/links")
        Observable<JsonElement> getLinkVumooMovies(@QueryMap Map<String, String> fields);
    }

    public interface WatchEpisode {
        /**
         * keyword is sent as the q query parameter.
         */
        @GET("search")
        Observable<JsonElement> searchWatchEpisode(@Query("q") String keyword);
    }

    public interface IwatchMovies {
        @GET("search")
        Observable<JsonElement> searchIwatchMovies(@QueryMap Map<String, String> fields);
    }

    public interface KingMovies {
        /**
         * keyword is sent under the query name keyword.
         */
        @GET("search")
        Observable<JsonElement> getKingMovies(@Query("keyword") String keyword);
    }

    public interface Alluc {
        /**
         * The fixed path ends in '/', and the map's fields follow it as the query.
         */
        @GET("api/search/stream/")
        Observable<JsonElement> getLinkAlluc(@QueryMap Map<String, String> fields);
    }

    public interface Cartoon {
        @FormUrlEncoded
        @POST("{path}")
        Observable<JsonElement> getCartoon(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);
    }

    public interface CartoonSearch {
        /**
         * Reads its address from a different MoviesPreferences setting than Cartoon.
         */
        @GET("search")
        Observable<JsonElement> searchCartoon(@QueryMap Map<String, String> fields);
    }

    public interface Flixatiny {
        @FormUrlEncoded
        @POST("{path}")
        Observable<JsonElement> getFlixatiny(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);
    }
}
