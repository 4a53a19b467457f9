package com.velnevio.mydefaultpname.banners;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * The banners of one screen type in the banner json.
 */
@Getter
public class HeaderBanners implements Serializable {
	/**
	 * Stays null when the JSON has no banner list.
	 */
	private List<Banner> banners;
}
