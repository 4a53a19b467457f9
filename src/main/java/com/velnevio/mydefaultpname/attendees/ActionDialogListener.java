/*
 * Handles taps in the activity's photo options dialog. It turns the tapped position into one of
 * three actions: clearing the photo, requesting camera permission through SquareCameraPermission,
 * or picking an image from the library.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.permission.SquareCameraPermission;

final class ActionDialogListener implements DialogInterface.OnClickListener {
    final AttendeeProfileActivity activity;
    final boolean reversed;

    ActionDialogListener(AttendeeProfileActivity target, boolean isReversed) {
        this.activity = target;
        this.reversed = isReversed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // without the first option the positions start one entry later
        if(!reversed) {
            which++;
        }
        // Example with reversed false: tapping position 0 becomes 1 and requests the camera
        // permission, and position 1 becomes 2 and opens the library.
        if (which == 0) {
            activity.deletePhotoRequested = true;
            activity.showPlaceholderPhoto();
            activity.showPlaceholderPhoto();
        } else if (which == 1) {
            new SquareCameraPermission(activity).request();
        } else if (which == 2) {
            activity.pickImageFromLibrary();
        }
    }
}
