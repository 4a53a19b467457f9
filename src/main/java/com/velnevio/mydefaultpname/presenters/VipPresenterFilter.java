/*
 * Narrows a presenter list to VIPs whenever the filter text is non-empty. The text only acts as a
 * switch and is never matched against items.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class VipPresenterFilter implements ListFilter<PresenterData> {
    @Override
    public final List<PresenterData> filter(List<PresenterData> results, CharSequence filter) {
        // An empty or null filter returns the same input list instance unchanged.
        if (StringUtils.hasText(filter)) {
            List<PresenterData> vipSpeakers = new ArrayList<>(results.size());

            for (int i = 0; i < results.size(); i++) {
                PresenterData item = results.get(i);

                // Only an exact "1" counts as VIP. Putting the constant first means a null vip
                // value simply fails the check.
                if ("1".equals(item.getVip())) {
                    vipSpeakers.add(item);
                }
            }

            results = vipSpeakers;
        }

        return results;
    }
}
