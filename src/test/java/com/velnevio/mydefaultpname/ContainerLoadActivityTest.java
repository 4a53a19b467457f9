/*
 * Checks that the launcher activity, built alone by Robolectric with no server or sign-in, gets
 * through its lifecycle setup and shows its splash view.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertNotNull;

import com.velnevio.SVSEvents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher of the manifest starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerLoadActivityTest {

    @Test
    public void launcherGoesThroughItsCreation() {
        // setup() runs create, start and resume before get() returns the activity.
        ContainerLoadActivity activity = Robolectric.buildActivity(ContainerLoadActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.splash));
    }
}
