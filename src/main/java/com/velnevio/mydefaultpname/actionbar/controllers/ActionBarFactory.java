/*
 * Maps a numeric actionbar type to a new controller instance. Types 0, 1, 4 and 21 are built the
 * same way whatever the configuration. Types 7, 9, 14, 15, 16 and 18 choose between a V2 class and
 * an older class by the home screen version in the conference config. Any other id throws. Each
 * call builds a fresh object, so each caller gets its own instance.
 */
package com.velnevio.mydefaultpname.actionbar.controllers;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * This is the class that is responsible for creating instances of
 * any actionbar controller.  This uses the actionbar type id to determine what
 * actionbar controller to create.
 *
 */

public final class ActionBarFactory {

    /**
     * Never returns null, because every case either assigns retValue or throws. For example, id 7
     * gives ActionBarHomeV2 when the home screen version is 2, and ActionBarHome when it is 1 or
     * below.
     */
    public static ActionBarController create(final int iD,final ConferenceContext conferenceContext){

        // Declared as the base class; the return widens it to the interface.
        ActionBarBase retValue = null;
        switch (iD){
            case 0: // null
                retValue = new ActionBarNull(conferenceContext);
                break;
            case 1: // about
                retValue = new ActionBarAbout(conferenceContext);
                break;
            case 4: // booth display
                retValue = new ActionBarBoothDisplay(conferenceContext);
                break;
            case 21: // tweet display
                retValue = new ActionBarTweet(conferenceContext);
                break;
                // Only this branch reads the config, so conferenceContext and its config info must
                // be non-null for these ids, while ids 0, 1, 4 and 21 never touch them here.
                default:
                    if(conferenceContext.getConfigInfo().getHomeScreenVersion() > 1) {
                        switch (iD){
                            case 7: // home
                                retValue = new ActionBarHomeV2(conferenceContext);
                                break;
                            case 16: // standard
                                retValue = new ActionBarStandardV2(conferenceContext);
                                break;
                            case 18: // traversal
                                retValue = new ActionBarTraversalV2(conferenceContext);
                                break;
                            case 9: // news traversal
                                retValue = new ActionBarNewsTraversalV2(conferenceContext);
                                break;
                            case 14: // share
                                retValue = new ActionBarShareV2(conferenceContext);
                                break;
                            case 15: // share reverse
                                retValue = new ActionBarShareReverseV2(conferenceContext);
                                break;
                            default:
                                // An unlisted id such as 2 reaches this throw or the matching one
                                // below, depending on the version, as an unchecked exception
                                // rather than a null controller.
                                throw new RuntimeException("ActionBarType not configured: "+iD);
                        }
                    } else {
                        switch (iD){
                            case 7: // home
                                retValue = new ActionBarHome(conferenceContext);
                                break;
                            case 16: // standard
                                retValue = new ActionBarStandard(conferenceContext);
                                break;
                            case 18: // traversal
                                retValue = new ActionBarTraversal(conferenceContext);
                                break;
                            case 9: // news traversal
                                retValue = new ActionBarNewsTraversal(conferenceContext);
                                break;
                            case 14: // share
                                retValue = new ActionBarShare(conferenceContext);
                                break;
                            case 15: // share reverse
                                retValue = new ActionBarShareReverse(conferenceContext);
                                break;
                            default:
                                throw new RuntimeException("ActionBarType not configured: " +  iD);
                        }
                    }
            }
        return retValue;
    }
    

}
