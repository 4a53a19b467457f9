package com.velnevio.mydefaultpname.posters.stubs;

public final class PosterStubOne {

}
