package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * The Class {@link com.velnevio.mydefaultpname.meeting.ScheduleItem}.
 */
public final class ScheduleItem implements Comparable {
	/** The label. */
	private String label;
	/** Whether or not this is selectable, or merely text. */
	private boolean selectable;
	/** The field to set if this item's cell should be an image (ie a resource int). */
	private int position;
	
	/** The description. */
	private String description;
	
	/** The title. */
	private String title;
	
	/** The start time. */
	private String startTime;
	
	/** The notes. */
	private String notes;
	
	/** The image url. */
	private String imageUrl;
	
	/** The presentation. */
	private PresentationData presentation;
	
	/** The meeting. */
	private MeetingData meeting;
	
	/** The key. */
	private String key;
	
	/**
	 * Instantiates a new schedule item from a builder.
	 * @param builder the builder
	 */
	private ScheduleItem(final ScheduleItemBuilder builder) {
		// Fields are copied out of the builder, so changing or reusing the builder later does not
		// affect items already built.
		this.label = builder.label;
		// For items that are not selectable, this holds a drawable resource id, which the bookmark
		// icon binder displays instead of a bookmark.
		this.position = builder.position;
		this.description = builder.description;
		this.title = builder.title;
		this.startTime = builder.startTime;
		this.notes = builder.notes;
		this.imageUrl = builder.imageUrl;
		this.selectable = builder.selectable;
		this.presentation = builder.presentation;
		this.meeting = builder.meeting;
		this.key = builder.key;
	}
	
	/**
	 * A builder for a {@link ScheduleItem}.
	 *
	 */
	public static final class ScheduleItemBuilder {
		/** The label. */
		private String label;
		
		/** The position. */
		private int position;
		
		/** The description. */
		private String description;
		
		/** The title. */
		private String title;
		
		/** The start time. */
		private String startTime;
		
		/** The notes. */
		private String notes;
		
		/** The image url. */
		private String imageUrl;
		
		/** The selectable. */
		private boolean selectable;
		
		/** The presentation. */
		private PresentationData presentation;
		
		/** The meeting. */
		private MeetingData meeting;
		
		/** The key. */
		private String key;
		
		/**
		 * With label.
		 *
		 * @param label the label
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withLabel(final String label) {
			// Each setter returns the builder so calls can be chained before build().
			this.label = label;
			return this;
		}
		
		/**
		 * With meeting.
		 *
		 * @param meeting the meeting
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withMeeting(final MeetingData meeting) {
			this.meeting = meeting;
			return this;
		}
		
		/**
		 * With presentation.
		 *
		 * @param presentation the presentation
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withPresentation(final PresentationData presentation) {
			this.presentation = presentation;
			return this;
		}
		
		/**
		 * With position.
		 *
		 * @param position the position
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withPosition(final int position) {
			this.position = position;
			return this;
		}
		
		/**
		 * With description.
		 *
		 * @param description the description
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withDescription(final String description) {
			this.description = description;
			return this;
		}
		
		/**
		 * With title.
		 *
		 * @param title the title
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withTitle(final String title) {
			this.title = title;
			return this;
		}
		
		/**
		 * With start time.
		 *
		 * @param startTime the start time
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withStartTime(final String startTime) {
			this.startTime = startTime;
			return this;
		}
		
		/**
		 * With notes.
		 *
		 * @param notes the notes
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withNotes(final String notes) {
			this.notes = notes;
			return this;
		}
		
		/**
		 * With image url.
		 *
		 * @param imageUrl the image url
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withImageUrl(final String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}
		
		/**
		 * With selectable.
		 *
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withSelectable() {
			// Selectable can only be switched on. Items start as plain text unless this is called.
			this.selectable = true;
			return this;
		}
		
		/**
		 * With key.
		 *
		 * @param key the key
		 * @return the schedule item builder
		 */
		public ScheduleItemBuilder withKey(final String key) {
			this.key = key;
			return this;
		}
		
		/**
		 * Builds the {@link ScheduleItem}.
		 *
		 * @return the schedule item
		 */
		public ScheduleItem build() {
			// Nothing is checked. Unset strings stay null and position stays 0.
			return new ScheduleItem(this);
		}
		
	}

	/**
	 * Gets the label.
	 *
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Gets the position.
	 *
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets the start time.
	 *
	 * @return the start time
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Gets the notes.
	 *
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * Gets the image url.
	 *
	 * @return the image url
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Checks if is selectable.
	 *
	 * @return true, if is selectable
	 */
	public boolean isSelectable() {
		return selectable;
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sorts based on start time.
	 *
	 * @param other the other item we're comparing to
	 * @return the int
	 */
	@Override
	public int compareTo(final Object other) {
		// This compares strings, not times, and startTime must be non-null or it throws. Order is
		// chronological only with fixed-width times: "09:30" sorts before "10:00", but "9:30"
		// sorts after it.
		return this.startTime.compareTo(((ScheduleItem) other).startTime);
	}

	/**
	 * Gets the presentation.
	 *
	 * @return the presentation
	 */
	public PresentationData getPresentation() {
		return presentation;
	}
	
}
