package com.dorsanex.tvguide.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorsanex.tvguide.model.Video;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetLinkEstreamTask implements Runnable{
    public final String TAG= "GetLinkEstreamTask";
    Handler handler;
    int type;
    String provider;
    String url;
    String  source;

    public GetLinkEstreamTask(String url, Handler handler, int type, String source, String provider) {
        this.handler = handler;
        this.type = type;
        this.url = url;
        this.source = source;
        this.provider = provider;
    }

    @Override
    public void run() {
        ArrayList<Video> videos;
        if (source.contains("estream")
                || source.contains("rapidvideo")) {
            videos = getVideos(url);
        } else {
            videos = getVideo(url);
        }
        sendMessage("GetLinkEstreamTask", videos);
    }

    public void sendMessage(String what, ArrayList<Video> videos) {
        Message message = handler.obtainMessage(1, what);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videos", videos);
        message.setData(bundle);
        message.sendToTarget();
    }

    private ArrayList<Video> getVideos(String link){
        ArrayList<Video> videos =null;
        try {
            Connection connection = Jsoup.connect(link).timeout(15000);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                Elements sourceElements = doc.getElementsByTag("source");
                if (sourceElements.size() > 0) {
                    videos = new ArrayList<>();
                    for (Element sourceElement : sourceElements) {
                        Log.e("GetLinkEstreamTask", "GetLinkEstreamTask" +"-"+source+ "-getVideos = " + sourceElement.attr("src"));
                        Video video = new Video();
                        video.setQuality("HQ");
                        video.setHost(source);
                        video.setProvider(provider);
                        video.setUrl(sourceElement.attr("src"));
                        videos.add(video);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
        }
        return videos;
    }


    private ArrayList<Video> getVideo(String link){
        ArrayList<Video> videos =null;
        try {
            Connection connection = Jsoup.connect(link).timeout(15000);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                String sourceVideo = null;
                String patternString = "sources *\\: *([^\\]]+)";

                Pattern pattern = Pattern.compile(patternString);
                Matcher matcher = pattern.matcher(doc.outerHtml());

                if (matcher.find())
                {
                    sourceVideo = matcher.group();
                }
                if(!TextUtils.isEmpty(sourceVideo)){
                    // drop the "sources:" prefix and close the JSON array
                    sourceVideo = sourceVideo.substring(8, sourceVideo.length())+"]";
                    if(source.contains("vidlox")){
                        videos = parseVidlox( sourceVideo, source);
                    }else if(source.contains("vidup") || source.contains("thevideo") || source.contains("speedvideo")){
                        videos = parseVidup( sourceVideo, source);
                    }else if(source.contains("seehd")){
                        // the array holds the address of the page with the video's source tag
                        videos = parseSeehd(new Gson().fromJson(sourceVideo, JsonElement.class).getAsJsonArray().get(0).getAsString(), source);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            // the sources text is not the array of addresses or {file} objects that the hoster's parser reads
        }
        return videos;
    }

    private ArrayList<Video> parseSeehd(String url, String source){
        ArrayList<Video> videos = null;
        try {
            Connection connection = Jsoup.connect(url).timeout(15000);
            if(connection.execute().statusCode() == 200){
                Document doc = connection.get();
                Elements sourceElements = doc.getElementsByTag("source");
                if (sourceElements.size() > 0) {
                    videos = new ArrayList<>();
                    Video video = new Video();
                    video.setQuality("HQ");
                    video.setHost(source);
                    video.setUrl(sourceElements.get(0).attr("src"));
                    videos.add(video);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return videos;
    }

    private ArrayList<Video> parseVidlox(String url, String source){
        ArrayList<Video> videos = new ArrayList<>();
        Gson gson = new Gson();
        JsonElement json = gson.fromJson(url, JsonElement.class);
        Log.e(TAG, TAG+"parseVidlox = "+ source +" - "+ json);
        for (JsonElement entry : json.getAsJsonArray()) {
            Video video = new Video();
            video.setQuality("HQ");
            video.setHost(source);
            video.setProvider(provider);
            video.setUrl(entry.getAsString());
            videos.add(video);
        }
        return videos;
    }



    private ArrayList<Video> parseVidup(String url, String source){
        Log.e(TAG, TAG+" parsevidup "+source + " = "+url);
        ArrayList<Video> videos = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JsonElement json = gson.fromJson(url, JsonElement.class);
            for (JsonElement entry : json.getAsJsonArray()) {
                String file = entry.getAsJsonObject().get("file").getAsString();
                if (file.contains("vidup.me:8777") || file.contains("thevideo.me:8777")) {
                    continue;
                }
                Video video = new Video();
                if (source.contains("speedvideo")) {
                    video.setQuality("HQ");
                } else {
                    if (entry.getAsJsonObject().has("label")) {
                        video.setQuality(entry.getAsJsonObject().get("label").getAsString());
                    } else {
                        video.setQuality("HQ");
                    }
                }

                video.setProvider(provider);
                video.setHost(source);
                video.setUrl(entry.getAsJsonObject().get("file").getAsString());
                videos.add(video);
            }
        }catch (JsonSyntaxException e) {
        }
        return videos;
    }


}
