/*
 * Gson model of the banner JSON: an image base URL plus one optional HeaderBanners group per
 * screen type. parse turns the stored text into this object, getHeaderBanners maps the type
 * strings callers use onto a group, and getAllBannerUris lists the full URL of every landscape and
 * portrait image across all groups. Image fields hold paths relative to imageBaseUrl and are
 * joined to it with '/'.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class HeaderBannerJson implements Serializable{

	private String imageBaseUrl;
	
	@SerializedName("Posters")
	private HeaderBanners posters;
	@SerializedName("Presentations")
	private HeaderBanners presentations;
	/**
	 * The JSON key is "Home Screen", but getHeaderBanners selects this group with the type "Home".
	 */
	@SerializedName("Home Screen")
	private HeaderBanners homeScreens;
    @SerializedName("Default")
    private HeaderBanners standards;
    @SerializedName("More Info")
    private HeaderBanners moreInfos;
    @SerializedName("People")
    private HeaderBanners people;
    @SerializedName("Expo")
    private HeaderBanners expos;
	@SerializedName("Search")
	private HeaderBanners search;
	
	/**
	 * Attempts to parse json text as {@link HeaderBannerJson}. If failure occurs,
	 * will silently catch all exceptions and return null.
	 * @param json Text to try and parse
	 * @return Parsed object if successful, null otherwise.
	 */
	public static HeaderBannerJson parse(String json) {
	    HeaderBannerJson banners;
		Gson gson = new Gson();
		
		// Every exception, including one from malformed JSON, is swallowed and reported as null,
		// so callers need only a null check and cannot tell which failure occurred.
		try {
			banners = gson.fromJson(json, HeaderBannerJson.class);
		} catch(Exception e) {
		    banners = null;
		}
		
		return banners;
	}
	
	public HeaderBanners getHeaderBanners(String type) {
	    HeaderBanners ret;
	    // Types are matched case-sensitively. An unknown type throws instead of returning null,
	    // while a known type whose group was absent from the JSON returns null.
	    switch(type) {
	    case "Presentations": 
	        ret = presentations; 
	        break;
            
        case "Posters": 
            ret = posters; 
            break;

        case "Home": 
            ret = homeScreens; 
            break;
            
        case "Default": 
            ret = standards; 
            break;
            
        case "More Info": 
            ret = moreInfos; 
            break;
            
        case "People":
            ret = people;
            break;
            
        case "Expo": 
            ret = expos; 
            break;

	    case "Search":
		ret = search;
		break;
	    default:
	        throw new IllegalArgumentException("Banner type not supported: " + type);
	    }
	    return ret;
	}
	
	
	public List<String> getAllBannerUris() {
		// Groups are appended in a fixed order, each banner adding its landscape URL and then its
		// portrait URL. For example, base "img" with one poster banner "a.png"/"b.png" gives
		// ["img/a.png", "img/b.png"]. The capacity of 10 is only an initial size.
		List<String> uris = new ArrayList<>(10);
		if(posters != null) addBannerUris(uris, posters.getBanners());
		if(presentations != null) addBannerUris(uris, presentations.getBanners());
		if(people != null) addBannerUris(uris, people.getBanners());
		if(expos != null) addBannerUris(uris, expos.getBanners());
		if(homeScreens != null) addBannerUris(uris, homeScreens.getBanners());
		if(standards != null) addBannerUris(uris, standards.getBanners());
		if(moreInfos != null) addBannerUris(uris, moreInfos.getBanners());
        if(search != null) addBannerUris(uris, search.getBanners());
		return uris;
	}
	
	private void addBannerUris(List<String> uris, List<Banner> banners) {
		// A null or empty list adds nothing.
		if(banners != null && banners.size() > 0) {
			for(int i = 0, ii = banners.size(); i < ii; i++) {
				Banner b = banners.get(i);
				// Unlike BannerPicker.applyBaseUrl, this builds new strings and leaves the Banner
				// unchanged. A null path is joined as the text "null".
				uris.add(imageBaseUrl + '/' + b.getLandscapeBannerUri());
				uris.add(imageBaseUrl + '/' + b.getPortraitBannerUri());
			}
		}
	}
}
