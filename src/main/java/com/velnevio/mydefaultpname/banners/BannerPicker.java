package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;
import java.util.Random;

/**
 * For selecting a banner based on a probability.
 */
public final class BannerPicker {
    
    private final AppInfo appInfo;
    
    /**
     * Static, so every picker shares it, and a repeat is avoided even across picker instances.
     */
    private static int lastIndex = 0;
    /**
     * Per instance: each picker steps through the database rows starting from the first.
     */
    private int rotation = 0;
    private BannerDataDao bannerDao;

    public BannerPicker(AppInfo appInfo, BannerDataDao bannerDao) {
        this.appInfo = appInfo;
        this.bannerDao = bannerDao;
    }

    /**
     * Picks a new banner on each call. All calls be randomly selected based on the chance multiplier.
     * @return A Banner. Will not return null, but the obtained banner may lack any uri's, which will
     * have to be handled lower.
     */
    public final Banner pickBanner(String bType) { 

        BannerData curData;
        Banner banner = null;
        HeaderBanners bannerType;
        
        if(StringUtils.hasText(appInfo.getBannerJson())) {
            HeaderBannerJson bannerJson = HeaderBannerJson.parse(appInfo.getBannerJson());
            if(bannerJson != null) {
                // An unsupported bType makes this throw IllegalArgumentException, which is not
                // caught here.
                bannerType = bannerJson.getHeaderBanners(bType);
            
                if (bannerType != null && bannerType.getBanners() != null && bannerType.getBanners().size() != 0) {

                    if (bannerType.getBanners().size() != 1){
     	
                        List<Banner> headers = bannerType.getBanners();
                        
                        // chanceSum is the upper bound of the random roll
                        float chanceSum = 0.0f;
                        for (int i = 0; i < headers.size(); i++){
                        	chanceSum += headers.get(i).getChanceMultiplier();
                        }
                        
                        float positionOnSumSpc;
                        float partialChanceSum = 0.0f;

                        // Select initial banner with random & normalization equation
                        positionOnSumSpc = chanceSum * new Random().nextFloat();
                        
                        for (int i = 0; i < headers.size(); i++){
                        	partialChanceSum += headers.get(i).getChanceMultiplier();
                        	if (positionOnSumSpc < partialChanceSum){	
                        		// If the rolled index equals lastIndex, the loop moves on to the
                        		// next index, whose cumulative sum also exceeds the roll.
                        		if (lastIndex != i){
                        			banner = headers.get(i);
                                    // The JSON is parsed anew on every call, so the base URL is
                                    // prefixed only once on each picked Banner.
                                    applyBaseUrl(bannerJson.getImageBaseUrl(), banner);
                        			lastIndex = i;
                        			break;
                        		}
                        	}
                        }
                        
                        // This is reached when the rolled index repeats lastIndex and is the last
                        // entry, or when all multipliers are 0, because 0 < 0 fails.
                        if(banner == null) {
                            banner = headers.get(0);
                            applyBaseUrl(bannerJson.getImageBaseUrl(), banner);
                            lastIndex = 0;
                        }
                        
                    } else {    
                    	
                    	// A single banner skips the roll and leaves lastIndex unchanged.
                    	banner = bannerType.getBanners().get(0);
                        applyBaseUrl(bannerJson.getImageBaseUrl(), banner);
                    }    
                }
            
            } else {
                // Unparseable JSON yields a banner with empty URIs and never reaches the database
                // fallback.
                banner = new Banner("", "");
            }
        	
        	// A parsed type with no banners leaves banner null and falls through to the database.
        	if(banner != null) {
        		return banner;
           	}
        }
        
        // Get BannerData objects from database based on the banner type
        QueryParams query = new QueryParams();
        query.addEquals("appEventID", appInfo.getEventID());
        query.addEquals("bType", bType);
        List<BannerData> bannerData = bannerDao.queryList(query);
        
        // Rotate through the banners from the database
        if (bannerData.size() > 0) {
            // Modulo keeps the index in range even if the row count shrinks between calls.
            curData = bannerData.get((rotation % bannerData.size()));
            rotation++;
            banner = new Banner(curData.getLandURL(), curData.getPortURL());
        }
        
        
        // If the there are no banners for the apps or event, then use the default app banners.
        if(banner == null) {
        	banner = new Banner(appInfo.getLandBanner(), appInfo.getPortBanner());
        }
        
        return banner;
    }

	/**
	 * Adds the base url from the json file to the image ids in the banner object
	 * @param baseUrl image base url taken from json file.
	 * @param banner header banner from json file
	 */
	private static void applyBaseUrl(String baseUrl,Banner banner) {
		banner.setLandscapeBannerUri(baseUrl + '/' + banner.getLandscapeBannerUri());
		banner.setPortraitBannerUri(baseUrl + '/' + banner.getPortraitBannerUri());
	}


}
