/*
 * Runs screens under Robolectric, where ad requests cannot succeed, and checks what each screen
 * falls back to. The frame picker shows its content at once. After queued work runs, it hides the
 * failed first banner and shows the second one. The application's app-open manager requests an ad
 * when the main screen starts, and when that fails it shows nothing and raises no toast.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_MainActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_SelectFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ads, through the screens' own code: no ad network is reachable here. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void failedAdMobBannerGivesWayToAppnextBanner() {
        DU_SelectFrameActivity screen = Robolectric.buildActivity(DU_SelectFrameActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.dataLayout.getVisibility());
        // Ad outcomes arrive as posted tasks; idle runs them, so the assertions below see the
        // state after the failure.
        idle();
        assertEquals(View.GONE, screen.adView.getVisibility());
        assertEquals(View.VISIBLE, screen.bannerView.getVisibility());
        assertNull(screen.interstitialAd);
    }

    @Test
    public void appOpenAdIsRequestedOnStartAndNoneIsShownWhenItFails() {
        // On a device the manifest's provider starts the process lifecycle; Robolectric installs no provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = ((DU_Application) RuntimeEnvironment.getApplication()).appOpenManager;

        Robolectric.buildActivity(DU_MainActivity.class).setup();
        // A set loadCallback shows the request was made during startup, before any failure has
        // been delivered.
        assertNotNull(manager.loadCallback);
        idle();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isAdAvailable());
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(ShadowToast.getLatestToast());
    }
}
