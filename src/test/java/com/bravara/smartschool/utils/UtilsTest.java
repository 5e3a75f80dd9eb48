/*
 * Pins the behaviour of the utility classes. BeanMapper copies by matching property names,
 * CollectionUtils groups by one to three keys, and JsonUtils reads and writes dates in GMT+8. The
 * value and string helpers are covered too. Null, empty and malformed inputs are checked, since
 * these helpers give null or empty results for them instead of throwing.
 */
package com.bravara.smartschool.utils;

import com.bravara.smartschool.example.Student;
import com.google.common.collect.Sets;
import com.google.common.collect.Table;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtilsTest {

    /** 映射目标：只有name与Student相同 */
    public static class Named {

        private String name;

        private String nickname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    private static Student student(String name) {
        Student student = new Student();
        student.setName(name);
        return student;
    }

    @Test
    void beanMapperCopiesMatchingPropertiesAndGivesNullForEmptyInput() {
        Named named = BeanMapper.map(student("Ann"), Named.class);
        assertEquals("Ann", named.getName());
        assertNull(named.getNickname());

        List<Named> list = BeanMapper.mapList(Arrays.asList(student("Ann"), student("Bob")), Named.class);
        assertEquals("Bob", list.get(1).getName());
        assertEquals(2, list.size());
        assertNull(BeanMapper.map(null, Named.class));
        // An empty list maps to null rather than an empty list, just like a null list.
        assertNull(BeanMapper.mapList(Collections.emptyList(), Named.class));
        assertNull(BeanMapper.mapList(null, Named.class));
    }

    /**
     * Two first letters, three lengths, and apple twice, so groups must keep duplicates in input
     * order.
     */
    private static final List<String> WORDS = Arrays.asList("apple", "avocado", "banana", "apple", "berry");

    @Test
    void groupByOneTwoAndThreeKeysAndDistinctBy() {
        Map<Character, List<String>> byLetter = CollectionUtils.groupBy(WORDS, word -> word.charAt(0));
        assertEquals(Arrays.asList("apple", "avocado", "apple"), byLetter.get('a'));
        assertEquals(Arrays.asList("banana", "berry"), byLetter.get('b'));

        Table<Character, Integer, List<String>> table =
                CollectionUtils.groupBy(WORDS, word -> word.charAt(0), String::length);
        assertEquals(Arrays.asList("apple", "apple"), table.get('a', 5));
        assertEquals(Collections.singletonList("berry"), table.get('b', 5));
        // Four cells: (a,5), (a,7), (b,6) and (b,5).
        assertEquals(4, table.size());

        // The third function turns each element into the stored value, so the values are
        // upper-cased.
        Map<Character, Map<Integer, List<String>>> values =
                CollectionUtils.groupBy(WORDS, word -> word.charAt(0), String::length, String::toUpperCase);
        assertEquals(Arrays.asList("APPLE", "APPLE"), values.get('a').get(5));
        assertEquals(Collections.singletonList("AVOCADO"), values.get('a').get(7));
        assertEquals(Collections.singletonList("BANANA"), values.get('b').get(6));

        Map<Character, Map<Integer, Set<String>>> distinct =
                CollectionUtils.distinctBy(WORDS, word -> word.charAt(0), String::length, String::toUpperCase);
        // distinctBy collects into sets, so the two APPLE entries become one.
        assertEquals(Sets.newHashSet("APPLE"), distinct.get('a').get(5));
        assertEquals(Sets.newHashSet("BERRY"), distinct.get('b').get(5));

        assertTrue(CollectionUtils.groupBy(Collections.<String>emptyList(), String::length).isEmpty());
        // A null source gives an empty map, not null.
        assertTrue(CollectionUtils.distinctBy(null, String::length, String::length, String::length).isEmpty());
    }

    @Test
    void jsonWritesAndReadsDatesInGmt8AndGenericTypes() {
        Student ann = student("Ann");
        ann.setCreateTime(new Date(0));
        String json = JsonUtils.toJsonString(ann);
        // Epoch zero prints as 08:00:00, so dates are written in GMT+8 using yyyy-MM-dd HH:mm:ss.
        assertTrue(json.contains("\"createTime\":\"1970-01-01 08:00:00\""), json);

        Student read = JsonUtils.fromJsonString("{\"name\":\"Ann\",\"createTime\":\"1970-01-01 08:00:01\"}",
                Student.class);
        assertEquals("Ann", read.getName());
        // 08:00:01 in GMT+8 is one second after epoch, so reading it gives Date(1000).
        assertEquals(new Date(1000), read.getCreateTime());

        // The extra classes build Map<String, Long>, so numbers are read as Long rather than
        // Integer.
        Map<String, Long> map = JsonUtils.fromJsonString("{\"a\":1}", Map.class, String.class, Long.class);
        assertEquals(Long.valueOf(1), map.get("a"));
        List<Long> longs = JsonUtils.fromJsonString("[2]", JsonUtils.getJavaType(List.class, Long.class));
        assertEquals(Long.valueOf(2), longs.get(0));
        assertEquals("Bob", JsonUtils.fromJsonArray("[{\"name\":\"Bob\"}]", Student.class).get(0).getName());
        // A single object passed to fromJsonArray is read as a one-element list.
        assertEquals("Bob", JsonUtils.fromJsonArray("{\"name\":\"Bob\"}", Student.class).get(0).getName());
    }

    @Test
    void jsonGivesNullForBadOrEmptyInput() {
        // Empty text, null and malformed JSON all give null instead of throwing.
        assertNull(JsonUtils.fromJsonString("", Student.class));
        assertNull(JsonUtils.fromJsonString("{bad", Student.class));
        assertNull(JsonUtils.fromJsonString("{bad", Map.class, String.class, Long.class));
        assertNull(JsonUtils.fromJsonString(null, JsonUtils.getJavaType(List.class, Long.class)));
        assertNull(JsonUtils.fromJsonArray("[{bad", Student.class));
        assertNull(JsonUtils.fromJsonArray("", Student.class));
    }

    @Test
    void valueHelpers() {
        assertEquals("", ObjectUtils.getStringValue(null));
        assertEquals("5", ObjectUtils.getStringValue(5));
        // getLongValue returns -1 for both null and empty text.
        assertEquals(-1L, ObjectUtils.getLongValue(null));
        assertEquals(-1L, ObjectUtils.getLongValue(""));
        assertEquals(12L, ObjectUtils.getLongValue("12"));
        // nullIf replaces null or empty text with the fallback; without a fallback it returns
        // empty text.
        assertEquals("x", StringUtils.nullIf(null, "x"));
        assertEquals("x", StringUtils.nullIf("", "x"));
        assertEquals("a", StringUtils.nullIf("a", "x"));
        assertEquals("", StringUtils.nullIf(null));

        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // A business code is SAASTRADE, then today's date as yyyyMMdd, then four digits.
        assertTrue(StringUtils.createBusinessCode().matches("SAASTRADE" + today + "\\d{4}"));
        // An initial password is three letters, then three digits, then the given suffix.
        assertTrue(StringUtils.createInitPassword("@s").matches("[A-Za-z]{3}\\d{3}@s"));
        // A code of length 6 never starts with zero.
        assertTrue(StringUtils.createValidCode(6).matches("[1-9]\\d{5}"));
    }
}
