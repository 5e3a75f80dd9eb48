/*
 * Variant of BaseRedisCache that stores each value as one field of a Redis hash at key(), with
 * field() picking the entry. Reads, writes, exists and hdel act on that single field; clear and
 * expire act on the whole hash.
 */
package com.bravara.smartschool.cache;

import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;

public abstract class RedisHashCache<K, F, V> extends BaseRedisCache<K, V> {
    public RedisHashCache(Supplier<RedisTemplate<K, V>> redisTemplate) {
        super(redisTemplate);
    }

    protected abstract F field();

    protected BoundHashOperations<K, F, V> getBoundHashOperations() {
        return super.getRedisTemplate().boundHashOps(key());
    }

    public Set<F> keys() {
        return getBoundHashOperations().keys();
    }

    @Override
    public Optional<V> getCache() {
        // A missing field yields null, which maps to an empty Optional and makes get fall through
        // to the supplier.
        V value = getBoundHashOperations().get(field());
        if (value != null) {
            return Optional.of(value);
        }
        return Optional.empty();
    }

    @Override
    public void set(V value) {
        getBoundHashOperations().put(field(), value);
    }

    @Override
    public void set(V value, int seconds) {
        // The seconds argument is not applied, so the field is stored without its own expiry.
        this.set(value);
    }

    @Override
    public boolean exists() {
        return getBoundHashOperations().hasKey(field());
    }

    @Override
    public void clear() {
        // Deletes the entire hash, dropping every field; use hdel to remove only this field.
        super.clear();
    }

    public void hdel() {
        getBoundHashOperations().delete(field());
    }
}
