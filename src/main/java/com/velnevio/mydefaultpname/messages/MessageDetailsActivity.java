/*
 * Loads the message whose guid arrives in the launching intent, marks it viewed in the database,
 * and fills in the title, date, HTML body, link, optional image and reply button. The reply button
 * is wired only when the message names a sender. reply checks the account's share flag before
 * showing an input dialog, and sendReply queues the text for that sender through
 * SendMessageActivity. Both reply methods read the message loaded in onCreate, so onCreate must
 * have run first.
 */
package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows one message, marks it as read and lets the user reply to its sender.
 */
public class MessageDetailsActivity extends BaseActivity {

	/** Extra holding the guid of the message to show. */
	public static final String messageGuidKey = "messageGuid";

	/**
	 * Set once in onCreate from the guid lookup, and read later by sendReply to address the reply.
	 */
	private MessageData message = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details);

		MessageDao messageDao = new MessageDao(getApplicationContext());
		QueryParams params = new QueryParams();
		params.addEquals("guid", getIntent().getStringExtra(messageGuidKey));
		message = messageDao.queryFirst(params);
		// The message is marked and saved as soon as it is found, before any view is filled.
		message.setViewed("1");
		messageDao.update(message);

		((TextView) findViewById(R.id.message_title)).setText(message.getTitle());
		((TextView) findViewById(R.id.message_date)).setText(new SimpleDateFormat("EEEE, MMMM dd - h:mm a")
				.format(new Date(Long.parseLong(message.getSentUnixTimeStamp()) * 1000L)));
		WebViewUtils.loadHtmlBody((WebView) findViewById(R.id.message_body), message.getMsg(), WebViewUtils.getFontSize());
		TextViewUtils.setTextOrGone((TextView) findViewById(R.id.message_link), message.getLink(), message.getLink());

		ImageView image = (ImageView) findViewById(R.id.message_image);
		if (StringUtils.hasText(message.getImage())) {
			imageLoader.displayImage(image, message.getImage());
		} else {
			image.setVisibility(View.GONE);
		}

		View reply = findViewById(R.id.reply);
		// Without a sender there is nobody to reply to, so the button is hidden instead of wired.
		if (StringUtils.hasText(message.getFrom())) {
			reply.setOnClickListener(new MessageDetailsReplyListener(this));
		} else {
			reply.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
	}

	/**
	 * Asks for the text of a reply, unless the account does not share its info.
	 */
	final void reply(View v) {
		// Replies are allowed only when the account share flag is a yes; otherwise a message
		// explains that anonymous messages cannot be sent.
		if (StringUtils.isYes(getAccountDetails().getAccountShareFlag())) {
			EditText text = new EditText(this);
			// A multi-line box of at least three lines, with text starting at the top, leaves room
			// for a longer reply.
			text.setSingleLine(false);
			text.setMinLines(3);
			text.setGravity(Gravity.TOP);
			new AlertDialog.Builder(this)
					.setTitle(R.string.reply)
					.setView(text)
					.setPositiveButton(R.string.send, new MessageDetailsSendListener(this, text))
					.setNegativeButton(android.R.string.cancel, new MessageDetailsCancelListener(this))
					.show();
		} else {
			showMessage(getString(R.string.cannot_send_anonymous_message));
		}
	}

	/**
	 * Sends the reply to the sender of the message.
	 */
	final void sendReply(String text) {
		SendMessageActivity.queueMessage(this, message.getFrom(), text);
	}
}
