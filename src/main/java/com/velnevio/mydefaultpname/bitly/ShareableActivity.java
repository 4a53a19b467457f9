/*
 * Shows a popup of share targets for a serialized Shareable passed in the "shareable" extra,
 * attaching any stored short-URL record before wiring the buttons. Click listeners call back into
 * share, toShareUri and saveToPhotoRoll; share opens a chooser and then finishes the activity.
 * Files are shared by copying them into the cache images folder and exposing them through a
 * FileProvider, so shareable must be set in onCreate before any of these run.
 */
package com.velnevio.mydefaultpname.bitly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ShareableActivity extends Activity {
    Shareable shareable = null;

    /**
     * Opens a share chooser. Without a target intent a generic send intent is
     * used; for Facebook shares without an image the text also goes into the
     * title and subject.
     */
    final void share(String text, Intent intent, String chooserTitle, boolean facebook) {
        // A null file means only text is sent.
        File shareFile = shareable.getShareFile();
        if (intent == null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setAction(Intent.ACTION_SEND);
            // The wildcard type leaves every send-capable app eligible in the chooser.
            sendIntent.setType("*/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);

            if (shareFile != null) {
                Uri shareUri = toShareUri(shareFile);

                // The read grant lets the receiving app open the content URI, which points at the
                // cached copy.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            }

            startActivity(Intent.createChooser(sendIntent, chooserTitle));
        } else {
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }

            // For this target without an image, the text is repeated in title and subject and no
            // stream is attached, even when a file exists.
            if (facebook && !shareable.hasFacebookImage()) {
                intent.putExtra(Intent.EXTRA_TITLE, text);
                intent.putExtra(Intent.EXTRA_SUBJECT, text);
            } else if (shareFile != null) {
                Uri shareUri = toShareUri(shareFile);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            }

            startActivity(Intent.createChooser(intent, chooserTitle));
        }

        // The popup closes right after launching the chooser, whichever branch ran.
        finish();
    }

    /**
     * Copies the file into the public pictures folder and lets the media
     * scanner index it.
     */
    final void saveToPhotoRoll(File file) throws IOException {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name is the current local time at one-second resolution plus the source file's
        // extension as returned by FileUtils.getExtension.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File photo = new File(picturesDir, timeStamp + FileUtils.getExtension(file.getAbsolutePath()));
        FileUtils.copyFile(file, photo);
        // The scan broadcast makes the new copy visible to gallery apps.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(photo));
        sendBroadcast(scanIntent);
    }

    @SuppressWarnings({ "unused", "resource" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareable = (Shareable) getIntent().getSerializableExtra("shareable");
        setContentView(R.layout.share_popup);

        // Types marked NOT_AVAILABLE have no stored record, so the query is skipped.
        if (!shareable.getDataType().equals(BitlyData.NOT_AVAILABLE)) {
        	BitlyDataManager bdi = new BitlyDataManager(getApplicationContext());
    		HashMap<String, String> params = new HashMap<String, String>();
    		params.put("dataId", shareable.getDataId());
    		params.put("dataType", shareable.getDataType());
    		params.put("appEventID", shareable.getAppEventId());
    		BitlyData bd = null;
        	
			// A lookup failure is only logged; bd stays null and the shareable keeps whatever
			// bitly data it already had.
			try {
				bd = bdi.findBitlyData(params);
			} catch (SQLException e) {
				Crashlytics.logException(e);
			}
        	
			if (bd != null) {
				shareable.setBitlyData(bd);
			}
        }
        
        // Each button is hidden when the shareable has nothing for it; email is always offered,
        // and the photo roll button only appears when requested.
        if (shareable.getTweetExtra() != null) {
            findViewById(R.id.tweet).setOnClickListener(new TweetShareClickListener(this));
        } else {
            findViewById(R.id.tweet).setVisibility(View.GONE);
        }
        
        if (shareable.getFacebookExtra() != null || shareable.hasFacebookImage()) {
        	findViewById(R.id.facebook).setOnClickListener(new FacebookShareClickListener(this));
        } else {
        	findViewById(R.id.facebook).setVisibility(View.GONE);
        }
        
        findViewById(R.id.email).setOnClickListener(new EmailShareClickListener(this));
        
        if (shareable.hasPhotoRoll()) {
        	View photoroll = findViewById(R.id.photoroll);
        	photoroll.setVisibility(View.VISIBLE);
            photoroll.setOnClickListener(new SaveImageClickListener(this));
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    final Uri toShareUri(File file) {
    	// Copies go under cacheDir/images with the source file name, a location the FileProvider
    	// authority below has to cover or getUriForFile throws.
    	File shareFile = new File(getCacheDir(), "images/" + file.getName());
        FileUtils.ensureParentDirs(shareFile);
        try {
        	FileUtils.copyFile(file, shareFile);
		} catch (IOException ioe) {
		}
        
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shareFile);
	}
}
