package com.velnevio.mydefaultpname.recycler;

/**
 * Classes that can have a RecyclerController attached to them through
 * {@link #attachController(RecyclerController)}.
 */
public interface ControllerConsumer<T> {

    /**
     * Pairs with RecyclerController.attachController(ControllerConsumer), which takes the consumer
     * in return.
     */
    void attachController(RecyclerController<T> controller);

}
