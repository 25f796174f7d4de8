/*
 * Drives each network through the mediation core's sequence and prints every step. It creates the
 * network by reflection, sets consent and user info, and configures and starts it. It then loads,
 * measures, clicks and destroys a banner, and loads, shows and destroys an interstitial. A single
 * Events recorder gathers the listener callbacks and is cleared between the banner and the
 * interstitial. A Play services package is registered first with Robolectric's package manager.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.Size;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.GregorianCalendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the mediation core's part for both networks, on Robolectric as the Android host,
 * and prints what each step returns, the events that reach its listeners and the ads SDK's log. The test run leaves it out;
 * run it with {@code mvn -q test -Dtest=MediationExample}.
 */
@RunWith(RobolectricTestRunner.class)
public final class MediationExample {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so the adapters get a
        // running activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Echoes every Robolectric log line, the ads SDK's included, to standard output.
        ShadowLog.stream = System.out;

        // The device's part: Google Play services, without which initialization is skipped.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.versionCode = 12_451_000;
        playServices.versionName = "12.4.51";
        // Registers the package with the shadow PackageManager so lookups find it; its version
        // code is above the 9,000,000 below which NetworkTestBase expects start to skip
        // initialization.
        shadowOf(activity.getPackageManager()).installPackage(playServices);

        this.run(activity, "com.bribetra.sdk.mediation.doubleclick.DoubleClickNetwork",
                new JSONObject("{\"dff\": true, \"cdt\": false, \"m\": false, \"v\": 0.25}"));
        this.run(activity, "com.bribetra.sdk.mediation.admob.AdMobMediator",
                new JSONObject("{\"dff\": false, \"cdt\": true, \"tfuac\": true, \"m\": false,"
                        + " \"k\": \"example-app-id\", \"v\": 0.5, \"macr\": \"PG\"}"));
    }

    /**
     * Class.forName with the no-argument constructor means each network class needs an accessible
     * no-arg constructor; reflection failures propagate as checked exceptions.
     */
    private void run(final Activity activity, final String className, final JSONObject config) throws Exception {
        // The core creates each network by its class name.
        MediationProvider network =
                (MediationProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        System.out.println("== " + className);
        System.out.println("setConsent(ACCEPTED), setUserInfo(FEMALE, 1990-05-17), configure(" + config + "), start()");

        network.setConsent(activity, ConsentStatus.ACCEPTED);
        UserInfo userInfo = new UserInfo();
        userInfo.gender = UserInfo.Gender.FEMALE;
        // GregorianCalendar months count from zero, so 4 is the fifth month, matching the label
        // printed above.
        userInfo.birthday = new GregorianCalendar(1990, 4, 17);
        network.setUserInfo(userInfo);
        network.configure(activity, config);
        network.start(activity);
        System.out.println("getName() = " + network.getName());
        System.out.println("getVersion() = " + network.getVersion(activity));
        System.out.println("isConfigured() = " + network.isConfigured());

        // One recorder serves as load, banner and interstitial listener, so its list keeps events
        // in arrival order.
        NetworkTestBase.Events listener = new NetworkTestBase.Events();
        BannerMediationAdapter banner = network.createBanner(activity, BannerSize.BANNER_320x50, true);
        banner.configure(new JSONObject().put("aui", "example/banner"));
        banner.setLoadListener(listener);
        banner.setBannerListener(listener);
        // load() checks the integration and may throw before any request; loadAd() then requests
        // the ad, whose result reaches the recorder.
        banner.load();
        banner.loadAd();
        Size size = banner.getSize();
        System.out.println("banner isLoaded() = " + banner.isLoaded());
        System.out.println("banner getSize() = " + size.width + "x" + size.height + " px");
        // The click travels through the banner's view to the BannerListener, so it must come
        // before destroy.
        banner.getView().performClick();
        banner.destroy();
        System.out.println("banner events: " + listener.list);
        // Cleared so the interstitial line shows only its own events.
        listener.list.clear();

        InterstitialMediationAdapter interstitial = network.createInterstitial(activity);
        interstitial.configure(new JSONObject().put("aui", "example/interstitial"));
        interstitial.setLoadListener(listener);
        interstitial.setInterstitialListener(listener);
        interstitial.load();
        interstitial.loadAd();
        System.out.println("interstitial isLoaded() = " + interstitial.isLoaded());
        interstitial.show();
        interstitial.destroy();
        System.out.println("interstitial events: " + listener.list);
    }

}
