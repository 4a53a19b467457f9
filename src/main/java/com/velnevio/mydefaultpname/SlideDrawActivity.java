/*
 * Base activity for screens where the user draws lines and highlights over slide pages. Each page
 * in pages is a SlideRecycler, looked up by currentPage, that holds a canvas, its view and a
 * LinkedList of CoordsData used as a stack with the newest entry at the head. The touch listeners
 * add entries to that list, and drawSegments repaints a page from it and performs undo.
 * SaveCoordsTask writes a page's list to the database for a NotesData on a background thread and
 * queues a sync. Subclasses fill pages and currentPage and supply dismiss, updateUndoState,
 * refreshDrawing and getCurrentNotes.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.m.SlideRecycler;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.presentations.slides.SlideShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.CoordsOverlayUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SlideDrawActivity extends BaseActivity {

	
	protected Paint linePaint = null;
	protected Paint highlightPaint = null;
    protected Paint bitmapPaint = null;
    protected Matrix drawMatrix = new Matrix();
	protected int currentPage = 1;
	protected ImageView slideView = null;
	protected ImageView slideImageView = null;
	protected TextView undoAnchorView = null;
	protected ImageView mapImageView = null;
	protected ImageView progressImageView = null;
	protected ImageView thumbnailView = null;
	protected LinearLayout popupLayout = null;
	protected PopupWindow dropDownPopup = null;
	protected PopupWindow undoPopup = null;
	protected EditText noteEditText = null;
	
	protected boolean highlightMode = false;
	protected boolean lineMode = false;
	protected boolean eraseMode = false;
	
	protected SlideShowActivity.SimplePagerAdapter pagerAdapter = null;
	protected DisplayMetrics displayMetrics = new DisplayMetrics();
	protected int zoomLevel = 3;
    /**
     * Scales stroke width and band height, and is stored with every CoordsData. onCreate raises it
     * to HIGH_QUALITY when retina slides are enabled.
     */
    protected int quality = CoordsData.NORMAL_QUALITY;
	
	protected SyncDataDao syncManager = null;
	
	protected PresentationRepository presentationHolder = null;
	
	protected boolean isPresenterMode = false;
	
	Presentation presentation = null;
	
	/**
	 * Stays null until a subclass fills it. The listeners and undo handlers assume an entry exists
	 * for currentPage.
	 */
	SparseArray<SlideRecycler> pages = null;
	
	/**
	 * Created during field initialization, before onCreate runs. The listener reads this
	 * activity's state only when a touch arrives.
	 */
	protected View.OnTouchListener drawTouchListener = new LineDrawTouchListener(this);
	int darkColor = Color.rgb(51, 51, 51);
	int lightColor = Color.rgb(204, 204, 204);
	/**
	 * Holds one blank ARGB_8888 bitmap per canvas size, kept for the activity's lifetime and drawn
	 * as the base layer in drawSegments.
	 */
	private Map<SlideDimensions, Bitmap> bitmapCache = new HashMap<SlideDimensions, Bitmap>();
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        syncManager = new SyncDataDao(getApplicationContext(), getConferenceContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		// Quality is settled here, so initPaints must be called afterwards for the paints to match
		// the recorded coordinates.
		if(getSettingsInfo().isRetinaSlidesWhenAvailable()) {
			quality = CoordsData.HIGH_QUALITY;
		}
  
    }
	

	@Override
	protected void onPause() {
		super.onPause();
		// Any open popups are dismissed so they don't stay attached while the activity leaves the
		// foreground. An automatic sync is then started.
		if(dropDownPopup != null) {
			dropDownPopup.dismiss();
		}
		if(undoPopup != null) {
			undoPopup.dismiss();
		}
		Navigator.autoSyncEvent(getApplicationContext(), getConferenceContext());
	}
	

	/* SHARE a link to the current slide */
	public void showSlideShare(View view) {

		PresenterList presenters = new PresenterDao(getApplicationContext(), getConferenceContext()).getPresentersForPresentation(presentation.getId());
		List<PresenterData> presenterData = new ArrayList<PresenterData>(presenters.size());
		
		for (int i = 0; i < presenters.size(); i++) {
			presenterData.add(presenters.getPresenter(i).getPresenterData());
		}
		PresentationTitleNumberDisplay pnd = new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers());
		// Bundles the presentation, its presenters loaded fresh from the database, number
		// formatting from config, the share-URL flag, the current notes and presenter mode.
		SlideShareable shareable = new SlideShareable(presentation, presenterData, pnd, getConfigInfo().suppressShareUrl(), getCurrentNotes(), isPresenterMode);
		Navigator.shareItem(this, shareable);	

	}
	
	/* Offer to UNDO strokes done in this slide */
	public void showUndo(View view) {
		// The popup is built around popupLayout on the first call and reused on later calls.
		if(undoPopup == null) {
			undoPopup = new PopupWindow(popupLayout);
			undoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			undoPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Undo state is refreshed before the popup shows, and the three buttons get fresh
		// listeners on every call.
		updateUndoState();
		undoPopup.showAsDropDown(undoAnchorView);
		popupLayout.findViewById(R.id.last_drawn).setOnClickListener(new UndoLastClickListener(this));
		popupLayout.findViewById(R.id.all_segments).setOnClickListener(new ClearSegmentsClickListener(this));	
		popupLayout.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
	}
	

	public abstract void dismiss(View view);
	
	/** Create the paints for the current quality. */ 
	protected final void initPaints() {
		highlightPaint = CoordsOverlayUtils.createHighlightPaint(quality);
        linePaint = CoordsOverlayUtils.createLinePaint(quality);
        bitmapPaint = new Paint();	
	}


	/**
	 * The three mode setters always leave exactly one of lineMode, highlightMode and eraseMode
	 * true.
	 */
	public void setDrawMode() {
		lineMode = true;
		highlightMode = false;
		eraseMode = false;
	}


	public void setEraseMode() {
		eraseMode = true;
		lineMode = false;
		highlightMode = false;
	}


	public void setHighlightMode() {
		lineMode = false;
		highlightMode = true;
		eraseMode = false;
	}
	
	protected final void drawSegments(LinkedList<CoordsData> coords, Canvas canvas, boolean undo) {
		// Undo relies on the head of the list being the newest entry. Popping a highlight removes
		// only that highlight. For a line, entries are popped until one with endSegment set is
		// reached, and that entry is pushed back. For example, the head-first list bEnd, b1, aEnd,
		// a2, a1 pops bEnd, b1 and aEnd, restores aEnd, and ends as aEnd, a2, a1. If no end entry
		// is found, the list ends up empty. The caller must not pass an empty list.
		if(undo) {
			CoordsData last = coords.pop();
			
			if(!last.isHighlight) {
				while(coords.size() != 0) {
					last = coords.pop();
					if(last.endSegment) {
						break;
					}
				}
				
				if(last.endSegment) {
					coords.push(last);
				}
			}
		}
		
		// Clears every pixel to transparent, draws the cached base bitmap for this canvas size
		// through drawMatrix, then replays every stored coordinate at the current quality.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(getCachedBitmap(new SlideDimensions(canvas.getWidth(), canvas.getHeight())), drawMatrix, bitmapPaint);
		
		CoordsOverlayUtils.drawCoords(canvas, coords, quality);
		
	}

	protected abstract void updateUndoState();
	
	protected View.OnTouchListener highlightTouchListener = new HighlightTouchListener(this);


	protected final Bitmap getCachedBitmap(SlideDimensions dim) {
		 Bitmap b = null;
		
		// Cache hits depend on SlideDimensions equality. Each new size allocates another bitmap,
		// which is never evicted.
		if(bitmapCache.containsKey(dim)) {
			b = bitmapCache.get(dim);
		} else {
			b = Bitmap.createBitmap(dim.getWidth(), dim.getHeight(), Bitmap.Config.ARGB_8888);
			bitmapCache.put(dim, b);
		}
		
		return b;
	}
	protected abstract void refreshDrawing();
	
	/**
	 * Returns the stored coordinates for one NotesData in ascending id order, or null when the
	 * query throws SQLException.
	 */
	protected final List<CoordsData> getCoordsForNotes(NotesData notesData) {
		Dao coordsDao = DatabaseHelper.getInstance(getApplicationContext()).obtainDao(CoordsData.class);
		List<CoordsData> coords = null;
		try {
			QueryBuilder<CoordsData, Integer> queryBuilder = coordsDao.queryBuilder();
			queryBuilder.where().eq("notesData_id", notesData.getId());
			queryBuilder.orderBy("id", true);
			coords = coordsDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		 return coords;
	}
	
	protected final void syncNotesData(NotesData session) {
		AccountDetails ad = EventScribeApplication.getAccountDetails();
    	SyncData sd = new SyncData();
        sd.setDataId("" + session.getId());
        sd.setDataType("SlideNotesData");
        List<Object> list = new ArrayList<Object>();
        list.add(ad.getAccountKey());
        list.add(ad.getAppEventID());
        list.add(session.getNotesPresentationID());
        list.add(session.getNotesSlideNumber());
        list.add(session.getNotesText()); 
        // Post data is the following fields joined by @@@: account key, event id, presentation id,
        // slide number, text, bookmark ("0" when null), account id, first name, last name and
        // email. getNotesU is appended only when non-null, giving 10 or 11 fields.
        if(session.getNotesBookmark() == null) {
            list.add("0");
        } else {
            list.add(session.getNotesBookmark());
        }
        list.add(ad.getAccountID());
        list.add(ad.getAccountFirstName());
        list.add(ad.getAccountLastName());
        list.add(ad.getAccountEmail());
        if(session.getNotesU() != null) {
        	list.add(session.getNotesU());
        	
        }
        sd.setPostData(TextUtils.join("@@@", list));
        
        // The record is saved locally before the sync for it is started.
        syncManager.saveSyncData(sd);   
        
        Navigator.startSync(getApplicationContext(), sd);
	}
	

	protected abstract NotesData getCurrentNotes();
	
	/**
	 * Persists one page's in-memory coordinates for a NotesData on a background thread and returns
	 * the list read back from the database.
	 */
	protected final class SaveCoordsTask extends AsyncTask<Object, Object, Object> {
		NotesData notes = null;
		LinkedList<CoordsData> coords = null;
		/**
		 * Written on the background thread and read on the main thread in onPostExecute, which is
		 * why it is volatile.
		 */
		volatile boolean changed = false;
		public SaveCoordsTask(LinkedList<CoordsData> coordsData, NotesData n) {
			coords = coordsData;
			notes = n;
		}

		@Override
	    protected final Object doInBackground(Object... params) {

			return saveCoords();

		}
		


		private LinkedList<CoordsData> saveCoords() {
			Dao coordDao = DatabaseHelper.getInstance(getApplicationContext()).obtainDao(CoordsData.class);
			Dao notesDao = DatabaseHelper.getInstance(getApplicationContext()).obtainDao(NotesData.class);
			changed = false;
			
			List<CoordsData> storedCoords = getCoordsForNotes(notes);
				// A change is either a different count, or the same count with any pair of ids
				// differing position by position against the stored rows, which are ordered by id.
				// For example, stored ids 4, 5, 6 against in-memory ids 4, 5, 7 marks a change at
				// the third pair.
				if (coords.size() != storedCoords.size()) {
				changed = true;
				}
				if(!changed) {
					for(int c = 0; c < coords.size(); c++) {
						if(storedCoords.get(c).getId() != coords.get(c).getId()) {
							changed = true;
							break;
						}
					}
				}
				
				// On a change, every stored row is deleted and the whole in-memory list is created
				// again rather than diffed. Delete failures are swallowed and creation still runs.
				// The sync is queued only if creation returns without throwing.
				if(changed) {
				try {
				coordDao.callBatchTasks(new DeleteCoordsCallable(this, storedCoords, coordDao));
				} catch (SQLException e) {
					
				} catch (Exception e) {
					
				}
				try {
					coordDao.callBatchTasks(new CreateCoordsCallable(this, coordDao));
					
					syncNotesData(notes);

				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
				// The notes row is updated whether or not the coordinates changed, and a failure
				// here is ignored.
				try {
					notesDao.update(notes);
				} catch (SQLException e) {
					
				}
			
			// Returns a fresh list read back from the database, in ascending id order.
			return new LinkedList<CoordsData>(getCoordsForNotes(notes));
		}
		@Override
	    protected final void onPostExecute(Object again) {
			boolean wasChanged = changed;
		}


		@Override
		protected final void onProgressUpdate(Object... values) {
			
		}
	}


}
