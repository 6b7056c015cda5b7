package c.d.b.b.x;

/** Told when the picker's selection changes. */
public abstract class r<S> {
  public abstract void a(S selection);
}
