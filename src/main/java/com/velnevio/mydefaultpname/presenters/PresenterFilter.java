package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters presenters using basic text search.
 */
public final class PresenterFilter implements ListFilter<PresenterData> {
    /**
     * Filters presenters by their full name, city, state, country,
     * and other basic fields.
     *
     * @param presenters presenters to filter by
     * @param query      full text query to filter results by
     * @return filtered list based on the full text query
     */
    @Override
    public List<PresenterData> filter(List<PresenterData> presenters, CharSequence query) {
        // A blank query returns the input list itself, not a copy.
        if (!StringUtils.hasText(query)) {
            return presenters;
        }

        // Sized for the case where every presenter matches.
        List<PresenterData> filtered = new ArrayList<>(presenters.size());

        for (int i = 0; i < presenters.size(); i++) {
            PresenterData presenter = presenters.get(i);

            // A match in any one field is enough to keep the presenter.
            if (matchesAnyField(query,
                    presenter.getFulln2(),
                    presenter.getCity(),
                    presenter.getState(),
                    presenter.getCountry(),
                    presenter.getOrg(),
                    presenter.getCred(),
                    presenter.getPos())) {
                filtered.add(presenter);
            }
        }

        return filtered;
    }

    private static boolean matchesAnyField(CharSequence query, String... fields) {
        for (String field : fields) {
            // Null fields become empty and are skipped. Matching is a case-insensitive substring
            // test, so the query "ton" matches the city "Boston".
            field = field == null ? "" : field.toLowerCase();
            String matchingQuery = query.toString().toLowerCase();

            if (StringUtils.hasText(field) && field.contains(matchingQuery)) {
                return true;
            }
        }

        return false;
    }
}
