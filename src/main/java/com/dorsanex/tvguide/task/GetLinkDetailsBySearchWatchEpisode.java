package com.dorsanex.tvguide.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetLinkDetailsBySearchWatchEpisode implements Runnable {
    private String TAG = getClass().getSimpleName();
    private String sourceSearch, titleMovie;
    private Handler handler;
    private String mYear;
    private int type = 0;
    private int currentEpisode = 0;
    private int currentSeason = 0;

    public GetLinkDetailsBySearchWatchEpisode(String urlSearch, String title, Handler handler, int type, int season, int episode, String year) {
        this.sourceSearch = urlSearch;
        currentSeason = season;
        titleMovie = title;
        this.handler = handler;
        mYear = year;
        this.type = type;
        currentEpisode = episode;
    }

    private void searchSeriesTo() {
        String urlSearch = "http://www.watchepisodeseries.com/"+titleMovie;
        Log.e("urlSearch", "urlSearch = " +urlSearch);
        try {
            Connection connection = Jsoup.connect(urlSearch);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                Elements links = doc.getElementsByClass("el-item");
                if(links!=null && links.size()>0){
                    for (Element element : links){
                        if (element.getElementsByTag("a") != null && element.getElementsByTag("a").size()>0) {
                            String urlSeoname = element.getElementsByTag("a").get(0).attr("href");
                            Log.e(TAG, TAG + " urlSeoname = "+urlSeoname );
                            Log.e(TAG, TAG + " urlSeoname1 = "+ ("season-"+currentSeason+"-episode-"+currentEpisode) );
                            if(urlSeoname.contains("season-"+currentSeason+"-episode-"+currentEpisode)){
                                Connection connection2 = Jsoup.connect(urlSeoname);
                                Document doc2 = connection2.get();
                                Elements domains = doc2.getElementsByClass("domain");
                                for (Element domain : domains) {
                                    Elements host = domain.getElementsByTag("a");
                                    if(host !=null && host.size()>0){
                                        String urlHost = host.get(0).attr("href");
                                        if(!TextUtils.isEmpty(urlHost)){
                                            Connection connection1 = Jsoup.connect(urlHost);
                                            Document doc3 = connection1.get();
                                            Elements elewatched = doc3.getElementsByClass("watch-button actWatched");
                                            String watchepisode = elewatched.get(0).attr("href");
                                            if(!TextUtils.isEmpty(watchepisode)){
                                                Log.e(TAG, TAG + " embedReal watchEpisode = "+watchepisode );
                                                sendMessage( TAG+"-watchEpisode", watchepisode);
                                            }
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        if(sourceSearch.contains("watchEpisode")){
            searchSeriesTo();
        }
    }

    public void sendMessage(String what, String link) {
        if(!TextUtils.isEmpty(link)){
            Message message = handler.obtainMessage(1, what);
            Bundle bundle = new Bundle();
            bundle.putString("link_detail", link);
            message.setData(bundle);
            message.sendToTarget();
        }
    }
}
