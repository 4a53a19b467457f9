/*
 * Shows one poster image full size in a WebView, with a footer that switches between navigating
 * and editing notes, plus a bookmark button and an audio toggle. onCreate reads the poster from
 * the intent, builds the views and starts audio on a fresh start. onResume reloads the poster from
 * the database and redraws it. onPause saves notes and bookmark changes and queues sync records.
 * Audio runs through EventBus: the activity posts ready and pause events, and handles started and
 * update events on the UI thread through small runnables that write the package-visible fields
 * they share with it.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerHasStartedEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerPauseEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerReadyEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerUpdateEvent;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PosterShowActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /** Local Constants **********************************************************************************************/
    private static int STATE_NAV = 1;
    /**
     * In STATE_NAV the notes editor is hidden, and in STATE_NOTES it is shown. The current mode is
     * held in mode and saved under TOOL_STATE_KEY.
     */
    private static int STATE_NOTES = 2;
    private static String TOOL_STATE_KEY = "toolState";
    /*****************************************************************************************************************/

    /** Interface Variables ******************************************************************************************/
    protected ImageView shareButton = null;
    /*****************************************************************************************************************/

    /** Public Static Initializer ************************************************************************************/
    public static Intent createIntent(Context context, PosterData poster) {
        // The poster travels as a Serializable extra under "posterData", the key onCreate reads
        // back.
        Intent i = new Intent(context, PosterShowActivity.class);
        i.putExtra("posterData", poster);
        return i;
    }
    /*****************************************************************************************************************/


    /** Instance Variables *******************************************************************************************/
    PosterData poster = null;
    /**
     * Package-visible so BookmarkClickListener can save the poster through it.
     */
    Dao<PosterData, String> posterDao = null;

    /**
     * Set by bookmark clicks or by a notes change. onResume clears it, and onPause queues a
     * PosterData sync when it is set.
     */
    boolean hasChanges = false;
    /**
     * The notes text at creation, with null turned into "". onPause compares against it to decide
     * whether a notes sync is needed.
     */
    String originalNotes = null;

    private int mode = PosterShowActivity.STATE_NAV;

    private WebView posterView = null;
    ImageView bookmarkIcon = null;
    private ImageView bookmarkButton = null;
    private EditText notesEdit = null;

    /**
     * Both bitmaps are decoded in onCreate only when the poster has audio, and they stay null
     * otherwise.
     */
    Bitmap audioPauseBitmap = null;
    private Bitmap audioPlayBitmap = null;
    ImageView audioToggle = null;
    /**
     * audioLoaded is set by AudioLoadRunnable. audioPlaying is set by AudioPlayRunnable,
     * toggleAudio and state restore. Both survive recreation through onSaveInstanceState.
     */
    boolean audioLoaded = false;
    boolean audioPlaying = false;

    private BookmarkClickListener bookmarkClickListener = new BookmarkClickListener(this);
    /*****************************************************************************************************************/

    /** Inherited Methods ********************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the poster is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.poster_show_new);
        poster = (PosterData) getIntent().getSerializableExtra("posterData");
        posterDao = DatabaseHelper.getInstance(this).obtainDao(PosterData.class);

        // Unless config turns sharing off, this starts the Bitly service with a BitlyData record
        // for this poster and a share URL built from the account's IDs.
        if(!getConfigInfo().supressSharing()) {
            BitlyData bitlyObject = new BitlyData();
            bitlyObject.setDataId(poster.getPosterID());
            bitlyObject.setDataType("PosterData");
            bitlyObject.setAppEventID(getAppInfo().getEventID());
            Navigator.startBitlyService(getApplicationContext(), bitlyObject, NetworkUtils.buildShareUrl(EventScribeApplication.getAccountDetails().getAccountID(), EventScribeApplication.getAccountDetails().getAccountEventID(), EventScribeApplication.getAccountDetails().getAccountClientID(), "", "", "", poster.getPosterID()));
        }

        posterView = (WebView) findViewById(R.id.poster);
        posterView.getSettings().setAllowFileAccess(true);
        posterView.getSettings().setBuiltInZoomControls(true);
        posterView.getSettings().setSupportZoom(true);
        posterView.getSettings().setUseWideViewPort(true);
        posterView.getSettings().setLoadWithOverviewMode(true);
        
        bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
        shareButton = (ImageView) findViewById(R.id.slide_share);
        notesEdit = (EditText) findViewById(R.id.poster_notes);
        notesEdit.setText("");
        originalNotes = poster.getNotes() == null ? "" : poster.getNotes();
        if(poster.getNotes() != null) {
            notesEdit.append(poster.getNotes());
        }

        String navLabel = getString(R.string.navigate);
        String notesLabel = getString(R.string.notes);
        // Insertion order fixes the footer order as Navigate, then Notes. Each option's key and
        // value are the same localized label, which onCheckedChanged compares against.
        Map<String, String> options = new LinkedHashMap<String, String>(2);
        options.put(navLabel, navLabel);
        options.put(notesLabel, notesLabel);
        // mode still holds its initial STATE_NAV here, so the nav label is selected. A saved notes
        // mode is applied further down through gotoNotes.
        String selected = mode == PosterShowActivity.STATE_NOTES ? notesLabel : navLabel;

        FilterFooter.Builder builder = new FilterFooter.Builder(this)
                .setStyle(getConfigInfo().getHomeScreenVersion())
                .setPrimaryColor(getConfigInfo().getNavFgColor())
                .setSecondaryColor(getConfigInfo().getNavBgColor())
                .setCheckedChangeListener(this)
                .setFooterLayout(R.layout.poster_footer_tools)
                .useSlideToolsButtons()
                .setContainer((ViewGroup) findViewById(R.id.poster_show_layout))
                .setOptions(options)
                .setSelectedValue(selected);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setAnchorView(findViewById(R.id.slide_view_group));
        } else {
            builder.setAnchorView(findViewById(R.id.slide_next));
        }
        builder.build().attach();
        // The footer colors come from the navigation config only for next-gen configs; otherwise
        // the app's action bar color resources are used (see resolveTint).
        int bgColor = resolveTint(getConfigInfo().getNavBgColor(), getResources().getColor(R.color.actionbar_background));
        applyColors((RelativeLayout) findViewById(R.id.filter_footer), getToolColor(), bgColor);

        // poster footer
        bookmarkButton = (ImageView) findViewById(R.id.poster_bookmark);
        audioToggle = (ImageView) findViewById(R.id.audio_toggle);

        bookmarkButton.setOnClickListener(bookmarkClickListener);

        // Without audio the toggle is INVISIBLE, so it keeps its slot in the footer.
        if(poster.hasAudio()) {
            audioPauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audiopause);
            audioPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audioplay);
            audioToggle.setVisibility(android.view.View.VISIBLE);
        } else {
            audioToggle.setVisibility(android.view.View.INVISIBLE);
        }

        // On recreation, the notes mode and audio flags are restored instead of restarting
        // playback. Only a fresh start with audio calls playAudio.
        if(savedInstanceState != null) {
            int toolState = savedInstanceState.getInt(TOOL_STATE_KEY);
            if(toolState == PosterShowActivity.STATE_NOTES) {
                gotoNotes(null);
            }
            this.audioPlaying = savedInstanceState.getBoolean("audioIsPlayingState", false);
            this.audioLoaded = savedInstanceState.getBoolean("audioLoadState", false);
        // on fresh creation, play the audio if it exists!
        } else if(poster.hasAudio()) {
            playAudio();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Reloads the poster from the database, so the stored state replaces the in-memory
            // copy before the screen is drawn.
            posterDao.refresh(poster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Clearing it here means only changes made after this resume trigger a PosterData sync in
        // the next onPause.
        hasChanges = false;

        String filePath = ImageCache.getCachedFile(poster.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, EventScribeApplication.getAccountDetails().getPosterQuality(), false)).getAbsolutePath();

        String html = "<html><head></head><body valign=\"center\" height=\"100%\"><table width=\"100%\" height=\"100%\" align=\"center\" valign=\"center\">\n" +
                "   <tr><td><img width=\"100%\" src=\"file://" + filePath + "\" ></td></tr>" +
                "</table></body></html>";

        WebViewUtils.loadHtmlBody(posterView, html, 24);

        if (StringUtils.isYes(poster.getBookmarked())) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        }
        else {
            bookmarkIcon.setVisibility(View.INVISIBLE);
        }

        // refresh icons if needed
        if(poster.hasAudio()) {
            // The icon shows the action a tap would take: pause while playing, and play otherwise.
            if(this.audioPlaying) {
                audioToggle.setImageBitmap(audioPauseBitmap);
            } else {
                audioToggle.setImageBitmap(audioPlayBitmap);
            }
        }
    }

    /**
     * The footer foreground color is the nav foreground from config on next-gen configs, and
     * otherwise the action bar button color resource.
     */
    private int getToolColor() {
        int fgColor = resolveTint(getConfigInfo().getNavFgColor(), getResources().getColor(R.color.ios_actionbar_button));
        return fgColor;
    }

    /**
     * The override string goes through ColorParser.parseColorOrDefault with the fallback as its
     * default, but only when the config has a next-gen version; otherwise the fallback is returned
     * unchanged.
     */
    private int resolveTint(String overrideColor, int fallbackColor) {
        fallbackColor = getConfigInfo().hasNextGenVersion() ? ColorParser.parseColorOrDefault(overrideColor, fallbackColor) : fallbackColor;
        return fallbackColor;
    }

    /**
     * Only direct children are colored. TextViews get the foreground as text color and ImageViews
     * get their drawable tinted, then the container gets a solid background.
     */
    private static void applyColors(ViewGroup container, int fgColor, int bgColor) {
        for(int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(fgColor);
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views that share the same resource.
                Drawable drawable = DrawableCompat.wrap(imageView.getDrawable()).mutate();
                DrawableCompat.setTint(drawable, fgColor);
            }
        }
        Drawable background = new ColorDrawable(bgColor);
        container.setBackground(background);
    }

    @Override
    protected void onPause() {
        // The editor's text is copied into the poster first, so both the sync records and the
        // database update carry it.
        poster.setNotes(notesEdit.getText().toString());

        final SyncDataDao sds = new SyncDataDao(this, getConferenceContext());


        // Notes that differ from their creation-time value are queued as a PosterNotesData record
        // and synced at once. hasChanges is also set, so a PosterData record follows.
        if (!originalNotes.equals(poster.getNotes())) {
            poster.setNotes(notesEdit.getText().toString());
            hasChanges = true;
            SyncData notesSync = new SyncData();
            notesSync.setDataId(poster.getPosterID());
            notesSync.setDataType("PosterNotesData");
            notesSync.setPostData(poster.getSyncPostNotesData(EventScribeApplication.getAccountDetails()));
            sds.saveSyncData(notesSync);
            Navigator.startSync(getApplicationContext(), notesSync);
        }

        // This record is only saved here, not started, unlike the notes sync above.
        if (hasChanges) {
            SyncData sync = new SyncData();
            sync.setDataId(poster.getPosterID());
            sync.setDataType("PosterData");
            sync.setPostData(poster.getSyncPostData(EventScribeApplication.getAccountDetails()));
            sds.saveSyncData(sync);
        }

        // A favorites pull starts on every pause, whether or not anything changed.
        Navigator.startFavoritesPull(getApplicationContext(), getConferenceContext());

        try {
            // The poster is written on every pause, so the refresh in onResume reads the current
            // notes and bookmark state.
            posterDao.update(poster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The pause event is sent only when the activity is finishing, so a rotation or another
        // screen on top does not send it.
        if(this.isFinishing() && poster.hasAudio()) {
            EventBus.getDefault().post(new PosterPlayerPauseEvent());
        }

        super.onPause();
    }

    /**
     * The started event can arrive off the main thread. runOnUiThread runs the view change at once
     * when already on the UI thread, and posts it otherwise.
     */
    public void onEvent(PosterPlayerHasStartedEvent event) {
        this.runOnUiThread(new AudioPlayRunnable(this));
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // These keys must match the ones read back in onCreate.
        out.putInt(TOOL_STATE_KEY, mode);
        out.putBoolean("audioLoadState", audioLoaded);
        out.putBoolean("audioIsPlayingState", audioPlaying);
        super.onSaveInstanceState(out);
    }

    /**
     * Hides the notes editor. onCheckedChanged calls it with a null view.
     */
    public void gotoNav(View v) {
        mode = STATE_NAV;
        notesEdit.setVisibility(android.view.View.GONE);
    }

    public void gotoNotes(View v) {
        mode = STATE_NOTES;
        notesEdit.setVisibility(android.view.View.VISIBLE);
        // Configuration.keyboard reports the hardware keyboard type. With KEYBOARD_NOKEYS the soft
        // keyboard is toggled open, and if the editor takes focus the window asks to keep it
        // visible.
        boolean isPhysicalKeyboardPresent = EventScribeApplication.getInstance().getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
        if (!isPhysicalKeyboardPresent) {
            InputMethodManager mgr = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
            if (notesEdit.requestFocus()) {
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(14, getConferenceContext());
    }

    /**
     * Pausing posts the pause event and clears audioPlaying right away. Starting through playAudio
     * instead waits for the started event to set audioPlaying.
     */
    public void toggleAudio(View v) {
        if(this.audioPlaying) {
            audioToggle.setImageBitmap(audioPlayBitmap);
            EventBus.getDefault().post(new PosterPlayerPauseEvent());
            this.audioPlaying = false;
            int fgColor = getToolColor();
            // setImageBitmap replaces the drawable, so the new one has to be tinted to the tool
            // color again.
            Drawable drawable = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
            DrawableCompat.setTint(drawable, fgColor);
        } else {
            playAudio();
        }
    }

    /**
     * Update events only mark the audio as loaded, again on the UI thread.
     */
    public void onEvent(PosterPlayerUpdateEvent event) {
        this.runOnUiThread(new AudioLoadRunnable(this));
    }

    /**
     * Shows the pause image and asks the player to start. audioPlaying stays false until
     * PosterPlayerHasStartedEvent arrives and AudioPlayRunnable sets it.
     */
    private void playAudio() {
        audioToggle.setImageBitmap(audioPauseBitmap);
        EventBus.getDefault().post(new PosterPlayerReadyEvent());
        int fgColor = getToolColor();
        Drawable drawable = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
        DrawableCompat.setTint(drawable, fgColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if(item.getItemId() == R.id.share) {
            // The share is built from a PosterShareable, passing the config's suppressShareUrl
            // setting.
            Navigator.shareItem(this, new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's tag holds the option label. It is compared to the same localized
        // strings used as options in onCreate, and any other value is ignored.
        View radioButton = group.findViewById(checkedId);
        String value = (String) radioButton.getTag();
        String navLabel = getString(R.string.navigate);
        String notesLabel = getString(R.string.notes);
        if(value.equals(navLabel)) {
            gotoNav(null);
        } else if(value.equals(notesLabel)) {
            gotoNotes(null);
        }
    }
}
