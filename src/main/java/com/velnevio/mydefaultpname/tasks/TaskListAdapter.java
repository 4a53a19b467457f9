/*
 * Builds the rows of the task list from the TaskData list passed in, reusing recycled rows through
 * a ViewHolder kept in each row's tag. For each row it loads the task's logo, shows either a
 * completed check mark with earned points or the plain points value, and toggles the title and the
 * new flag. Label text comes from numbered parts of the TaskException given by the caller.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public final class TaskListAdapter extends ArrayAdapter {

	/**
	 * Caches a row's child views on the row's tag so recycled rows skip the findViewById lookups.
	 */
	private static final class ViewHolder {
		public TextView titleView;
		public ImageView iconView;
		public ImageView completedIcon;
		public TextView pointsView;
		public TextView pointsLabel;
		public ImageView newFlagView;
		public RelativeLayout pointsHolder;
		public RelativeLayout completedHolder;
		public TextView completedPointsView;
	}

	Context context = null;

	List<TaskData> tasks = null;

	AppImageLoader imageLoader = null;

	AccountDetails account = null;

	LayoutInflater inflater = null;

	TaskException taskStrings = null;

	@Override
	public final Object getItem(final int position) {

		return tasks.get(position);
	}

	public TaskListAdapter(final Context context,
			final List<TaskData> tasks, final AppImageLoader imageLoader, final TaskException strings) {

		// The row layout is passed to super but no items, so ArrayAdapter's own list stays empty;
		// getItem and getCount are overridden to read tasks instead.
		super(context, R.layout.task_list_row);

		this.context = context;
		this.tasks = tasks;
		this.imageLoader = imageLoader;
		account = EventScribeApplication.getAccountDetails();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		taskStrings = strings;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHolder viewHolder = null;
		ImageView iconView = null;
		TextView titleView = null;
		ImageView newFlagView = null;
		ImageView completedIcon = null;
		TextView pointsView = null;
		TextView pointsLabel = null;
		RelativeLayout pointsHolder = null;
		RelativeLayout completedHolder = null;
		TextView completedPointsView = null;

		// A new row inflates the layout and looks up each child once, then stores the views in a
		// ViewHolder tag; the else branch reads them back for a recycled row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.task_list_row,
					parent, false);

			iconView = (ImageView) convertView.findViewById(R.id.task_row_icon);

			titleView = (TextView) convertView.findViewById(R.id.list_content);

			newFlagView = (ImageView) convertView.findViewById(R.id.is_new_flag);

			completedIcon = (ImageView) convertView.findViewById(R.id.completed);

			pointsView = (TextView) convertView.findViewById(R.id.points);

			completedHolder = (RelativeLayout) convertView
					.findViewById(R.id.points_completed_holder);

			pointsHolder = (RelativeLayout) convertView
					.findViewById(R.id.points_holder);

			pointsLabel = (TextView) convertView
					.findViewById(R.id.points_label);

			completedPointsView = (TextView) convertView
					.findViewById(R.id.points_completed);

			viewHolder = new ViewHolder();
			viewHolder.titleView = titleView;
			viewHolder.iconView = iconView;
			viewHolder.newFlagView = newFlagView;
			viewHolder.completedIcon = completedIcon;
			viewHolder.pointsView = pointsView;
			viewHolder.pointsLabel = pointsLabel;

			viewHolder.completedHolder = completedHolder;
			viewHolder.pointsHolder = pointsHolder;
			viewHolder.completedPointsView = completedPointsView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

			iconView = viewHolder.iconView;
			titleView = viewHolder.titleView;
			newFlagView = viewHolder.newFlagView;
			completedIcon = viewHolder.completedIcon;
			pointsView = viewHolder.pointsView;
			pointsLabel = viewHolder.pointsLabel;
			pointsHolder = viewHolder.pointsHolder;
			completedHolder = viewHolder.completedHolder;
			completedPointsView = viewHolder.completedPointsView;
		}

		TaskData item = tasks.get(position);

		imageLoader.displayImageWithListener(iconView, item.getLogo(),
				new FadeInDisplayListener());

		// A task counts as completed when it has an achievement whose status StringUtils.isYes
		// accepts; for example points "10" then shows as "10" followed by text part 14 in the
		// completed holder.
		if (item.getAchievement() != null
				&& StringUtils.isYes(item.getAchievement().getStatus())) {
			imageLoader.displayImage(completedIcon, "drawable://"
					+ R.drawable.checkgreen);
			completedPointsView.setText(item.getPoints() 
					+" "+taskStrings.getPart(14));
			// Both holders are set on every call because a recycled row may still show the other
			// state; INVISIBLE keeps each holder's space in the layout.
			pointsHolder.setVisibility(View.INVISIBLE);
			completedHolder.setVisibility(View.VISIBLE);
		} else {
			// Not completed: the raw points string goes in one view and text part 13 in the label
			// beside it.
			pointsView.setText(item.getPoints());
			pointsLabel.setText(taskStrings.getPart(13));
			completedHolder.setVisibility(View.INVISIBLE);
			pointsHolder.setVisibility(View.VISIBLE);
		}

		// GONE removes the title's space entirely, unlike the INVISIBLE holders above.
		if (item.hideTitle()) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);

			titleView.setText(item.getTitle());
		}

		// The new flag is shown only when getIsNewFlag passes StringUtils.isYes, and hidden again
		// on recycled rows otherwise.
		if (StringUtils.isYes(item.getIsNewFlag())) {
			newFlagView.setVisibility(View.VISIBLE);
		} else {
			newFlagView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public final int getCount() {
		return tasks.size();
	}

}
