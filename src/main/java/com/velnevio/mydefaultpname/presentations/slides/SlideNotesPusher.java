/*
 * Posts one slide's notes to the notes endpoint, together with a PNG of the strokes stored for
 * that slide. upload splits the sync record's post data on "@@@", maps the fields by position to
 * form parameters, and asks buildNotesImage for the image bytes. buildNotesImage finds the notes
 * row for the presentation and slide, and loadCoords fetches that row's coordinates. It then sizes
 * a transparent bitmap from the slide dimensions, draws the strokes, shrinks large slides and
 * encodes the result. Any failure while building the image yields null instead of bytes, and the
 * upload still goes out.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.CoordsOverlayUtils;
import com.velnevio.mydefaultpname.utils.HttpUploader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public final class SlideNotesPusher implements SyncUploader {
	@Override
	public final boolean upload(final SyncData s, final String url) {
		String data = s.getPostData();
		// The -1 limit keeps trailing empty fields, so every position stays fixed. For example,
		// "k@@@e@@@p@@@4@@@@@@" yields six entries, with the notes and the bookmark empty, rather
		// than four. Fields 0 to 9 must be present, or the indexing below throws
		// ArrayIndexOutOfBoundsException.
		String[] dataArray = data.split("@@@", -1);

		HashMap<String, String> preParams = new HashMap<String, String>();
		preParams.put("accountKey", dataArray[0]);
		preParams.put("eventID", dataArray[1]);
		preParams.put("presentationID", dataArray[2]);
		preParams.put("presentationSlideNumber", dataArray[3]);
		preParams.put("presentationSlideNotes", dataArray[4]);
		// A bookmark stored as the literal text "null" is sent as "0". Any other value, including
		// an empty one, is passed through unchanged.
		if ("null".equals(dataArray[5])) {
			preParams.put("presentationSlideBookmark", "0");
		} else {
			preParams.put("presentationSlideBookmark", dataArray[5]);
		}
		
		preParams.put("AccountID", dataArray[6]);
		preParams.put("AccountFirstName", dataArray[7]);
		preParams.put("AccountLastName", dataArray[8]);
		preParams.put("AccountEmail", dataArray[9]);

		// Field 10 is optional. When present, it is forwarded as "u", and if StringUtils.isYes
		// accepts it, getSlideDims is asked for full-size dimensions.
		boolean fullSize = false;
		if (dataArray.length > 10) {
			preParams.put("u", dataArray[10]);
			fullSize = StringUtils.isYes(dataArray[10]);
		}

		String postNotesUrl = String.format(
				"%s/app/notes/NotesPushWithImage2017-01.asp?version=%s&source=android",
				url, "a4e84704");

		// Fields 2 and 3 (presentation ID and slide number) select the notes row whose drawing is
		// attached as the request body bytes.
		return HttpUploader.postWithBytes(postNotesUrl, preParams,
				SlideNotesPusher.buildNotesImage(dataArray[2], dataArray[3],
						fullSize), 1);
	}

	/**
	 * Returns PNG bytes of the slide's strokes. It returns null when no notes row or no
	 * coordinates exist, or when any step throws, because the catch below swallows every
	 * exception.
	 */
	private static byte[] buildNotesImage(String pId, String sNo, boolean fullSize) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(EventScribeApplication
				.getInstance());
		try {

			Dao<NotesData, String> notesDao = databaseHelper.obtainDao(NotesData.class);
			QueryBuilder<NotesData, String> sPQb = notesDao.queryBuilder();
			Where<NotesData, String> sPQbw = sPQb.where();
			sPQbw.eq("notesPresentationID", pId).and()
					.eq("notesSlideNumber", sNo);

			NotesData slideData = notesDao.queryForFirst(sPQb.prepare());
			if (slideData != null) {

				/*
				 * here we start to load the coords and overlay them onto the image
				 */
				List<CoordsData> coords = loadCoords("" + slideData.getId(), databaseHelper);
				// An empty or failed coordinate query produces no image at all, not a blank one.
				if (coords != null && coords.size() > 0) {

					/* slide dimensions to create a correctly sized image later */
					Dao<PresentationData, String> presentationDao = databaseHelper
							.obtainDao(PresentationData.class);
					PresentationData presentationData = presentationDao
							.queryForId(slideData.getNotesPresentationID());
					Presentation p = new Presentation(presentationData,
							presentationData.getAppEventID());
					// The slide number is parsed with Integer.valueOf. A non-numeric value throws
					// NumberFormatException, which the catch turns into a null result.
					BitmapFactory.Options op = p.getSlideDims(
							Integer.valueOf(slideData.getNotesSlideNumber()), fullSize);
					Bitmap tempBitmap = Bitmap.createBitmap(op.outWidth, op.outHeight,
							Bitmap.Config.ARGB_8888);
					Canvas tempBitCanvas = new Canvas(tempBitmap);
					// Clearing with mode CLEAR leaves every pixel fully transparent, so only the
					// drawn strokes show in the PNG.
					tempBitCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

					// Slides taller than 800 pixels are drawn with scale 2 and then halved. A 2048
					// by 1536 slide is drawn at full size and sent as 1024 by 768, while a 1024 by
					// 768 slide keeps scale 1 and its own size.
					int scale = 1;

					if (op.outHeight > 800) {
						scale = 2;
					}

					/* draw the whiteboard */
					CoordsOverlayUtils.drawCoords(tempBitCanvas, coords,scale);
					tempBitCanvas.save();

					/* large slides are sent at half size */
					if (scale == 2) {
						tempBitmap = Bitmap.createScaledBitmap(tempBitmap,
								tempBitmap.getWidth() / 2,
								tempBitmap.getHeight() / 2, true);
					}

					ByteArrayOutputStream bas = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 90 has no effect on the output.
					tempBitmap.compress(Bitmap.CompressFormat.PNG, 90, bas);
					return bas.toByteArray();
				}
			}
		} catch (Exception e) {
		}

		// Reached only when no bytes were returned above, including after a swallowed exception.
		databaseHelper.close();
		return null;

	}

	/**
	 * Returns the coordinate rows whose notesData_id equals the given notes row id, sorted by
	 * ascending id so drawing follows that order. Returns null on SQLException.
	 */
	private static List<CoordsData> loadCoords(final String sdi, final DatabaseHelper helper) {

		List<CoordsData> results;

		Dao<CoordsData, String> dao = helper.obtainDao(CoordsData.class);

		try {
			QueryBuilder<CoordsData, String> qb = dao.queryBuilder();
			Where<CoordsData, String> where = qb.where();
			where.eq("notesData_id", sdi);
			qb.orderBy("id", true);
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			results = null;
		}

		return results;
	}
}
