package com.google.android.gms.internal.measurement;

import java.util.Map;

/**
 * Every method is abstract. T is bound to zzey<T>, so one subclass works with a single message
 * type across all the p1<T> values it takes and returns.
 */
abstract class l1<T extends zzey<T>> {
  abstract int a(Map.Entry<?, ?> extension);

  abstract p1<T> b(Object message);

  abstract Object c(zzeq extensionRegistry, zzgo defaultInstance, int number);

  abstract <UT, UB> UB d(
      z2 reader,
      Object extensionObject,
      zzeq extensionRegistry,
      p1<T> extensions,
      UB unknownFields,
      q3<UT, UB> unknownFieldSchema);

  abstract void e(zzdu data, Object extensionObject, zzeq extensionRegistry, p1<T> extensions);

  abstract void f(z2 reader, Object extensionObject, zzeq extensionRegistry, p1<T> extensions);

  abstract void g(h4 writer, Map.Entry<?, ?> extension);

  abstract boolean h(zzgo prototype);

  abstract p1<T> i(Object message);

  abstract void j(Object message);
}
