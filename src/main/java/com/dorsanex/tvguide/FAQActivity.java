/*
 * Shows a fixed help page: ten numbered questions and answers, kept as one HTML string, are
 * rendered into a single TextView when the base activity asks for data. The generated
 * FAQActivity_ViewBinding fills tvContent and routes imgBack clicks to finishFaq, so the text view
 * must be bound before loadData runs.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.base.BaseActivity;

public class FAQActivity extends BaseActivity {
    /**
     * Stays null until FAQActivity_ViewBinding assigns it, so loadData must run after binding or
     * setText throws a NullPointerException.
     */
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Each question is wrapped in <b> and lines are broken with <br/>. Html.fromHtml treats the
     * embedded newline characters as plain whitespace, so only the <br/> tags give visible breaks.
     * Removing a <br/> runs two entries together on one line.
     */
    private String content = "\n        <b>1. What is Netflix</b>\n" +
            "<br/>\n" +
            "Answer: Netflix is an application allow you to watch movies and tv shows online. Netflix does not host any movie/tv shows.\n" +
            "Netflix works best on Android device, include Amazon Fire TV, Fire Stick, Samsung phones and tablet, Huawei, LG, Sony, etc.\n" +
            "\n" +
            "<br/><br/>\n" +
            "\n" +
            "<b>2.Got no link?</b>\n" +
            "<br/>\n" +
            "Answer: First, please exit app and re-open then try to get link again. If still no link available, you should use VPN app to change your IP" +
            "<br/><br/>\n" +
            "<b>3. What’s Real-Debrid account?</b>\n" +
            "Answer: Real-Debrid account to activate Real-Debrid - which is is an unrestricted downloader that allows you to download files instantly and at the best of your Internet speed. Moreover, Real-Debrid allows us to find a larger number of reliable sources and increases their streaming experience." +
            "<br/><br/>\n" +
            "\n" +
            "<b>4. What’s Trakt account and what I can do with this?</b>\n" +
            "<br/>\n" +
            "Answer: The Trakt account is used to login to Trakt.TV. Trakt.TV is a service that keeps track of the movies and TV shows you watch, connecting you with recommendations based on your history and aiding you in discovering content highly-rated by the community\n" +
            "<br/><br/>\n" +
            "<b>5. Can not cast on TV?</b>\n" +
            "<br/>\n" +
            "Answer: If other devices (e.g. phones, tablets) can't cast successfully, then it's likely an issue with your router or network. Try rebooting your Wi-Fi router by unplugging and plugging the power source. Make sure that your Chromecast device and other devices are connected to the same network.\n" +
            "Note: Sometime the link not allow to cast.\n" +
            "<br/><br/>\n" +
            "<b>6. Can I install it on my LG or Samsung devices?</b>\n" +
            "<br/>\n" +
            "Answer:\n" +
            "- App only supports devices using Android Operating System. (Device using WEB OS or TIZEN OS can not install it.)\n" +
            "<br/><br/>\n" +
            "<b>7. “Download subtitle fail.” How can I fix that.</b>\n" +
            "<br/>\n" +
            "Answer:\n" +
            "If you got download subtitle failed from opensubtitle, please register an opensubtitles.org account. It's totally free.\n" +
            "After that, go to setting of Netflix and login with your account. Then you can download subtitle from opensubtitles.\n" +
            "<br/><br/>\n" +
            "<b>8. Download failed or slow?</b>\n" +
            "<br/>\n" +
            "Answer: We’re highly recommend using Advanced Download Manager for the best performance.\n" +
            "<br/><br/>\n" +
            "<b>9. Live TV not working.</b>\n" +
            "<br/>\n" +
            "Answer: Some channel may not work normally. We’ll update it asap.\n" +
            "<br/><br/>\n" +
            "<b>10. Can i delete my watchlist, recent, search history?</b>\n" +
            "<br/>\n" +
            "Yes, you can.";
    /**
     * Bound to the imgBack view by the binding class; finishing returns to the previous screen in
     * the back stack.
     */
    @OnClick(R.id.imgBack)
    void finishFaq(){
        finish();
    }


    /**
     * The base activity inflates this layout. It must contain tvContent and imgBack, because the
     * binding looks up both as required views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    /**
     * Nothing to prepare here: the text is static and the only click handler is bound by
     * annotation.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Parses the markup into styled text, so the questions appear bold, and sets it each time
        // this runs.
        tvContent.setText(Html.fromHtml(content));
    }
}
