/*
 * Gives ORMLite access to BoothData rows keyed by the String boothID column, and builds keyword
 * suggestions from them. searchKeywords asks BaseDao's queryList for the distinct companyKeywords
 * values and splits each on the pipe sign. It keeps the trimmed keywords that match the filter and
 * returns them sorted without regard to case.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.CaseInsensitiveComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BoothDataDao extends BaseDao<BoothData, String> {

	private Dao<BoothData, String> dao = null;
	public static final String[] SEARCH_FIELDS = { "companyName", 
												   "companyBoothNumber", 
												   "companyKeywords", 
												   "companyCity", 
												   "companyState", 
												   "companyCountry", 
												   "companyEmail",
												   "companyFacebook",
												   "companyTwitter",
												   "internalSearchField" };
	
	public BoothDataDao(Context context) {
		super(context);
		
		// The Dao is obtained once here and handed to BaseDao through getDao.
		dao = getHelper().obtainDao(BoothData.class);
	}
	
	@Override
	protected Dao<BoothData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumnName( ) {
		return "boothID";
	}

	public List<String> searchKeywords(QueryParams params, CharSequence filter) {
		// These conditions are added to the caller's own params object, so that instance still
		// carries them after the call.
		params.addNotEquals("companyKeywords", "");
		params.addSelectColumns(new String[]{"companyKeywords"});
		params.setDistinct();
		
		List<BoothData> bList = queryList(params);
		
		List<String> kwList = new ArrayList<String>();
		for (BoothData b : bList) { 
			// The pipe is escaped because split takes a regex. Example: with booth values
			// "Audio|Video " and "Video" and filter "vid", the result holds "Video" once. "Audio"
			// fails the filter, and the second "Video" is already listed. The duplicate test is
			// case-sensitive, so "video" would be added as well.
			String[] keywords = b.getCompanyKeywords().split("\\|");
            for (int i = 0; i < keywords.length; i++) {
            	String keyword = keywords[i];
            	
            	// Do not add the keyword if it is:
        		//   null
        		//	 empty
        		//   trimmed version already exists in the ArrayList
        		if (StringUtils.hasText(keyword) && !kwList.contains(keyword.trim())) {
        			
        			// If searching for an empty keyword based on filter, or the keyword contains the filter
        			if (filter == null || "".equals(filter) || 
        					keyword.toUpperCase().contains(filter.toString().toUpperCase())) {
        		      				// Add keyword to list
            				kwList.add(keyword.trim());
                	}
        			
        		}
            }
		}
		
		Collections.sort(kwList, new CaseInsensitiveComparator());

		return kwList;
	}

}
