package com.velnevio.mydefaultpname.interfaces;

import java.util.List;

/**
 * Provides a generic way of exposing a list of items, making the caller
 * agnostic to the interior implementation.
 * 
 */
public interface ItemSource<T> {

    /**
     * This interface sets no null or mutability rule for the returned list.
     */
    public List<T> getItems();
}
