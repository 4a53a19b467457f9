package com.velnevio.mydefaultpname.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * An ArrayAdapter to display a list of {@link MessageData} objects.
 */
public final class MessageListAdapter extends ArrayAdapter {
	
	LayoutInflater inflater = null; 
	
	List<MessageData> messages = null;
	AppImageLoader bookmarkImageLoader = null;
	
	SimpleDateFormat dateFormat = null;
	
	MessageDao messageDao = null;
	
	private static final class ViewHolder {
		/**
		 * The view where the message title is displayed.
		 */
		public TextView contentView;
		/**
		 * The view where the date of the message is displayed.
		 */
		public TextView subheadView;
		/**
		 * An empty view that, if visible, the message for this particular
		 * view has not been viewed.
		 */
		public TextView unreadView;
		/**
		 * An image indicating that this item is saved/bookmarked.
		 */
		public ImageView bookmarkView;
		
		public ViewHolder(TextView contentView, TextView subheadView, TextView unreadView, ImageView bookmarkView) {
			this.contentView = contentView;
			this.subheadView = subheadView;
			this.unreadView = unreadView;
			this.bookmarkView = bookmarkView;
		}
	}
	
	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	int rowLayoutId = R.layout.message_list_row;
	
	/**
	 * Create this list.
	 * @param context the context to use
	 * @param messages the list of messages to display
	 * @param messageDao the messageDao for persisting bookmark changes
	 * @param bookmarkImageLoader the image loader for loading bookmark icons
	 */
	public MessageListAdapter(final Context context,
			final List<MessageData> messages, final MessageDao messageDao, final AppImageLoader bookmarkImageLoader) {
		// The superclass gets no items. Count and items come from the messages field through the
		// getCount and getItem overrides.
		super(context, R.layout.message_list_row);
		
		this.bookmarkImageLoader = bookmarkImageLoader;
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		this.messageDao = messageDao;
		// Uses the default locale. Example output: "Monday, May 05 - 3:07 PM".
		dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mm a");
	}

	@Override
    public final View getView(
    		final int position, final View convertView,
    		final ViewGroup parent) {
		
		final MessageData message = messages.get(position);
		View view;
		TextView contentView, subheadView, unreadView;
		ImageView bookmarkView;
		// A new row is inflated once and its child views are cached in a ViewHolder tag. Recycled
		// rows read their views back from that tag.
		if (convertView == null) {
			view = inflater.inflate(rowLayoutId, parent, false);
			
			// the unread indicator
			unreadView = (TextView) view.findViewById(R.id.unreadIndicator);
			
			contentView = (TextView) view.findViewById(R.id.list_content);

			subheadView = (TextView) view.findViewById(R.id.list_subhead);
			
			bookmarkView = (ImageView) view.findViewById(R.id.bookmarked);
			
			view.setTag(new ViewHolder(contentView, subheadView, unreadView, bookmarkView));
		} else {
			view = convertView;
			final ViewHolder holder = (ViewHolder) view.getTag();
			
			contentView = holder.contentView;
			subheadView = holder.subheadView;
			
			unreadView = holder.unreadView;
			bookmarkView = holder.bookmarkView;
		}

		// The icon and listener are set on every bind, because a recycled row may still show
		// another message's state.
		if (StringUtils.isYes(message.getBookmarked())) {
			bookmarkImageLoader.displayImage(bookmarkView, ViewSizeUtils.bookmarkOnUri);
		} else {
			bookmarkImageLoader.displayImage(bookmarkView, ViewSizeUtils.bookmarkOffUri);
		}
		
		// A new listener on each bind ties the click to the message this row shows now.
		bookmarkView.setOnClickListener(new BookmarkClickListener(message));
		
		contentView.setText(message.getTitle());
		// The stored timestamp is in seconds. Appending "000" turns it into milliseconds, so
		// "1400000000" becomes 1400000000000. A null or non-numeric value throws
		// NumberFormatException.
		subheadView.setText(dateFormat.format(new Date(Long.valueOf(message.getSentUnixTimeStamp() + "000"))));
		
		// INVISIBLE keeps the indicator's space, so rows stay aligned whether or not they are
		// read.
		if (StringUtils.isYes(message.getViewed())) {
			unreadView.setVisibility(View.INVISIBLE);
		} else {
			unreadView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}
	
	private final class BookmarkClickListener implements View.OnClickListener {
		MessageData message = null;

		public BookmarkClickListener(MessageData message) {
			this.message = message;
		}
		
		@Override
		public void onClick(View v) {
	    	// Flips the flag between "1" and "0" and updates the icon at once. Then it saves the
	    	// message through the DAO.
	    	if (StringUtils.isYes(message.getBookmarked())) {
				bookmarkImageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOffUri);
	    		message.setBookmarked("0");
	    	} else {
				bookmarkImageLoader.displayImage((ImageView) v, ViewSizeUtils.bookmarkOnUri);
	    		message.setBookmarked("1");
	    	}
	    	messageDao.update(message);
		}
	};	
}
