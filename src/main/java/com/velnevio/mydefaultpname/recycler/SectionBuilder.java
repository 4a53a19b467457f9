/*
 * Builds one SectionDecoration.Section per item, in list order, by asking the labeler for each
 * item's label and marking where the label changes, a shape suited to
 * SectionDecoration.setSections.
 */
package com.velnevio.mydefaultpname.recycler;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SectionBuilder<T> implements SectionSource {

    private final List<T> items;

    public interface SectionLabeler<T> {
        CharSequence label(T item);
    }
    private SectionLabeler<T> labeler;

    public SectionBuilder(final List<T> items, final SectionLabeler<T> labeler) {
        this.items = items;
        this.labeler = labeler;
    }

    @Override
    public final List<SectionDecoration.Section> getSections() {

        final ArrayList<SectionDecoration.Section> sections = new ArrayList<>(this.items.size());
        CharSequence lastSeen = "";
        for (T item : this.items) {

            final CharSequence label = this.labeler.label(item);
            if (StringUtils.hasText(label)) {

                // A section starts whenever the label differs from the previous one: labels A, A,
                // B give starts true, false, true.
                sections.add(new SectionDecoration.Section(label, !lastSeen.equals(label)));
                lastSeen = label;

            } else {

                // Items without a label get an empty section
                sections.add(new SectionDecoration.Section("", !lastSeen.equals(label)));
                // Resetting means labels A, none, A start three sections, since the second A
                // follows an empty label.
                lastSeen = "";
            }
        }

        return sections;
    }
}
