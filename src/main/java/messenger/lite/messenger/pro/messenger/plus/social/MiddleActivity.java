/*
 * Turns taps on the hub layout into screen starts. Each handler passes a fixed address to one of
 * two intent builders, which differ only in whether a TITLE extra goes along. The share handler
 * goes through the static shareApp, which the other screens reuse. The hub is never finished here,
 * so pressing back from any screen it opened returns to it.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Hub: the network's own pages open in MainActivity, the other networks in SocialActivity.
 */
public class MiddleActivity extends AppCompatActivity {

    @BindView(R.id.image_box)
    RelativeLayout layout;
    @BindView(R.id.ad_box)
    LinearLayout adBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middle);
        // Binding needs the content view in place, so it follows setContentView; it also wires
        // every @OnClick method below.
        ButterKnife.bind(this);
    }

    /**
     * Only the URL extra is sent; no TITLE travels with it.
     */
    private void openMain(String url) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * SocialActivity reads both extras by these keys: URL for its web view and TITLE for its
     * toolbar.
     */
    private void openSocial(String url, String title) {
        Intent intent = new Intent(this, SocialActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

    /**
     * Shares the store link of the app; MainActivity and SocialActivity share through it too.
     */
    static void shareApp(Activity activity) {
        // Built from the running package name, so a package com.example.app yields a link ending
        // in details?id=com.example.app.
        String appPackageName = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String shareBody = "Get this ultra fast app for facebook and messenger Download now: " + appPackageName;
        // A text/plain ACTION_SEND that carries a subject and a body; the system decides which
        // installed app receives it.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Messenger Plus");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        activity.startActivity(sharingIntent);
    }

    @OnClick(R.id.share)
    void share() {
        shareApp(this);
    }

    @OnClick(R.id.notification)
    void notification() {
        openMain("https://m.facebook.com/notifications.php");
    }

    @OnClick(R.id.feed)
    void feed() {
        openMain("https://m.facebook.com/home.php");
    }

    @OnClick(R.id.friends)
    void friends() {
        openMain("https://m.facebook.com/friends");
    }

    @OnClick(R.id.messenger)
    void messenger() {
        openMain("https://m.facebook.com/messages");
    }

    @OnClick(R.id.search)
    void search() {
        openMain("https://m.facebook.com/search");
    }

    @OnClick(R.id.twitter)
    void twitter() {
        openSocial("https://mobile.twitter.com", "Twitter");
    }

    @OnClick(R.id.instagram)
    void instagram() {
        openSocial("https://www.instagram.com", "Instagram");
    }

    @OnClick(R.id.pinterest)
    void pinterest() {
        openSocial("https://www.pinterest.com", "Pinterest");
    }

    @OnClick(R.id.linkedin)
    void linkedin() {
        openSocial("https://www.linkedin.com", "LinkedIn");
    }

    @OnClick(R.id.reddit)
    void reddit() {
        openSocial("https://www.reddit.com", "Reddit");
    }
}
