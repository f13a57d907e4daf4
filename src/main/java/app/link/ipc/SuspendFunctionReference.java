/*
 * Forwards all seven constructor arguments unchanged to its superclass and adds no state or
 * behaviour of its own.
 */
package app.link.ipc;

import e5.q_2;
import f5.i_2;

/**
 * Function reference object.
 */
public final class SuspendFunctionReference extends i_2 implements q_2 {

  public SuspendFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
    super(arity, receiver, owner, name, signature, flags, extraFlags);
  }
}
