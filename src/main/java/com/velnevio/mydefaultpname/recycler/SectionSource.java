package com.velnevio.mydefaultpname.recycler;

import java.util.List;

/**
 * SectionBuilder implements this. The list must hold one entry per adapter position.
 */
public interface SectionSource {

    /**
     * Returns a list of {@link com.velnevio.mydefaultpname.recycler.SectionDecoration.Section}, one for each item,
     * in the same order. These represent the header sections (or lack thereof) that we'll want to
     * display with the adapter data.
     *
     * @return a list of sections corresponding to the items
     */
    List<SectionDecoration.Section> getSections();
}
