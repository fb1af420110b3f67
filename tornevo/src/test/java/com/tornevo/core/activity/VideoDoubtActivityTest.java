/*
 * Uses no backend: VideoDoubtActivity is built directly and its buttons are clicked to check which
 * activity each one starts. The first test then builds CourseLiveDoubtsActivity from the very
 * intent VideoDoubtActivity produced. The second passes isPurchased as 0 and checks the lock and
 * the refusal toast.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tornevo.core.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video doubts tile leads to the user's doubts and to the live doubts screen, which asks for a picture; unpaid, it stays locked. */
@RunWith(RobolectricTestRunner.class)
public class VideoDoubtActivityTest {
    @Test
    public void opensMyDoubtsAndAsks() {
        VideoDoubtActivity activity = Robolectric.buildActivity(VideoDoubtActivity.class).setup().get();

        activity.findViewById(R.id.myDoubtsButton).performClick();
        assertEquals(VideoDoubtsUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.submitButton).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseLiveDoubtsActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(asked.getBooleanExtra("isVideoDoubt", false));

        // Reusing the asked intent carries isVideoDoubt into the live screen; with no isPurchased
        // extra, its lock icon must be gone.
        CourseLiveDoubtsActivity live = Robolectric.buildActivity(CourseLiveDoubtsActivity.class, asked).setup().get();
        assertEquals(View.GONE, live.findViewById(R.id.lockIcon).getVisibility());
        live.findViewById(R.id.galleryButton).performClick();
        // Any activity started for a result passes here; its target is not checked.
        assertNotNull(shadowOf(live).getNextStartedActivityForResult());
    }

    @Test
    public void unpaidCourseIsLocked() {
        VideoDoubtActivity activity = Robolectric.buildActivity(VideoDoubtActivity.class,
                new Intent().putExtra("isPurchased", "0")).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockIcon).getVisibility());
        activity.findViewById(R.id.cameraButton).performClick();
        // The camera tap must be refused with this exact toast text.
        assertEquals("You have to purchase the course to post doubts", ShadowToast.getTextOfLatestToast());
    }
}
