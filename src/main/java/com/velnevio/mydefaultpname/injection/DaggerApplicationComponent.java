package com.velnevio.mydefaultpname.injection;

/**
 * Component whose builder takes no modules. The component holds no state and adds nothing beyond
 * ApplicationComponent. The private Builder constructor makes builder() the only entry point.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    public final ApplicationComponent build() {
      return new DaggerApplicationComponent(this);
    }
  }
}
