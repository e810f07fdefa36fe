/*
 * Drives a fresh install through the first-launch path: the launcher splash finishes itself and
 * hands off to a three-page guide whose start button appears only on the last page. The consent
 * dialog is then agreed to on a recreated guide, and the start button returns to the splash.
 * TestSupport.follow takes the activity a finishing screen started, so each step depends on the
 * previous screen having launched the next one.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.umeng.commonsdk.UMConfigure;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void setUp() {
        // Clears state left by other tests so the first-start flag is back and the splash routes
        // to the guide.
        TestSupport.reset();
    }

    @Test
    public void firstLaunchGoesThroughGuideAndConsent() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, and the splash is expected to be finishing at once
        // because it only redirects.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        GuideActivity guide = TestSupport.follow(splash, GuideActivity.class);

        assertEquals(3, guide.binding.viewpager.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, guide.binding.startBtn.getVisibility());
        // Passing false skips the scroll animation, and idle then runs the page-change callback
        // that sets the start button's visibility.
        guide.binding.viewpager.setCurrentItem(1, false);
        TestSupport.idle();
        assertEquals(View.INVISIBLE, guide.binding.startBtn.getVisibility());
        guide.binding.viewpager.setCurrentItem(2, false);
        TestSupport.idle();
        assertEquals(View.VISIBLE, guide.binding.startBtn.getVisibility());

        // after a rotation the consent shows once, and agreeing to it works
        ActivityController<GuideActivity> rotated = Robolectric.buildActivity(GuideActivity.class).setup();
        // Recreating restores the fragment manager's saved state, so the single fragment checked
        // below shows the consent dialog is not added a second time.
        rotated.recreate();
        TestSupport.idle();
        guide = rotated.get();
        assertEquals(1, guide.getSupportFragmentManager().getFragments().size());
        // A null here means the guide never added its consent dialog under this tag.
        DialogFragment consent = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("StartActivity");
        assertTrue(consent.getDialog().isShowing());
        consent.getDialog().findViewById(R.id.btn_agree).performClick();
        TestSupport.idle();
        assertTrue(PreferencesUtil.getInstance().isAgreePrivacy());
        assertTrue(UMConfigure.isInit);
        assertFalse(consent.isAdded());

        // Consent is agreed first; the start click then clears the first-start flag and finishes
        // the guide, which launches the splash again.
        guide.binding.startBtn.performClick();
        assertFalse(PreferencesUtil.getInstance().isFirstStart());
        assertTrue(guide.isFinishing());
        TestSupport.follow(guide, SplashActivity.class);
    }
}
