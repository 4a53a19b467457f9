package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A class with utility methods related to sharing information via different means.
 */
public final class ShareUtils {
	
	/**
	 * Each extra is added only when it is non-null. The body is parsed as HTML. The chooser has no
	 * title.
	 */
	public static void shareText(final Context context,
								 final String subject,
								 final String body,
								 final String[] recipients) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		
		if (recipients != null) {
			sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		}
		
		if (subject != null) {
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		
		if (body != null) {
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
		}
		
		context.startActivity(Intent.createChooser(sendIntent, null));
	}


	/**
	 * Sends an email with an attached photo to the provided recipients.
	 * 
	 * @param activity the calling activity
	 * @param subject the subject of the email
	 * @param body the email body
	 * @param recipients the email addresses
	 * @param path the file path of the image to attach (saved as jpeg)
	 * @param filename the file name of the resulting jpeg photo
	 */
	public static void emailJpeg(final Activity activity,
								 final String subject,
								 final String body,
								 final String[] recipients,
								 final String path,
								 final String filename) {
		FileOutputStream out = null;

		// The image is re-encoded as JPEG at quality 90 into the public Pictures directory,
		// replacing any file with that name. It is scanned so it appears in the gallery. When path
		// is null, no file is written, but the stream extra still names that location.
		final File pictureDirectory = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(pictureDirectory, filename);

		try {

			if (path != null) {
				out = new FileOutputStream(file);
				Bitmap bmp = BitmapFactory.decodeFile(path);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

				MediaScannerConnection.scanFile(activity,
						new String[] { file.toString() }, null,
						new EmptyScanListener());
			}

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

			if (body != null) {
				sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
			}

			if (recipients != null) {
				sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
			}

			sendIntent.setType("text/html");
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(sendIntent, "Email Info"));

		} catch (IOException e) {
			// An IOException shows this toast, and no share sheet opens.
			Toast.makeText(activity, "There was an issue attaching image to email.", Toast.LENGTH_LONG).show();
		} finally {
			// The stream is flushed and closed whether or not sharing succeeded. Close errors are
			// ignored.
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (Exception e) {
				// Nothing to do here
			}
		}

	}


	/**
	 * Opens the phone application to dial the number provided.
	 * 
	 * @param context the application context
	 * @param number the phone number to dial
	 */
	public static void dialPhone(final Context context, final String number) {
		// ACTION_DIAL only fills in the dialer and does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}	
}
