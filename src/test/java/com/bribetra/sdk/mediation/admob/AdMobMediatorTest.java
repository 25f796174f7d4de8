/*
 * Runs the shared network tests against AdMobMediator and adds two of its own. One reads the last
 * logged ad request to check how consent, user info and the config's flags and extras reach it.
 * The other checks the interstitial's failure without an activity.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.mediation.MediationAdapterException;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.NetworkTestBase;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONObject;
import org.junit.Test;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public final class AdMobMediatorTest extends NetworkTestBase {

    @Override
    protected MediationProvider createNetwork() {
        return new AdMobMediator();
    }

    @Override
    protected JSONObject config() throws Exception {
        // All flags off, not muted and volume 0.5, as NetworkTestBase's config contract requires.
        return new JSONObject("{\"dff\": false, \"cdt\": false, \"tfuac\": false, \"m\": false, \"k\": \"app\", \"v\": 0.5}");
    }

    @Test
    public void theRequestCarriesConsentUserInfoAndTheConfigsFlagsAndExtras() throws Exception {
        UserInfo userInfo = new UserInfo();
        userInfo.gender = UserInfo.Gender.MALE;
        userInfo.birthday = new GregorianCalendar(1990, 4, 17);
        this.network.setUserInfo(userInfo);
        // Consent and user info are set before configure, and both must show in the next request.
        this.network.setConsent(this.activity, ConsentStatus.ACCEPTED);
        this.network.configure(this.activity,
                this.config().put("dff", true).put("cdt", true).put("tfuac", true).put("macr", "G"));

        this.loadBanner("unit/banner");
        // The assertion message is the request itself, so a failure prints the whole logged line.
        String request = this.lastRequest();
        assertTrue(request, request.contains("gender=1, birthday=Thu May 17 00:00:00 UTC 1990, "
                + "childDirected=true, designedForFamilies=true"));
        for (String extra : new String[] {"is_designed_for_families=true", "tag_for_under_age_of_consent=true",
                "max_ad_content_rating=G"}) {
            assertTrue(request, request.contains(extra));
        }

        // Without consent the request is non-personalized: no user info, and the "npa" extra.
        this.network.setConsent(this.activity, ConsentStatus.DECLINED);
        // Only the consent changes, with no new configure, yet the next request must drop the user
        // info.
        this.loadBanner("unit/banner");
        request = this.lastRequest();
        assertTrue(request, request.contains("gender=null, birthday=null"));
        assertTrue(request, request.contains("npa=1"));
    }

    @Test
    public void theInterstitialsCheckFailsWithoutAnActivity() throws Exception {
        MediationAdapterException e = assertThrows(MediationAdapterException.class,
                () -> this.network.createInterstitial(null).load());
        // The text has the form ActivityChecker.check uses for a null activity, with AdMob as the
        // provider name, so load() throws before any request.
        assertEquals("AdMob: no activity", e.getMessage());
    }

}
