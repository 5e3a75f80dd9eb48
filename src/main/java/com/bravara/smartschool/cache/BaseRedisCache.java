/*
 * Read-through Redis cache. getCache reads the stored value; on a miss, a supplier loads the value
 * and stores it. Subclasses define the key, how the value is read, and the default supplier. The
 * RedisTemplate is fetched lazily through a Supplier on each use.
 */
package com.bravara.smartschool.cache;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.springframework.data.redis.core.RedisTemplate;

public abstract  class BaseRedisCache<K, V> implements Cache<V> {
    /**
     * Held as a Supplier so the template is resolved at call time rather than at construction.
     */
    private final Supplier<RedisTemplate<K,V>> redisTemplate;

    public BaseRedisCache(Supplier<RedisTemplate<K,V>> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    protected abstract K key();

    public abstract Optional<V> getCache();

    protected RedisTemplate<K, V> getRedisTemplate() {
        return redisTemplate.get();
    }

    protected abstract Supplier<V> getSupplier();

    @Override
    public Optional<V> get() {
        return this.get(this.getSupplier());
    }

    @Override
    public boolean exists() {
        // Checks the whole Redis key; RedisHashCache narrows this to one field.
        return this.getRedisTemplate().hasKey(key());
    }

    @Override
    public void clear() {
        this.getRedisTemplate().delete(key());
    }

    @Override
    public Optional<V> get(Supplier<V> supplier) {
        Optional<V> value = getCache();

        if (value.isPresent()) {
            return value;
        } else {
            // Locks on the class object, which is shared by every cache instance of every subclass
            // in this JVM. Concurrent misses therefore load one at a time across all caches, and
            // other JVMs are not coordinated. The re-check avoids reloading a value another thread
            // just stored.
            synchronized (BaseRedisCache.class) {
                value = getCache();

                if (value.isPresent()) {
                    return value;
                } else {
                    V obj = supplier.get();
                    // A null load is returned as empty and nothing is written, so the next call
                    // retries the supplier.
                    if (Objects.isNull(obj)) {
                        return Optional.empty();
                    } else {
                        this.set(obj);
                        return Optional.of(obj);
                    }
                }
            }
        }
    }
    /**
     * The timeout is in seconds and applies to the whole key.
     */
    public Boolean expire(int timeout) {
        return this.getRedisTemplate().expire(key(), timeout, TimeUnit.SECONDS);
    }

    protected String generatePrivateKey(CharSequence... values) {
        return CacheKeyHelper.generatePrivateKey(values);
    }

    protected String generatePublicKey(CharSequence... values) {
        return CacheKeyHelper.generatePublicKey(values);
    }
}
