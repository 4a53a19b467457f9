/*
 * Turns sessions into header sections: each session with a start time gets one section keyed by
 * that time, flagged when it starts a new group. Groups follow list order, so sessions should
 * arrive sorted.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionSource;
import com.velnevio.mydefaultpname.recycler.SectionDecoration.Section;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SessionHeaderProvider implements SectionSource {
    private final List<SessionData> sessions;

    SessionHeaderProvider(List<SessionData> sessions) {
        this.sessions = sessions;
    }

    @Override
    public List<Section> getSections() {
        List<Section> sections = new ArrayList<Section>(sessions.size());
        String lastTime = "";
        String lastLabel = "";
        for (SessionData session : sessions) {
            String time = session.getSessionTimeStart();
            if (StringUtils.hasText(time)) {
                String label = session.getSsLabel();
                // A new header is shown when either the start time or the label changes
                boolean notSameSession = !lastTime.equals(time) || !lastLabel.equals(label);
                // For times 9:00, 9:00, 10:00 with one label, the flags come out true, false,
                // true; a changed label at the second 9:00 would also give true.
                sections.add(new Section(time, notSameSession));
                lastLabel = session.getSsLabel();
                lastTime = time;
            }
        }
        return sections;
    }
}
