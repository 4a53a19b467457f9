package com.velnevio.mydefaultpname.utils;

/**
 * Kinds of data the app works with.
 */
public enum DataType {
    /** Account details. */
	ACCOUNT_DETAILS,
    /** Achievements. */
	ACHIEVEMENT,
    /** App user. */
	APP_USER,
    /** Attendees. */
	ATTENDEE,
    /** Bitly URL shortening. */
	BITLY,
    /** Booth. */
	BOOTH,
    /** Booth speaker. */
	BOOTH_SPEAKER,
    /** Config. */
	CONFIG,
    /** Coordinates. */
	COORDS,
    /** Course. */
	COURSE,
    /** Exhibitor notes. */
	EXHIBITOR_NOTES,
    /** Expo schedule. */
	EXPO_SCHEDULE,
    /** Map. */
	MAP,
    /** Message. */
	MESSAGE,
    /** News. */
	NEWS,
    /** Page information. */
	PAGE,
    /** Photo. */
	PHOTO,
    /** Poster. */
	POSTER,
    /** Presentation. */
	PRESENTATION,
    /** Presenter. */
	PRESENTER,
    /** Questions. */
	QUESTION,
    /** Responses for a question. */
	QUESTION_RESPONSE,
    /** Reporting. */
	REPORTING,
    /** Schedule. */
	SCHEDULE,
    /** Session. */
	SESSION,
    /** Slide. */
	SLIDE,
    /** Sponsor. */
	SPONSOR,
    /** Survey. */
	SURVEY,
    /** Task. */
    TASK,
    /** Time saver. */
    TIME_SAVER,
    /** Track. */
	TRACK,
    /** Home screen grid. */
    HOME_SCREEN_GRID, 
    /** Home screen widget. */
    HOME_SCREEN_WIDGET, 
    /** Team member. */
  	TEAM_MEMBER,
    /** Who's who. */
    WHOS_WHO
}
