/*
 * Runs RedisHashCache against a Redis server at localhost port 6379. A subclass stores one hash
 * field per student id and counts how often its loader runs. The tests cover load-through, writes,
 * field deletes, expiry and clearing, and read the hash directly through a template that uses
 * string serializers. Each test installs a Spring context with profile test and application name
 * cache-test, and KEY is deleted before and after each test so no values carry over.
 */
package com.bravara.smartschool.cache;

import com.bravara.smartschool.context.SpringContextHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RedisHashCacheTest {

    /**
     * The hash the cache writes to under that profile and application name; the assertions read it
     * directly.
     */
    private static final String KEY = "test:cache-test:student:names";

    private static LettuceConnectionFactory factory;

    private static RedisTemplate<String, String> template;

    /** 调用方的缓存：学生id -> 姓名 */
    static class StudentNameCache extends RedisHashCache<String, String, String> {

        private final String studentId;

        private final Supplier<String> loader;

        /**
         * Counts how many times the supplier runs, so a test can tell a Redis hit from a load.
         */
        final AtomicInteger loads = new AtomicInteger();

        StudentNameCache(String studentId, Supplier<String> loader) {
            super(() -> template);
            this.studentId = studentId;
            this.loader = loader;
        }

        @Override
        protected String key() {
            return generatePrivateKey("student", "names");
        }

        @Override
        protected String field() {
            return studentId;
        }

        @Override
        protected Supplier<String> getSupplier() {
            return () -> {
                loads.incrementAndGet();
                return loader.get();
            };
        }
    }

    @BeforeAll
    static void connect() {
        // Requires a running Redis server. afterPropertiesSet starts the factory before the
        // template uses it.
        factory = new LettuceConnectionFactory("127.0.0.1", 6379);
        factory.afterPropertiesSet();
        template = new RedisTemplate<>();
        template.setConnectionFactory(factory);
        // String serializers for keys, hash keys and hash values let stored fields be compared as
        // plain text.
        template.setKeySerializer(RedisSerializer.string());
        template.setHashKeySerializer(RedisSerializer.string());
        template.setHashValueSerializer(RedisSerializer.string());
        template.afterPropertiesSet();
    }

    @BeforeEach
    void setContext() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.getEnvironment().setActiveProfiles("test");
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test",
                Collections.singletonMap("spring.application.name", "cache-test")));
        context.refresh();
        SpringContextHolder.setContext(context);
        template.delete(KEY);
    }

    @AfterEach
    void clear() {
        template.delete(KEY);
        SpringContextHolder.setContext(null);
    }

    @AfterAll
    static void disconnect() {
        factory.destroy();
    }

    @Test
    void missingValueIsLoadedOnceThenServedFromTheRedisHash() {
        StudentNameCache cache = new StudentNameCache("1", () -> "Ann");
        assertFalse(cache.exists());
        assertEquals("Ann", cache.get().get());
        assertEquals("Ann", template.opsForHash().get(KEY, "1"));
        // Overwriting the field without going through the cache shows that the next get reads
        // Redis instead of loading; loads staying at 1 confirms this.
        template.opsForHash().put(KEY, "1", "Ann (from redis)");
        assertEquals("Ann (from redis)", cache.get().get());
        assertEquals(1, cache.loads.get());
        assertTrue(cache.exists());
    }

    @Test
    void setHdelKeysExpireAndClearActOnTheHash() {
        StudentNameCache first = new StudentNameCache("1", () -> "Ann");
        StudentNameCache second = new StudentNameCache("2", () -> "Bob");
        first.set("Amy");
        second.set("Bob", 60);
        assertEquals("Amy", first.get().get());
        // A value written by set is served without any load.
        assertEquals(0, first.loads.get());
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), first.keys());

        // hdel removes only this cache's field; field 2 and the hash remain.
        first.hdel();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(Collections.singleton("2"), second.keys());

        // The TTL applies to the whole hash key. expire(100) replaces the 60 seconds set earlier,
        // and the check allows for time already elapsed, so anything from 1 to 100 passes.
        assertTrue(second.expire(100));
        long ttl = template.getExpire(KEY);
        assertTrue(ttl > 0 && ttl <= 100, "ttl " + ttl);

        // Once clear runs, the hash key is gone from Redis.
        second.clear();
        assertFalse(template.hasKey(KEY));
    }

    @Test
    void supplierGivingNullCachesNothing() {
        // A loader that returns null leaves get empty and stores nothing, so every get calls the
        // loader again: two gets, two loads.
        StudentNameCache cache = new StudentNameCache("3", () -> null);
        assertFalse(cache.get().isPresent());
        assertNull(template.opsForHash().get(KEY, "3"));
        assertFalse(cache.get().isPresent());
        assertEquals(2, cache.loads.get());
    }
}
