package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.cppcccloud.CppccCloudFragment;
import com.zalrelio.rd.taoyuan.ui.showimg.ShowImgActivity;
import com.zalrelio.rd.taoyuan.ui.szx.SzxFragment;
import com.zalrelio.rd.taoyuan.ui.web.ShowWebActivity;
import com.zalrelio.rd.taoyuan.ui.zzjg.ZZJGFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The static pages, each on a screen of its own after logging in (nothing in the tree hosts the three
 * legacy fragments); the web page is checked by the address handed to the WebView, nothing remote loads.
 */
public class StaticPagesJobTest extends JobsBase {

    private FragmentActivity host(Fragment fragment) throws Exception {
        logIn("123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getView() != null);
        return host;
    }

    @Test
    public void szxShowsItsSevenTopics() throws Exception {
        FragmentActivity host = host(SzxFragment.getInstance());
        waitFor(() -> shows(host, "委员议事厅") && shows(host, "政情通报会"));
    }

    @Test
    public void zzjgShowsItsPage() throws Exception {
        assertTrue(shows(host(ZZJGFragment.getInstance()), "组织架构"));
    }

    @Test
    public void cloudOpensItsLoginPageInTheWebScreen() throws Exception {
        FragmentActivity host = host(CppccCloudFragment.getInstance());
        host.findViewById(R.id.tv_join).performClick();
        Activity web = follow(host);
        assertTrue(web instanceof ShowWebActivity);
        assertTrue(shows(web, "政协云"));
        assertEquals("https://auth.zxy.hunanzx.gov.cn/oauth2/login.jsp",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void imagesPageThroughWithTheirIndex() throws Exception {
        logIn("123456");
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(mServer.getAddress() + "/files/img/station.png",
                mServer.getAddress() + "/files/img/person.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImgActivity.class)
                .putStringArrayListExtra("imgs", imgs).putExtra("position", 1);
        Activity show = Robolectric.buildActivity(ShowImgActivity.class, intent).setup().visible().get();
        TextView index = show.findViewById(R.id.tv_index);
        assertEquals("2/2", index.getText().toString());
        ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
    }
}
