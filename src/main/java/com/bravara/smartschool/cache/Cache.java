/*
 * A single cached value: plain read, read with a loader, existence check, removal, and writes with
 * an optional expiry in seconds.
 */
package com.bravara.smartschool.cache;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * 缓存接口
 */
public interface Cache<V> {

    Optional<V> get();

    Optional<V> get(Supplier<V> supplier);

    boolean exists();

    void clear();

    void set(V value);

    void set(V value, int seconds);
}
