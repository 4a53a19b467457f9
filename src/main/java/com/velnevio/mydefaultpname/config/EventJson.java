/*
 * Gson model of the event configuration JSON, with nested settings objects under their serialized
 * keys. parse returns an empty instance rather than parsing text without content. The
 * presentation, hamburger, poster and boost getters fall back to defaults when a section is
 * absent. Poster and boost store their default, so later calls return the same object; the other
 * two build a new one on each call.
 */
package com.velnevio.mydefaultpname.config;

import android.support.annotation.Keep;

import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.appusers.AppUserJson;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.posters.PosterSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tasks.TaskJson;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;

@Data @Keep
public class EventJson implements Serializable {

	@Getter private String imageBaseUrl;
	@Getter private TaskJson tasks;
	@Getter private EventSettings settings;
	@Getter @SerializedName("appusers") private AppUserJson appUserJson;
	@Getter @SerializedName("account") private AccountJson accountJson;
	@SerializedName("hamburger") private HamburgerSettings hamburgerSettings;
	@Getter @SerializedName("docsList") private DocumentListSettings documentListSettings;
	@SerializedName("presentations") private PresentationSettings presentationSettings;
	@Getter @SerializedName("tutorial") private TutorialSettings tutorialSettings;
	@SerializedName("posters") private PosterSettings posterSettings;
	@SerializedName("boost") private BoostSettings boostSettings;

	private EventJson() {
	}

	public static EventJson parse(String out) {
		// An empty instance has every field null, so callers depend on the null-handling getters
		// below.
		return StringUtils.hasText(out) ? new Gson().fromJson(out, EventJson.class) : new EventJson();
	}

	public String getTaskLogoUri() {
		if (imageBaseUrl != null && tasks != null && tasks.getImages() != null && tasks.getImages().getLogo() != null) {
			return imageBaseUrl + tasks.getImages().getLogo().getImageName();
		}

		return "";
	}

	public PresentationSettings getPresentationSettings() {
		return presentationSettings == null ? new PresentationSettings() : presentationSettings;
	}

	public HamburgerSettings getHamburgerSettings() {
		return hamburgerSettings == null ? new HamburgerSettings() : hamburgerSettings;
	}

	public boolean hasTutorial() {
		// True only when at least one sponsor screen widget is present.
		return tutorialSettings != null && tutorialSettings.getSponsorScreenWidgets().size() > 0;
	}

	public PosterSettings getPosterSettings() {
		if (posterSettings == null) {
			posterSettings = new PosterSettings();
		}

		return posterSettings;
	}

	public BoostSettings getBoostSettings() {
		if (boostSettings == null) {
			boostSettings = new BoostSettings();
		}

		return boostSettings;
	}
}
