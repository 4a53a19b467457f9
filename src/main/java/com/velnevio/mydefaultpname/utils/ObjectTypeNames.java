/*
 * Maps an integer object type code to its name string, with one name for each code from 0 through
 * 29.
 */
package com.velnevio.mydefaultpname.utils;

/**
 * This class should be used to return a String
 * representation of a int objectType.
 */
public final class ObjectTypeNames {

	public static String getTypeName(int typeNumber) {
		
		switch (typeNumber) {
		case 0: return "Container";
		case 1: return "Presentation";
		case 2: return "Poster";
		case 3: return "AppUser";
		case 4: return "Attendee";
		case 5: return "Booth";
		case 6: return "Presenter";
		case 7: return "Speaker";
		case 8: return "Config";
		case 9: return "News";
		case 10: return "Account";
		case 11: return "Map";
		case 12: return "Schedule";
		case 13: return "Event";
		case 14: return "Message";
		case 15: return "PresentationNote";
		case 16: return "ExhibitorNote";
		case 17: return "Task";
		case 18: return "Survey";
		case 19: return "Achievement";
		case 20: return "WhosWho";
		case 21: return "Player";
		case 22: return "PosterNote";
		case 23: return "HomeScreenGrid";
		case 24: return "GrabBag";
		case 25: return "FAQ";
		case 26: return "Meeting";
		case 27: return "Documents";
		case 28: return "TeamMembers";
		case 29: return "ToDos";
		}
		
		// Any code outside 0 to 29, including a negative one, yields an empty string rather than
		// an error, so callers must check for it.
		return "";
	}
	
}
