/*
 * Checks the start path as the manifest defines it. The application object must be DU_Application
 * with an app-open manager set. The launcher class comes from the package manager's launch intent.
 * Its start and album buttons must open the frame picker and My Album.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_MyAlbumActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_SelectFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's application and launcher, and the two screens the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensFramePickerAndAlbum() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertNotNull(((DU_Application) application).appOpenManager);

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Loading the launcher by class name makes the test follow whichever activity the manifest
        // marks as launcher. asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        main.findViewById(R.id.btn_start).performClick();
        assertEquals(DU_SelectFrameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_my_album).performClick();
        assertEquals(DU_MyAlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
