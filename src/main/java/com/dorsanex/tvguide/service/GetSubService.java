/*
 * Searches a subtitle website for subtitles matching a movie or a show season, and broadcasts each
 * one it finds. After onCreate, the service listens for RECEIVER_INFO broadcasts carrying a title,
 * year, type and season. Each such broadcast calls getSubTitle, which builds a search URL and runs
 * a background task. The task uses searchMovies to find the title page, opens the page for the
 * preferred language, follows each listed subtitle to its detail page and sends the download link
 * out as a SEND_SUBTITLE broadcast. A newer request cancels the running task, and isGetsub blocks
 * sends after destruction or task removal.
 */
package com.dorsanex.tvguide.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dorsanex.tvguide.model.Subtitles;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetSubService extends Service {
    /**
     * Action of the incoming request broadcast; the service registers for it in onCreate.
     */
    public static String RECEIVER_INFO="com.dorsanex.tvguide.service.RECEIVER_INFO";
    /**
     * Action of the outgoing broadcast; each one carries a single Subtitles object under the
     * "subtitle" extra.
     */
    public static String SEND_SUBTITLE="com.dorsanex.tvguide.service.SEND_SUBTITLE";

    private String title;
    private String year;
    /**
     * A value of 1 builds a season search in getSubTitle. searchMovies matches by year when the
     * value is 0 and by season name otherwise.
     */
    private int mType;
    private int currentSeason;
    private int currentEpisode;
    /**
     * Checked by sendData; it is cleared in onDestroy and onTaskRemoved, so a task still running
     * after that sends nothing.
     */
    private boolean isGetsub=true;
    private AsyncTask<Void, Void, Void> threadGetSub;
    private String TAG=getClass().getSimpleName();

    private BroadcastReceiver receiverInfomation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null&&intent.getAction().equals(RECEIVER_INFO)){
                Log.e("url","getSub receiver");
                title=intent.getStringExtra("title");
                year = intent.getStringExtra("year");
                mType=intent.getIntExtra("type",0);
                // The season defaults to 1 when the extra is missing.
                currentSeason=intent.getIntExtra("currentSeason",1);
                isGetsub=true;
                getSubTitle();
            }
        }
    };

    private void getSubTitle(){
        // Turns the title into a URL slug: apostrophes become hyphens, colons are dropped, spaces
        // become hyphens, and everything is lowercased. For example, "Grey's Anatomy: X" becomes
        // "grey-s-anatomy-x".
        String titleQuery = title.replace("'","-").replace(":","").replace(" ", "-").toLowerCase();
        String getUrl = "";
        String mSubscene="";
        // Shows search by slug plus an ordinal season name; season 2 of "Lost" gives
        // "q=lost-Second Season". Only seasons 1 to 14 have a name, so season 15 leaves mSubscene
        // empty and the query ends in a bare hyphen, "q=lost-&r=true".
        if(mType == 1) {
            if(currentSeason==1){
                mSubscene="First Season";
            }
            if(currentSeason==2){
                mSubscene="Second Season";
            }
            if(currentSeason==3){
                mSubscene="Third Season";
            }
            if(currentSeason==4){
                mSubscene="Fourth Season";
            }
            if(currentSeason==5){
                mSubscene="Fifth Season";
            }
            if(currentSeason==6){
                mSubscene="Sixth Season";
            }
            if(currentSeason==7){
                mSubscene="Seventh Season";
            }
            if(currentSeason==8){
                mSubscene="Eighth Season";
            }
            if(currentSeason==9){
                mSubscene="Ninth Season";
            }
            if(currentSeason==10){
                mSubscene="Tenth Season";
            }
            if(currentSeason==11){
                mSubscene="Eleventh Season";
            }
            if(currentSeason==12){
                mSubscene="Twelfth Season";
            }
            if(currentSeason==13){
                mSubscene="Thirteenth Season";
            }
            if(currentSeason==14){
                mSubscene="Fourteenth Season";
            }
            getUrl = "https://subscene.com/subtitles/title?q=" + titleQuery + "-" + mSubscene + "&r=true";
        } else {
            getUrl = "https://subscene.com/subtitles/title?q=" + titleQuery + "&r=true";
        }
        Log.e(TAG,TAG+" getSub url = "+getUrl);
        // Copied into finals so the task keeps these values even if a newer broadcast overwrites
        // the fields meanwhile.
        final String finalUrl = getUrl;
        final String finalSeasonName = mSubscene;
        final String finalTitle = title;
        final String finalYear = year;
        // A new request supersedes any older search still running; the old task checks isCancelled
        // before each send.
        if (threadGetSub != null) {
            threadGetSub.cancel(true);
        }
        threadGetSub = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String mYear =finalYear;
                    // Keeps only the part before the first hyphen, so "2014-05-01" becomes "2014".
                    // A null year throws NullPointerException, which is caught below.
                    mYear=mYear.split("-")[0];
                    String link = searchMovies(finalUrl, finalTitle, mYear, finalSeasonName);

                    if (!TextUtils.isEmpty(link)) {
                        // Appends the preferred language, lowercased, as an extra path segment of
                        // the title page link.
                        link = link + "/" + MoviesPreferences.getInstance().getLanguageTitle().toLowerCase();
                        Log.e(TAG,TAG+" getSub kq= "+link);
                        Document doc = Jsoup.connect(link).get();
                        // Reads the rows of the first table body. Each row whose "a1" cell holds a
                        // link yields at most one subtitle, named from the second span inside that
                        // link.
                        int size = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr").size();
                        Subtitles subtitles;
                        for (int i = 0; i < size; i++) {
                            if(doc.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").size() > 0) {
                                if(doc.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").size() > 0) {
                                    String element = doc.getElementsByTag("tbody").get(0)
                                            .getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").get(0).getElementsByAttribute("href").first().attr("href");
                                    String nameSubtitle = doc.getElementsByTag("tbody").get(0)
                                            .getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").get(0).getElementsByTag("span").get(1).ownText();
                                    String linkChild = "https://subscene.com" + element;
                                    if (!TextUtils.isEmpty(linkChild)) {
                                        // Costs one more page request per row; the detail page's
                                        // "download" block holds a relative download link, which
                                        // is then made absolute.
                                        Document doc2 = Jsoup.connect(linkChild).get();
                                        String dlAttr = "";
                                        if (doc2.getElementsByClass("download").size() > 0) {
                                            dlAttr = doc2.getElementsByClass("download").get(0).getElementsByTag("a").get(0).getElementsByAttribute("href").first().attr("href");
                                            if (doc2.getElementsByClass("download").get(0).getElementsByTag("a").size() > 0) {
                                                if (!TextUtils.isEmpty(dlAttr)) {
                                                    dlAttr = "https://subscene.com" + dlAttr;
                                                    subtitles = new Subtitles();
                                                    subtitles.setName(nameSubtitle);
                                                    subtitles.setLink_dl(dlAttr);
                                                    // Skips the send once cancel has been called, so a
                                                    // superseded search does not reach listeners.
                                                    if (!isCancelled()) {
                                                        sendData(subtitles);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (NullPointerException e){
                    // A missing element anywhere in the pages ends the whole scan here, so rows
                    // after the failing one are never sent; subtitles already broadcast stay sent.
                    Log.e("getSub","getSub exep1");
                    e.printStackTrace();
                }catch (IndexOutOfBoundsException e){
                    Log.e("getSub","getSub exep2");
                }
                catch (IOException e) {
                    Log.e("getSub","getSub exep3");
                    e.printStackTrace();
                }
                return null;
            }
        };
        // THREAD_POOL_EXECUTOR runs this task in parallel, instead of queuing it behind other
        // AsyncTasks on the serial executor.
        threadGetSub.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the absolute URL of the first search result whose link text contains the original
     * title plus either the year (movies) or the season name (shows). Returns an empty string when
     * nothing matches or the request fails. Matching is case-sensitive and uses the unmodified
     * title, not the slug.
     */
    private String searchMovies(String link, String title, String year, String season) {
        try {
            Document doc = Jsoup.connect(link).get();

            String result = "";

            Elements children = doc.getElementsByClass("title");
            if (children != null && children.size() > 0) {
                for (Element e : children) {
                    Elements elements = e.getElementsByTag("a");
                    if (elements != null && elements.size() > 0) {
                        Element element = elements.get(0);
                        String name = element.text();
                        if (this.mType == 0) {
                            if (name.contains(title) && name.contains(year)) {
                                result = "https://subscene.com" + element.attr("href");
                                return result;
                            }
                        } else {
                            if (name.contains(title) && name.contains(season)) {
                                result = "https://subscene.com" + element.attr("href");
                                return result;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void sendData(Subtitles subtitles){
        Log.e("sendData"," getSub = "+isGetsub);
        Log.e("sendData"," getSub 123 = "+subtitles.getName());
        if(isGetsub) {
            Intent getSub = new Intent();
            getSub.setAction(SEND_SUBTITLE);
            getSub.putExtra("subtitle", subtitles);
            sendBroadcast(getSub);
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("onStartCommand","onStartCommand getsub");
        isGetsub=true;
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(RECEIVER_INFO);
        // Requests are handled only while this registration lasts; onDestroy removes it.
        this.registerReceiver(receiverInfomation,intentFilter);

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents carry no work; work arrives only through the RECEIVER_INFO broadcast.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isGetsub=false;
        Log.e("sendData"," getSub destroy= "+isGetsub);
        if(receiverInfomation!=null){
            unregisterReceiver(receiverInfomation);
        }
        if(threadGetSub!=null){
            threadGetSub.cancel(true);
            threadGetSub=null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops further sends and cancels the search, but leaves the receiver registered until
        // onDestroy.
        isGetsub=false;
        Log.e("sendData"," getSub onTaskRemoved= "+isGetsub);

        if(threadGetSub!=null){
            threadGetSub.cancel(true);
            threadGetSub=null;
        }
    }
}
