/*
 * Presents a list of PosterData as a list of PosterSpeaker views without copying. Writes unwrap
 * each PosterSpeaker to its PosterData and store that in the backing list. Reads wrap the stored
 * PosterData in a new PosterSpeaker that carries the shared event context. The backing list is
 * held by reference, so a change made through either list shows in both.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public final class PosterSpeakerList extends AbstractList {
	private List<PosterData> posters = null;
	private ConferenceContext eventInfo = null;
	
	public PosterSpeakerList(List<PosterData> results, ConferenceContext eventInfo) {
		// The given list becomes the backing store itself; nothing is copied.
		this.posters = results;		
		this.eventInfo = eventInfo;
	}
	
	@Override public final boolean addAll(Collection arg0) {
		throw new UnsupportedOperationException();
	}

	@Override public final boolean addAll(int arg0, Collection arg1) {
		throw new UnsupportedOperationException();
	}

	@Override public final void clear() {
		posters.clear();
	}

	/**
	 * Any argument that is not a PosterSpeaker throws ClassCastException here, as it does in
	 * indexOf, lastIndexOf, remove and the add and set methods; matching uses the backing list's
	 * equality on PosterData.
	 */
	@Override public final boolean contains(Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return posters.contains(speaker.getPosterData());
	}

	@Override public final boolean containsAll(Collection arg0) {
		throw new UnsupportedOperationException();
	}

	@Override public final int indexOf(Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return posters.indexOf(speaker.getPosterData());
	}

	@Override public final boolean isEmpty() {
		return posters.isEmpty();
	}

	@Override public final int lastIndexOf(Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return posters.lastIndexOf(speaker.getPosterData());
	}

	@Override public final boolean remove(Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return posters.remove(speaker.getPosterData());
	}
	
	@Override public final int size() {
		return posters.size();
	}
	
	/************ ABSTRACT LIST *********************/
	@Override public final void add(int location, Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		posters.add(location, speaker.getPosterData());

	}

	@Override public final boolean add(Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return posters.add(speaker.getPosterData());
	}
	
	/**
	 * Each call builds a fresh PosterSpeaker, so two gets of the same index return different
	 * objects wrapping the same PosterData.
	 */
	@Override public final Object get(int location) {
		return new PosterSpeaker(posters.get(location), eventInfo);
	}
	
	@Override public final Object remove(int location) {
		return new PosterSpeaker(posters.remove(location), eventInfo);
	}

	/**
	 * The returned wrapper holds the PosterData that was replaced, not the new one.
	 */
	@Override public final Object set(int location, Object object) {
		PosterSpeaker speaker = (PosterSpeaker)object;
		return new PosterSpeaker(posters.set(location, speaker.getPosterData()), eventInfo);
	}

}
