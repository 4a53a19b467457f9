/*
 * Parses a task list feed with SAX and mirrors it into the local task store. startDocument resets
 * the text buffer and the task list. Each task start tag begins a TaskData stamped with the event
 * and client IDs from settings, and each child end tag decodes its base64 text into that task. A
 * task end tag adds the task to the list. The closing taskList tag drops stored tasks for the
 * event that are missing from the list, then saves the list.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

/** Contains all of the logic for parsing a task list feed. */
public final class TaskListXmlHandler extends DatabaseXmlHandler {

    /**
     * Created fresh in startDocument, so each parse starts with no tasks; it is null before the
     * first document.
     */
    ArrayList<TaskData> trackedTasks = null;  
    /**
     * True only between a task's start and end tags, so child elements outside a task are ignored.
     */
    private boolean inTask = false;
    private TaskData currentTask = null;

    public TaskListXmlHandler(Context context, ConferenceContext conferenceContext) {
        super(context, conferenceContext);
    }

    @Override
    public final void startDocument() throws SAXException {

        super.startDocument();
        // Replaces the inherited buffer so text left from an earlier parse is not read as the
        // first element's text.
        buffer = new StringBuffer();
        trackedTasks = new ArrayList<TaskData>();
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

        if (localName.equals("taskList")) { 
            // Nothing to set on this node.
        } else if (localName.equals("task")) {
            inTask = true;
            currentTask = new TaskData();
            currentTask.setAppEventID(settings.getEventId());
            currentTask.setAppClientID(settings.getClientId());
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {

        try {
            // The element's text is read and the buffer cleared before dispatching, so the next
            // element starts with empty text.
            String text = buffer.toString();
            buffer.setLength(0);

            if (localName.equals("taskList")) {

                // Remove all old tasks
                TaskManager taskDao = new TaskManager(context);
                // This sweep and the save below happen only at the closing taskList tag, so a feed
                // that ends before that tag leaves stored tasks unchanged.
                taskDao.deleteMissing(trackedTasks, settings.getEventId());
                // Save all our tasks
                taskDao.createOrUpdate(trackedTasks);

            } else if (localName.equals("task")) {
                inTask = false;
                // A task is listed even if none of its children appeared, and it then carries only
                // the event and client IDs.
                trackedTasks.add(currentTask);
            } else if (inTask) {
                if ("answers".equals(localName)) {
                    // The answers node is skipped
                } else if (localName.equals("id")) {
                    currentTask.setId(AppHelper.decodeBase64(text));
                } else if (localName.equals("exid")) {
                    currentTask.setExid(AppHelper.decodeBase64(text));
                } else if (localName.equals("level")) {
                    currentTask.setLevel(AppHelper.decodeBase64(text));
                } else if (localName.equals("group")) {
                    currentTask.setGroup(AppHelper.decodeBase64(text));
                } else if (localName.equals("order")) {
                    currentTask.setOrder(AppHelper.decodeBase64(text));
                } else if (localName.equals("tType")) {
                    currentTask.setTType(AppHelper.decodeBase64(text));
                } else if (localName.equals("logo")) {
                    currentTask.setLogo(AppHelper.decodeBase64(text));
                } else if (localName.equals("points")) {
                    currentTask.setPoints(AppHelper.decodeBase64(text));
                } else if (localName.equals("timer")) {
                    currentTask.setTimer(AppHelper.decodeBase64(text));
                } else if (localName.equals("title")) {
                    currentTask.setTitle(AppHelper.decodeBase64(text));
                } else if (localName.equals("QRScanMode")) {
                    currentTask.setQRScanMode(AppHelper.decodeBase64(text));
                } else if (localName.equals("isNewFlag")) {
                    currentTask.setIsNewFlag(AppHelper.decodeBase64(text));
                } else if (localName.equals("instructions")) {
                    currentTask.setInstructions(AppHelper.decodeBase64(text));
                } else if (localName.equals("question")) {
                    currentTask.setQuestion(AppHelper.decodeBase64(text));
                } else if (localName.equals("answers")) {
                    currentTask.setAnswers(AppHelper.decodeBase64(text));
                } else if (localName.equals("correct")) {
                    currentTask.setCorrect(AppHelper.decodeBase64(text));
                } else if (localName.equals("scanned")) {
                    currentTask.setScanned(AppHelper.decodeBase64(text));
                } else if (localName.equals("failedTime")) {
                    currentTask.setFailedTime(AppHelper.decodeBase64(text));
                } else if (localName.equals("hideTitle")) {
                    currentTask.setHideTitle(AppHelper.decodeBase64(text));
                } else {
                    // Any other child name goes to the inherited reportAndSet with its raw,
                    // undecoded text.
                    reportAndSet(currentTask, localName, text);
                }
            }
        } catch(Exception e) {
            // Exceptions are printed and not rethrown, so a failed decode or database step skips
            // that element and parsing continues.
            e.printStackTrace();
        }
    }
}
