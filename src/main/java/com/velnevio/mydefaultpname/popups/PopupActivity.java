package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

/**
 * Shows a popup with a message, an optional title and an OK button that closes it.
 * <p/>
 * Use {@link #createIntent(Context, String)} or {@link #createIntentWithTitle(Context, CharSequence, CharSequence)} to create the intent.
 */
public class PopupActivity extends Activity {
	
	@BindView(R.id.title_tv)
	TextView titleView;
	@BindView(R.id.message_tv)
	TextView messageView;
	@BindView(R.id.ok_tv)
	TextView ok;
	
	/**
	 * Creates the correct intent for {@link PopupActivity}, for a text popup.
	 * @param c The context to pass in.
	 * @param text The message text. Supports HTML.
	 * @return The newly-created intent that should be passed into {@link Context#startActivity(Intent)}.
	 */
	public static Intent createIntent(Context c, String text) {
		// A null title makes the message fill the title slot.
		return createIntentWithTitle(c, null, text);
	}
	
	/**
	 * Creates the correct intent for {@link PopupActivity}, for a text popup with a title.
	 * @param c The context to pass in.
	 * @param title The title for the popup. May be null, in which case the message is shown in the title's place.
	 * @param text The message text. Supports HTML.
	 * @return The newly-created intent that should be passed into {@link Context#startActivity(Intent)}.
	 */
	public static Intent createIntentWithTitle(Context c, CharSequence title, CharSequence text) {
		Intent i = new Intent(c, PopupActivity.class);
		i.putExtra("messageExtra", text);
		i.putExtra("titleExtra", title);
		return i;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain title_tv, message_tv and ok_tv, or binding throws.
		setContentView(R.layout.ios_dialog);
		ButterKnife.bind(this);
		
		CharSequence title = getIntent().getCharSequenceExtra("titleExtra");
		// The message extra must be non-null; only the message is parsed as HTML, the title is
		// shown as given.
		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
		if (StringUtils.hasText(title)) {
			titleView.setText(title);
			messageView.setText(Html.fromHtml(message.toString()));
		} else {
			// With no title, the message takes the title's place and the unused message view is
			// shrunk to zero size.
			titleView.setText(Html.fromHtml(message.toString()));
			ViewSizeUtils.setZeroSize(messageView);
		}
		
		// OK finishes the activity, which closes the popup.
		ok.setOnClickListener(new PopupOkListener(this));
		ok.setOnTouchListener(new DarkenTouchListener());
	}
}
