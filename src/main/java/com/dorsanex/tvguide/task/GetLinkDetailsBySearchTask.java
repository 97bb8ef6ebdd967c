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

public class GetLinkDetailsBySearchTask implements Runnable {
    private String TAG = getClass().getSimpleName();
    private String sourceSearch, titleMovie;
    private Handler handler;
    private String mYear;
    private int type = 0;
    private int currentEpisode = 0;
    private int currentSeason = 0;

    public GetLinkDetailsBySearchTask(String urlSearch, String title, Handler handler, int type, int season, int episode, String year) {
        this.sourceSearch = urlSearch;
        currentSeason = season;
        titleMovie = title;
        this.handler = handler;
        mYear = year;
        this.type = type;
        currentEpisode = episode;
    }

    private void searchWatchFreeMovies() {
        String urlMovie = "http://www.gowatchfreemovies.to/?keyword="+titleMovie+"&year="+mYear+"&search_section=1";

        try {
            Connection connection = Jsoup.connect(urlMovie);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                Elements links = doc.getElementsByClass("item");
                if(links!=null){
                    for (Element element : links){
                        if (element.getElementsByTag("a").isEmpty()) continue;
                        String movieLink = "http://www.gowatchfreemovies.to" +  element.getElementsByTag("a").get(0).attr("href");
                        String seoName = element.getElementsByTag("a").get(0).attr("title");
                        if(seoName.contains(titleMovie) && seoName.contains(mYear)){
                            Connection connection1= Jsoup.connect(movieLink);
                            if (connection1.execute().statusCode() == 200) {
                                Document doc1 = connection1.get();

                                Elements links_middle = doc1.getElementsByClass("link_middle");
                                if (links_middle != null) {
                                    for (Element link : links_middle) {
                                        String embedLink = "http://www.gowatchfreemovies.to" + link.getElementsByTag("strong").get(0).getElementsByTag("a").get(0).attr("href");
                                        if (!TextUtils.isEmpty(embedLink)) {
                                            // the embed page redirects; the real link is in the Location header
                                            Connection connection2 = Jsoup.connect(embedLink).followRedirects(false);
                                            Connection.Response response = connection2.execute();
                                            String embedReal = response.header("location");
                                            if(!TextUtils.isEmpty(embedReal)){
                                                Log.e(TAG, TAG + " embedReal watchfree = "+embedReal );
                                                sendMessage( TAG+"-watchfree", embedReal);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    private void searchWatchFreeTvshow() {
        String urlMovie = "http://www.gowatchfreemovies.to/?keyword="+titleMovie+"&year="+mYear+"&search_section=2";
        try {
            Connection connection = Jsoup.connect(urlMovie);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                Elements links = doc.getElementsByClass("item");
                if(links!=null){
                    for (Element element : links){
                        String movieLink = "http://www.gowatchfreemovies.to" +  element.getElementsByTag("a").get(0).attr("href");
                        String seoName = element.getElementsByTag("a").get(0).attr("title");
                        Log.e("episodeDetailsLink", "episodeDetailsLink url = "+movieLink);
                        if(seoName.contains(titleMovie) && seoName.contains(mYear)){

                            Connection connection1= Jsoup.connect(movieLink);
                            if (connection1.execute().statusCode() == 200) {
                                Document doc1 = connection1.get();
                                Elements seasons = doc1.getElementsByClass("show_season");
                                if(seasons.size()>currentSeason-1){
                                    Elements episodes = seasons.get(currentSeason-1).getElementsByClass("tv_episode_item");
                                    if(episodes.size()>currentEpisode-1){
                                        String episodeDetailsLink ="http://www.gowatchfreemovies.to"+ episodes.get(currentEpisode-1).getElementsByTag("a").get(0).attr("href");
                                        Log.e("episodeDetailsLink", "episodeDetailsLink = "+episodeDetailsLink);
                                        Connection connection2 = Jsoup.connect(episodeDetailsLink);
                                        if(connection2.execute().statusCode() == 200){

                                            Document doc2 = connection2.get();
                                            Elements links_middle = doc2.getElementsByClass("link_middle");
                                            if (links_middle != null) {
                                                for(Element link : links_middle){
                                                    String embedLink = "http://www.gowatchfreemovies.to" + link.getElementsByTag("strong").get(0).getElementsByTag("a").get(0).attr("href");
                                                    if (!TextUtils.isEmpty(embedLink)) {
                                                        // the embed page redirects; the real link is in the Location header
                                                        Connection connection3 = Jsoup.connect(embedLink).followRedirects(false);
                                                        Connection.Response response = connection3.execute();
                                                        String embedReal = response.header("location");
                                                        if(!TextUtils.isEmpty(embedReal)){
                                                            Log.e(TAG, TAG + " embedReal watchfree tvshow = "+embedReal );
                                                            sendMessage( TAG+"-watchfree", embedReal);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        if(sourceSearch.contains("watchfree")){
            if(type == 0){
                searchWatchFreeMovies();
            }else{
                searchWatchFreeTvshow();
            }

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
