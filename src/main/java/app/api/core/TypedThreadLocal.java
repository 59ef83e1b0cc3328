package app.api.core;

// Per-thread default value: kind 0 starts as false, any other kind as 0L.
public final    class TypedThreadLocal extends ThreadLocal {
  @Override
  public final    Object initialValue() {
    // Every thread gets a fresh default on first get, so kind decides both the type and the start
    // value.
    return switch(kind) {
      case 0->       Boolean.FALSE;
      default-> 0L;
    };
  }

  public final int kind;
  public TypedThreadLocal(  int kind) {
    this.kind = kind;
  }
  }
