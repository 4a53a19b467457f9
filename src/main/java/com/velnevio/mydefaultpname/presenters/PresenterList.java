/*
 * Presents a list of PresenterData rows as a List of Presenter. Reads wrap the stored row in a new
 * Presenter on each call. Writes unwrap the Presenter and change the backing list passed to the
 * constructor. Bulk addAll and containsAll throw UnsupportedOperationException.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public final class PresenterList extends AbstractList<Presenter>
{
	private List<PresenterData> items = null;
	private ConferenceContext eventInfo = null;

	/**
	 * Keeps a reference to the given list, so changes made through either this view or the
	 * caller's list show up in both.
	 */
	public PresenterList(List<PresenterData> items, ConferenceContext eventInfo)
	{
		super();

		this.items = items;
		this.eventInfo = eventInfo;
	}

	/**
	 * Not supported
	 */
	public boolean addAll(Collection<? extends Presenter> arg0)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Not supported
	 */
	public boolean addAll(int arg0, Collection<? extends Presenter> arg1)
	{
		throw new UnsupportedOperationException();
	}

	public void add(int location, Presenter presenter)
	{
		items.add(location, presenter.getPresenterData());
	}

	public boolean add(Presenter presenter)
	{
		return items.add(presenter.getPresenterData());
	}

	public void clear()
	{
		items.clear();
	}

	public boolean contains(Object item)
	{
		// Lookups compare the unwrapped PresenterData, so they depend on its equals; an argument
		// that is not a Presenter throws ClassCastException.
		PresenterData toLookFor = ((Presenter) item).getPresenterData();
		return items.contains(toLookFor);
	}

	public boolean containsAll(Collection<?> collection)
	{
		throw new UnsupportedOperationException();
	}

	public Presenter get(int index)
	{
		return getPresenter(index);
	}

	public Presenter getPresenter(int index)
	{
		// Each call builds a fresh Presenter, so two gets of the same index wrap the same data in
		// distinct objects.
		return new Presenter(items.get(index), eventInfo);
	}

	public int indexOf(Object object)
	{
		PresenterData toLookFor = ((Presenter) object).getPresenterData();
		return items.indexOf(toLookFor);
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public int lastIndexOf(Object object)
	{
		PresenterData toLookFor = ((Presenter) object).getPresenterData();
		return items.lastIndexOf(toLookFor);
	}

	public Presenter remove(int index)
	{
		return new Presenter(items.remove(index), eventInfo);
	}

	public boolean remove(Object object)
	{
		return items.remove(((Presenter) object).getPresenterData());
	}

	public Presenter set(int index, Presenter object)
	{
		// Returns a wrapper around the row that was replaced.
		return new Presenter(items.set(index, object.getPresenterData()), eventInfo);
	}

	public int size()
	{
		return items.size();
	}
}
