/*
 * Reacts to a camera permission result by launching the square camera library's CameraActivity
 * with the front-facing camera. On grant, it builds a timestamped IMG_ JPEG path in an EventScribe
 * folder under the public Pictures directory. It passes the file's URI as the output extra,
 * records that URI in PhotoSaver's static field and starts the activity for a result. A missing
 * camera, a folder that cannot be created or a denial each leads to a message for the user.
 */
package com.velnevio.mydefaultpname.permission;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.PhotoSaver;
import com.desmond.squarecamera.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SquareCameraHandler implements PermissionCallback {

    final BaseActivity activity;

    SquareCameraHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        return 1;
    }

    @Override
    public void onGranted() {
        Activity context = activity;

        if (DeviceFeatures.hasCamera()) {
            Intent callCameraApplicationIntent = new Intent(context, CameraActivity.class);
            callCameraApplicationIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            // pick the file the image will be saved to
            File photoFile = null;
            Uri photoUri = null;

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "EventScribe");
            // Continues only if the folder exists or mkdirs creates it; otherwise photoFile stays
            // null and the toast below is shown.
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

                // Create a media file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The name is IMG_ followed by the yyyyMMdd_HHmmss timestamp and .jpg.
                String photoFileName = mediaStorageDir.getPath() + File.separator + "IMG_"
                        + timeStamp + ".jpg";
                photoFile = new File(photoFileName);
            }
            if (photoFile != null) {
                // A plain file URI, not a FileProvider URI as in CameraCaptureHandler;
                // CameraActivity is started by class within the app.
                photoUri = Uri.fromFile(photoFile);
            }
            if (photoUri != null) {

                // put the name of the file in the save intent
                callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                // Overwrites any URI left by an earlier capture.
                PhotoSaver.photoUri = photoUri;

                // and to see it in the ActivityResult
                context.startActivityForResult(callCameraApplicationIntent, 5);
            } else {
                Toast.makeText(context,
                        "There was an issue accessing your image directory.  Please make sure your SD Card is not mounted to your computer or try again later.",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "No camera detected.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDenied() {
        activity.showMessage(activity.getString(R.string.camera_permission_required));
    }

}
