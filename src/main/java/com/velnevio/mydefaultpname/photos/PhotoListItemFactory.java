/*
 * Wraps each source object in a PhotoListItem with the flags the base mapper holds, after a cast
 * that throws ClassCastException for anything other than PhotoData.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class PhotoListItemFactory extends AbstractListableItemMapper {

    public PhotoListItemFactory() {
        super(null, 0);
    }

    @Override
    public final ListableItem toListableItem(Object sourceObject) {
        return new PhotoListItem((PhotoData) sourceObject, flags);
    }
}
