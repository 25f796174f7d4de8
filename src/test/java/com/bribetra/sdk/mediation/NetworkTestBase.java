/*
 * Shared Robolectric tests that each network subclass runs against its own provider. The subclass
 * supplies createNetwork and a config, and each test drives configure, start and the adapters much
 * as the core does. Each test then checks the Events recorder and the messages logged under the
 * Ads tag. installPlayServices registers a Play services package, adsLog and lastRequest read the
 * ads SDK's log, and loadBanner runs the full banner setup and load sequence.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MissingAdapterConfigException;
import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.Size;
import com.bribetra.sdk.model.banner.BannerSize;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that both networks share, run through a network as the mediation core creates it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NetworkTestBase {

    protected Activity activity;
    protected MediationProvider network;
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty recorder.
     */
    protected final Events events = new Events();

    protected abstract MediationProvider createNetwork();

    /**
     * @return a config that the network reads, not muted, with a volume of 0.5.
     */
    protected abstract JSONObject config() throws Exception;

    @Before
    public void setUp() {
        // Each test gets a fresh activity and network; no Play services are installed here, so
        // tests needing initialization install them.
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.network = this.createNetwork();
    }

    protected final void installPlayServices(final int versionCode) {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.versionCode = versionCode;
        // getVersion is expected to return this name, so "v" plus the code gives assertable text,
        // e.g. v9000000.
        playServices.versionName = "v" + versionCode;
        shadowOf(this.activity.getPackageManager()).installPackage(playServices);
    }

    protected final List<String> adsLog() {
        List<String> messages = new ArrayList<>();
        // Reads Robolectric's log for the Ads tag, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * @return the last request that the ads SDK was asked to load, as it logs it.
     */
    protected final String lastRequest() {
        // Stays null when nothing was loaded; each later match overwrites the earlier one, so the
        // last request wins.
        String request = null;
        for (String message : this.adsLog()) {
            if (message.startsWith("Loading ad unit")) {
                request = message;
            }
        }
        return request;
    }

    protected final BannerMediationAdapter loadBanner(final String adUnitId) throws Exception {
        // Always 320x50 with enabled true, which the banner test expects back as 320 by 50 and in
        // the click event.
        BannerMediationAdapter banner = this.network.createBanner(this.activity, BannerSize.BANNER_320x50, true);
        banner.configure(new JSONObject().put("aui", adUnitId));
        banner.setLoadListener(this.events);
        banner.setBannerListener(this.events);
        banner.load();
        banner.loadAd();
        return banner;
    }

    @Test
    public void configureAndStartInitializeMobileAdsWithTheConfiguredMuteAndVolume() throws Exception {
        // 9,000,000 is the threshold: the next test expects 8,999,999 to log nothing.
        this.installPlayServices(9_000_000);
        this.network.configure(this.activity, this.config());
        this.network.start(this.activity);

        assertTrue(this.network.isConfigured());
        assertEquals("v9000000", this.network.getVersion(this.activity));
        List<String> log = this.adsLog();
        assertTrue(log.contains("setAppMuted(false)"));
        // The volume call must be the last one logged, and 0.5 matches the volume config()
        // promises.
        assertEquals("setAppVolume(0.5)", log.get(log.size() - 1));

        // Muted, the configured volume gives way to 0.
        ShadowLog.clear();
        // Since the log was cleared, this reconfigured start must log exactly the two calls below
        // and nothing else.
        this.network.configure(this.activity, this.config().put("m", true));
        this.network.start(this.activity);
        assertEquals(Arrays.asList("setAppMuted(true)", "setAppVolume(0.0)"), this.adsLog());
    }

    @Test
    public void startSkipsMobileAdsWithoutPlayServices9000000() throws Exception {
        this.network.configure(this.activity, this.config());
        this.network.start(this.activity);
        // Without the package, getVersion gives null rather than throwing.
        assertNull(this.network.getVersion(this.activity));

        this.installPlayServices(8_999_999);
        this.network.start(this.activity);

        // Neither start, with no Play services or one version short of the threshold, may log
        // under Ads.
        assertEquals(new ArrayList<String>(), this.adsLog());
    }

    @Test
    public void bannerLoadsReportsItsSizeIsClickedAndIsDestroyed() throws Exception {
        this.network.configure(this.activity, this.config());
        BannerMediationAdapter banner = this.loadBanner("unit/banner");

        assertTrue(banner.isLoaded());
        Size size = banner.getSize();
        assertEquals(320, size.width);
        assertEquals(50, size.height);
        View view = banner.getView();
        view.performClick();
        // The click reaches onBannerClicked carrying the enabled flag given to createBanner.
        assertEquals(Arrays.asList("loaded", "banner clicked true"), this.events.list);

        banner.destroy();
        // Clicking the kept view after destroy must add no event; destroy also clears the loaded
        // state and releases the view.
        view.performClick();
        assertFalse(banner.isLoaded());
        assertNull(banner.getView());
        assertEquals(2, this.events.list.size());
    }

    @Test
    public void interstitialPassesItsCheckLoadsShowsAndCloses() throws Exception {
        this.network.configure(this.activity, this.config());
        InterstitialMediationAdapter interstitial = this.network.createInterstitial(this.activity);
        interstitial.configure(new JSONObject().put("aui", "unit/interstitial"));
        interstitial.setLoadListener(this.events);
        interstitial.setInterstitialListener(this.events);

        interstitial.load();
        interstitial.loadAd();
        assertTrue(interstitial.isLoaded());
        // show() is expected to report shown and then closed before it returns, leaving the
        // interstitial unloaded.
        interstitial.show();

        assertEquals(Arrays.asList("loaded", "shown", "closed"), this.events.list);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void aConfigMissingARequiredKeyThrowsAndKeepsTheEarlierConfig() throws Exception {
        this.network.configure(this.activity, this.config());
        NetworkConfig networkConfig = this.network.getConfig();
        JSONObject withoutFamilies = this.config();
        withoutFamilies.remove("dff");
        // A config missing dff must throw NetworkConfigException.
        assertThrows(NetworkConfigException.class, () -> this.network.configure(this.activity, withoutFamilies));
        // assertSame proves the failed configure keeps the earlier config object instead of a
        // partly read new one.
        assertSame(networkConfig, this.network.getConfig());

        BannerMediationAdapter banner = this.network.createBanner(this.activity, BannerSize.BANNER_320x50, true);
        banner.configure(new JSONObject().put("aui", "unit/banner"));
        AdapterConfig adapterConfig = banner.getConfig();
        // A JSON object with no keys must throw AdapterConfigException, again leaving the earlier
        // adapter config in place.
        assertThrows(AdapterConfigException.class, () -> banner.configure(new JSONObject()));
        assertSame(adapterConfig, banner.getConfig());
    }

    @Test
    public void configureNullThrowsTheMissingConfigException() {
        // A null config must throw the Missing subtype specifically; the adapters are created
        // without any network configure first.
        assertThrows(MissingAdapterConfigException.class,
                () -> this.network.createBanner(this.activity, BannerSize.BANNER_320x50, true).configure(null));
        assertThrows(MissingAdapterConfigException.class,
                () -> this.network.createInterstitial(this.activity).configure(null));
    }

    @Test
    public void aFailedLoadReachesOnErrorWithItsTypeAndCode() throws Exception {
        this.network.configure(this.activity, this.config());
        BannerMediationAdapter banner = this.loadBanner("unit/banner");
        View firstView = banner.getView();
        // Loading again with an empty unit fails: the banner is no longer loaded, and the first
        // view is destroyed.
        banner.configure(new JSONObject().put("aui", ""));
        banner.loadAd();
        assertFalse(banner.isLoaded());
        firstView.performClick();
        // The empty unit reaches onError as INTEGRATION with message 1, and the click on the
        // destroyed first view adds nothing.
        assertEquals(Arrays.asList("loaded", "error INTEGRATION 1"), this.events.list);

        ConnectivityManager connectivity =
                (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device offline, which the interstitial must report as
        // NETWORK with message 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        InterstitialMediationAdapter interstitial = this.network.createInterstitial(this.activity);
        interstitial.configure(new JSONObject().put("aui", "unit/interstitial"));
        interstitial.setLoadListener(this.events);
        interstitial.loadAd();
        // The list still holds the banner's events, so the new error is appended third.
        assertEquals(Arrays.asList("loaded", "error INTEGRATION 1", "error NETWORK 2"), this.events.list);
    }

    /**
     * Records each event that reaches the core's listeners.
     */
    public static final class Events implements AdLoadListener, BannerListener, InterstitialListener {

        /**
         * Each entry has a fixed text form, e.g. an INTEGRATION error with message 1 becomes
         * "error INTEGRATION 1".
         */
        public final List<String> list = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            this.list.add("loaded");
        }

        @Override
        public void onError(final MediationError error) {
            this.list.add("error " + error.getType() + " " + error.getMessage());
        }

        @Override
        public void onBannerClicked(final BannerMediationAdapter adapter, final boolean enabled) {
            this.list.add("banner clicked " + enabled);
        }

        @Override
        public void onInterstitialShown() {
            this.list.add("shown");
        }

        @Override
        public void onInterstitialClosed(final InterstitialMediationAdapter adapter) {
            this.list.add("closed");
        }

        @Override
        public void onInterstitialClicked(final InterstitialMediationAdapter adapter) {
            this.list.add("clicked");
        }

    }

}
