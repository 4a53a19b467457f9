/*
 * Reacts to a camera permission result by launching the system image-capture activity. On grant,
 * it first checks that the device has a camera and that some activity can handle the capture
 * intent. It then builds a timestamped JPEG path in the cache's images folder and exposes that
 * path through a FileProvider URI. It stores the URI in PhotoSaver's static field and starts the
 * capture for a result. A missing camera, an unresolvable intent, a SecurityException or a denial
 * is reported to the user.
 */
package com.velnevio.mydefaultpname.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.PhotoSaver;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class CameraCaptureHandler implements PermissionCallback {

    final BaseActivity activity;

    CameraCaptureHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        // Every handler in this package except NoOpPermissionHandler returns 1, so this code alone
        // does not tell them apart.
        return 1;
    }

    @Override
    public void onGranted() {
        BaseActivity context = activity;

        if (DeviceFeatures.hasCamera()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // ensure that there's something on the device to handle this request.
            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {

                // the photo goes into the images folder of the cache directory.
                File outputDir = new File(context.getCacheDir(), "images/");
                // If the try block throws, the method returns before the URI is built, so
                // getUriForFile never gets null.
                File file = null;

                try {
                    // timestamp used in the file name.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String timestamp = fmt.format(new Date());

                    // assemble the filename
                    String filename = "JPEG_" + timestamp + ".jpg";

                    // point at the file to save and make sure its directory exists.
                    file = new File(outputDir, filename);
                    // Creates the images folder if needed; a SecurityException anywhere in this
                    // block aborts the capture with a toast.
                    FileUtils.ensureParentDirs(file);


                } catch (SecurityException e) {
                    Toast.makeText(context,
                            "There was an issue accessing your image directory.  Please make sure your SD Card is not mounted to your computer or try again later.",
                            Toast.LENGTH_LONG).show();

                    return;
                }

                // The authority is the package name plus .fileprovider, so it has to match the
                // provider the app declares.
                Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // A shared static field; each new capture overwrites the URI stored by the
                // previous one.
                PhotoSaver.photoUri = photoUri;
                // Request code 2 identifies this capture when the activity receives the result.
                context.startActivityForResult(cameraIntent, 2);

            } else {
                ToastUtils.showToast(context, context.getString(R.string.unable_to_resolve_camera_intent));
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
