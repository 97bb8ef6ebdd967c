package com.dorsanex.tvguide.commons;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.Video;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /** Setting that holds the poster image host; TMDB's image host is the default. */
    public static final String KEY_IMAGE_HOST = "base_url_image";

    /** True on a television (leanback) device: the TV forms of the screens are used there. */
    public static boolean isDirectToTV(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** True while the device has a connected network. */
    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** "2017-05-12" gives "2017"; an empty date gives "". */
    public static String getYearSplit(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date.split("-")[0];
    }

    /** A full URL is loaded as it is, a TMDB image path (e.g. "/abc.jpg") from the image host. */
    public static String getImageUrl(Context context, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return new TinDB(context).getStringWithDefaultValue(KEY_IMAGE_HOST, "http://image.tmdb.org/t/p/w342") + path;
    }

    public static void loadImage(RequestManager requestManager, Context context, String url, ImageView imageView) {
        requestManager.load(getImageUrl(context, url)).placeholder(R.drawable.placeholder_poster).into(imageView);
    }

    public static void loadImageNoPlaceHolder(RequestManager requestManager, Context context, String url, ImageView imageView) {
        requestManager.load(getImageUrl(context, url)).into(imageView);
    }

    public static void loadImageCrop(RequestManager requestManager, Context context, String url, ImageView imageView) {
        requestManager.load(getImageUrl(context, url)).centerCrop().placeholder(R.drawable.placeholder_poster).into(imageView);
    }

    /** The Base64 SHA-1 hashes of the app's signing certificates, one after another ("" if none). */
    public static String getKeyhash(Context context) {
        StringBuilder keyhash = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    keyhash.append(Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return keyhash.toString();
    }

    /** The app's current locale. */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** The years of the year filter, from this year back to 1900, as text. */
    public static ArrayList<String> createYearFilterList() {
        ArrayList<String> years = new ArrayList<>();
        for (int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); year >= 1900; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /** On a TV the trailer goes to the device's own YouTube player. */
    public static boolean isDirectToTVPlayer(Context context) {
        return isDirectToTV(context);
    }

    public static int getHeightScreen(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The names of TMDB genres ([{"id":..,"name":..}]) joined with ", ". */
    public static String parseGenres(JsonArray genres) {
        StringBuilder names = new StringBuilder();
        for (JsonElement genre : genres) {
            names.append(names.length() > 0 ? ", " : "").append(genre.getAsJsonObject().get("name").getAsString());
        }
        return names.toString();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** True when the Play Store app is there to install from. */
    public static boolean checkGooglePlayService(Context context) {
        return isPackageInstalled("com.android.vending", context);
    }

    /** Opens the Play Store page of the package. */
    public static void openGp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** This app's versionCode, 0 when the package manager does not know it. */
    public static int getVersionCodeApp(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** The subtitle colours ("#RRGGBB"); MoviesPreferences.getColorSubtitle is an index into it. */
    public static ArrayList<String> getColors(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.subtitle_colors)));
    }

    /** The subtitle text sizes (sp); MoviesPreferences.getIndexSubtitle is an index into it. */
    public static ArrayList<String> getSubsSize(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.subtitle_sizes)));
    }

    /** A size in bytes as text, e.g. "1.4 GB". */
    public static String bytesIntoHumanReadable(double bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        for (; bytes >= 1024 && unit < units.length - 1; unit++) {
            bytes /= 1024;
        }
        return String.format(Locale.US, "%.1f %s", bytes, units[unit]);
    }

    /** The text without accents ("Amélie" gives "Amelie"), as the link scrapers search for it. */
    public static String unAccent(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /** True while the device's network is a mobile data one. */
    public static boolean is3gAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Asks a link's server without following a redirect: quality "done" when it answers, "redirect"
     * with the target as url, "error" when it fails.
     */
    public static Video checkErrorCode(String link) {
        Video video = new Video();
        video.setUrl(link);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (code >= 300 && code < 400 && location != null) {
                video.setUrl(location);
                video.setQuality("redirect");
            } else {
                video.setQuality(code < 400 ? "done" : "error");
            }
        } catch (IOException | IllegalArgumentException e) {
            video.setQuality("error");
        }
        return video;
    }

    /** The folder on external storage that the app shares with its outside player (data.txt, recent.txt). */
    private static File playerFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Teatv");
    }

    /** Writes the text to the shared player folder as fileName, over an older file. */
    public static void generateNoteOnSD(String fileName, String text) {
        File folder = playerFolder();
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, fileName))) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getStringFromFile(String path) throws IOException {
        try (InputStream input = new FileInputStream(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = input.read(buffer)) != -1; ) {
                text.write(buffer, 0, count);
            }
            return text.toString("UTF-8");
        }
    }

    /** A play time in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The charset of a text file: UTF-8 when its bytes read as UTF-8, else windows-1252. */
    public static String getEncodingCharset(String path) throws IOException {
        try (InputStream input = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes.toByteArray()));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "windows-1252";
        }
    }

    public static boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Opens the URL with the given app. */
    public static void callPackageName(Context context, String packageName, String mimeType, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /** Hands the URL and its title to the given app (a download manager) from any context. */
    public static void callPackageNameNosendData(Context context, String packageName, String title, String url, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The versionCode of an installed app, 0 when it is not installed. */
    public static int getVersionCodeAppPKN(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
