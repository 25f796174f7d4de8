/*
 * Tests the DoubleClick adapter that createNetwork() builds: its banner request text must carry
 * user info and both flags from the config, and its interstitial load must fail by naming a
 * permission the manifest lacks.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.mediation.MediationAdapterException;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.NetworkTestBase;
import com.bribetra.sdk.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class DoubleClickNetworkTest extends NetworkTestBase {

    @Override
    protected MediationProvider createNetwork() {
        return new DoubleClickNetwork();
    }

    @Override
    protected JSONObject config() throws Exception {
        return new JSONObject("{\"dff\": false, \"cdt\": false, \"m\": false, \"v\": 0.5}");
    }

    @Test
    public void theRequestCarriesUserInfoAndTheFamiliesAndChildFlags() throws Exception {
        UserInfo userInfo = new UserInfo();
        userInfo.gender = UserInfo.Gender.FEMALE;
        // Calendar months count from zero, so month 4 is May; with the default time zone at UTC
        // this prints as Thu May 17 00:00:00 UTC 1990, as the expected text below shows.
        userInfo.birthday = new GregorianCalendar(1990, 4, 17);
        this.network.setUserInfo(userInfo);
        // Reconfigures with dff and cdt switched to true, so the request below can show both flags
        // set.
        this.network.configure(this.activity, this.config().put("dff", true).put("cdt", true));

        this.loadBanner("unit/banner");
        String request = this.lastRequest();
        // A substring match, so text before gender= does not matter; FEMALE is expected as 2, and
        // the extras are keyed by the adapter's simple class name.
        assertTrue(request, request.contains("gender=2, birthday=Thu May 17 00:00:00 UTC 1990, "
                + "childDirected=true, designedForFamilies=true, "
                + "extras={AdMobAdapter=Bundle[{is_designed_for_families=true}]}"));
    }

    @Test
    public void theIntegrationCheckNamesAMissingRequirement() throws Exception {
        PackageManager packageManager = this.activity.getPackageManager();
        PackageInfo app = packageManager.getPackageInfo(this.activity.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        // Leaves only ACCESS_NETWORK_STATE requested, so INTERNET is the requirement the check
        // should name.
        app.requestedPermissions = new String[] {"android.permission.ACCESS_NETWORK_STATE"};
        shadowOf(packageManager).installPackage(app);

        MediationAdapterException e = assertThrows(MediationAdapterException.class,
                () -> this.network.createInterstitial(this.activity).load());
        assertEquals("DoubleClick: the manifest lacks permission android.permission.INTERNET", e.getMessage());
    }

}
