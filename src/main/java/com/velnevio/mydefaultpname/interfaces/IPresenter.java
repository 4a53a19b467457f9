/*
 * Marks presenter types as Serializable and adds no methods.
 */
package com.velnevio.mydefaultpname.interfaces;

import java.io.Serializable;

public interface IPresenter extends Serializable {

}
