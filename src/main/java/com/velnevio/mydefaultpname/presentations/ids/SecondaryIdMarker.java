package com.velnevio.mydefaultpname.presentations.ids;

public final class SecondaryIdMarker {
}
