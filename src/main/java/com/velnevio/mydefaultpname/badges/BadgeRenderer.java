/*
 * Common type for badge renderers: render either adds badge views or collapses the container.
 */
package com.velnevio.mydefaultpname.badges;

public interface BadgeRenderer {

    void render();
}
