package com.velnevio.mydefaultpname.qrcodes;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.hermes.PresenterQrHandler;
import com.velnevio.mydefaultpname.messages2.ScanCancelledEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Scans a QR code in the camera preview. The code is returned as the result "SCAN_RESULT" and
 * handed to the handler for its kind; with the extra "presenterId" it checks that presenter in.
 * The extra "titleExtra" replaces the prompt. Without a camera the preview stays empty until
 * the user goes back.
 */
public class SimpleScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private final MultiFormatReader reader = new MultiFormatReader();
	private Camera camera = null;
	private Camera.Size previewSize = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner);
		// Limiting the reader to QR codes keeps the other formats' decoders from running on every
		// frame.
		reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE)));
		String title = getIntent().getStringExtra("titleExtra");
		if (title != null) {
			((TextView) findViewById(R.id.scan_prompt)).setText(title);
		}
		((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
	}

	@Override
	protected void setupActionBar() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Without a camera nothing opens and the preview stays empty; back still leaves the
		// screen.
		if (Camera.getNumberOfCameras() == 0) {
			return;
		}
		try {
			camera = Camera.open(0);
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(0, info);
			// Rotation is counted in quarter turns (0 to 3). Example: sensor 90 with rotation 1
			// gives (90 - 90 + 360) % 360 = 0. Adding 360 keeps the result non-negative.
			camera.setDisplayOrientation((info.orientation - getWindowManager().getDefaultDisplay().getRotation() * 90 + 360) % 360);
			Camera.Parameters parameters = camera.getParameters();
			// Continuous focus is set only where supported, since setting an unsupported mode
			// makes setParameters throw.
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// Frames are decoded with this size, so it must be the size the preview delivers.
			previewSize = parameters.getPreviewSize();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			// The camera is in use or failed: the preview stays empty
			Crashlytics.logException(e);
			// Releasing here leaves camera null, so surfaceDestroyed finds nothing left to
			// release.
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared before release, so no frame reaches onPreviewFrame with a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Looks for a QR code in a preview frame (NV21, whose first plane is the luminance).
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera c) {
		try {
			// Only the luminance plane is read, as one rectangle covering the whole preview.
			String code = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false)))).getText();
			// The camera is released before the code is handed on, so later frames stop being
			// decoded and the code is acted on once.
			releaseCamera();
			onScanned(code);
		} catch (NotFoundException e) {
			// no code in this frame
		} finally {
			// Reset after every frame, found or not, so decodeWithState starts fresh on the next
			// one.
			reader.reset();
		}
	}

	/**
	 * Returns the scanned code, lets its handler act on it and closes the scanner.
	 */
	protected void onScanned(String code) {
		// The result is set before finish(), so the calling screen receives the code.
		setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
		String presenterId = getIntent().getStringExtra("presenterId");
		// With a presenterId extra every code goes to the presenter check-in, whatever its kind.
		ScanHandler handler = presenterId != null ? new PresenterQrHandler(presenterId) : ScanHandlerFactory.handlerFor(code);
		handler.handle(this, code, getConferenceContext());
		finish();
	}

	/**
	 * Tells the screen waiting for a code that the scan was given up.
	 */
	@Override
	public void onBackPressed() {
		// Posted before super, which closes the screen.
		EventBus.getDefault().post(new ScanCancelledEvent());
		super.onBackPressed();
	}
}
