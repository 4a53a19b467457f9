/*
 * Presents a list of PresentationData rows as a List of Presentation, keeping only the rows and
 * the conference context. Writes unwrap each Presentation to its data before storing it. Every
 * read builds a fresh Presentation around the stored row with the same context, so two get calls
 * never return the same object, and lookups compare rows rather than wrappers. Both addAll
 * overloads and containsAll throw UnsupportedOperationException.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is an implementation of List that holds a List of PresentationData. It returns 
 * Presentation objects as a wrapper around the PresentationData.
 *
 */
public final class PresentationList extends AbstractList<Presentation> {
	
	private List<PresentationData> presentationData = null;	
	private ConferenceContext event = null;
	
	public PresentationList(ConferenceContext conference) {
		this.event = conference;
		this.presentationData = new ArrayList<PresentationData>();	
	}
	
	public PresentationList(List<PresentationData> presentations, ConferenceContext conference) {
		// The given list is stored, not copied, so changes made through this object and through
		// the caller's list are seen by both.
		this.presentationData = presentations;
		this.event = conference;	
	}

	@Override
	public final void add(int index, Presentation object) {
		presentationData.add(index,object.getPresentationData());		
	}
	
	@Override
	public final boolean add(Presentation object) {
		return addPresentation(object);
	}
	
	public final boolean addPresentation(Presentation presentation) {
		return presentationData.add(presentation.getPresentationData());
	}

	@Override
	public final boolean addAll(Collection<? extends Presentation> arg0) {
		throw new UnsupportedOperationException();		
	}

	@Override
	public final boolean addAll(int arg0, Collection<? extends Presentation> arg1) {
		throw new UnsupportedOperationException();		
	}

	@Override
	public final void clear() {
		presentationData.clear();		
	}

	@Override
	public final boolean contains(Object object) {
		// The cast means any argument that is not a Presentation throws ClassCastException, and
		// null throws NullPointerException; indexOf, lastIndexOf and remove(Object) behave the
		// same way.
		return presentationData.contains(((Presentation) object).getPresentationData());
	}

	@Override
	public final boolean containsAll(Collection<?> arg0) {
		throw new UnsupportedOperationException();		
	}

	@Override
	public final Presentation get(int index) {
		return presentationAt(index);
	}

	public final Presentation presentationAt(int index) {
		return new Presentation(presentationData.get(index), event);
	}
	
	@Override
	public final int indexOf(Object object) {
		return presentationData.indexOf(((Presentation) object).getPresentationData());
	}

	@Override
	public final boolean isEmpty() {
		return presentationData.isEmpty();
	}

	@Override
	public final int lastIndexOf(Object object) {
		return presentationData.lastIndexOf(((Presentation) object).getPresentationData());
	}

	@Override
	public final boolean remove(Object object) {
		return presentationData.remove(((Presentation) object).getPresentationData());
	}

	@Override
	public final Presentation remove(int index) {
		// Returns a new wrapper around the removed row; set does the same for the row it replaced.
		return new Presentation(presentationData.remove(index), event);
	}
	
	@Override
	public final Presentation set(int index, Presentation object) {
		return new Presentation(presentationData.set(index,object.getPresentationData()), event);
	}

	@Override
	public final int size() {
		return presentationData.size();
	}

	public final List<PresentationData> getPresentationData() {
		// Hands out the backing list itself, so edits to it change this list.
		return presentationData;
	}

}
