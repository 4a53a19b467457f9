/*
 * Batch body that ScheduleDao runs to save parsed schedules. For each one it looks up the stored
 * row with the same id, notes whether either change value differs, and writes the new row. It then
 * starts ScheduleUpdaterService with the event id and both lists of changed schedule ids.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class ScheduleSaveTask implements Callable {


    ScheduleSaveTask(ScheduleDao owner, Iterable schedules) {
        this.owner = owner;
        this.schedules = schedules;
    }

    /**
     * Saves the schedules and starts the updater service for those whose slides changed.
     */
    @Override
    public final Object call()
        throws Exception
    {
        List<String> scheduleIds = new ArrayList<String>();
        List<String> updatedScheduleIds = new ArrayList<String>();
        String eventId = null;
        ScheduleData scheduleData;
        // The write sits in the loop's update clause, so it runs after each body; the comparison
        // therefore always sees the row as stored before this save.
        for(Iterator iterator = schedules.iterator(); iterator.hasNext(); owner.dao.createOrUpdate(scheduleData))
        {
            scheduleData = (ScheduleData)iterator.next();
            ScheduleData current = (ScheduleData)owner.dao.queryForSameId(scheduleData);
            // A schedule with no stored row is new and goes in neither list.
            if(current != null)
            {
                if(!current.getPresentationSlidesChangeUnixStamp().equals(scheduleData.getPresentationSlidesChangeUnixStamp()))
                    scheduleIds.add(current.getScheduleID());
                if(!current.getPscusu().equals(scheduleData.getPscusu()))
                    updatedScheduleIds.add(current.getScheduleID());
            }
            // Ends up holding the event id of the last record, or null when the iterable is empty;
            // the service is started either way.
            eventId = scheduleData.getAppEventID();
        }

        Intent intent = new Intent(EventScribeApplication.getInstance(), ScheduleUpdaterService.class);
        intent.putExtra("eventId", eventId);
        intent.putStringArrayListExtra("scheduleIds", (ArrayList) scheduleIds);
        intent.putStringArrayListExtra("updatedScheduleIds", (ArrayList) updatedScheduleIds);
        EventScribeApplication.getInstance().startService(intent);

        return null;
    }

    final ScheduleDao owner;
    final Iterable schedules;
}
