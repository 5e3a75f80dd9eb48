/*
 * Adds grouping helpers on top of Spring's CollectionUtils. Each one walks the source list once,
 * asks caller-supplied getters for one or two keys per element, and puts the element, or a value
 * taken from it, into a bucket created the first time that key appears. A null or empty source
 * list yields an empty map or table rather than null. Lists keep source order within each bucket,
 * and the set variant keeps one copy of equal values per key pair.
 */
package com.bravara.smartschool.utils;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public abstract class CollectionUtils  extends org.springframework.util.CollectionUtils {

    /**
     *  分组
     * @param sources 需要分组的数据集合
     * @param keyGetter 获取属性值
     * @param <K> 返回map的key类型
     * @param <V> 返回list的值类型
     * @return
     */
        public static <K, V> Map<K, List<V>> groupBy(List<V> sources, Function<V, K> keyGetter) {
            // Capacity 1 is just a starting size; the map grows as keys arrive.
            Map<K, List<V>> map = new HashMap<>(1);
            if(!isEmpty(sources)) {
                sources.forEach(source -> {
                    K key = keyGetter.apply(source);
                    // Example: grouping ["ab","ac","b"] by first letter creates list a on "ab",
                    // appends "ac" to it, then creates b, giving {a=[ab, ac], b=[b]}; a null key
                    // is accepted here since HashMap allows it.
                    if(map.containsKey(key)) {
                        map.get(key).add(source);
                    } else {
                        List<V> childList = new ArrayList<>();
                        childList.add(source);
                        map.put(key, childList);
                    }
                });
            }
            return map;
        }

        /**
         * 二维分组
         * @param sources
         * @param rKeyGetter
         * @param cKeyGetter
         * @param <R>
         * @param <C>
         * @param <V>
         * @return
         */
        public static <R, C, V> Table<R, C, List<V>> groupBy(List<V> sources, Function<V, R> rKeyGetter, Function<V, C> cKeyGetter) {
            // Guava's HashBasedTable rejects null row or column keys, so both getters must return
            // non-null values or put throws.
            Table<R, C, List<V>> table = HashBasedTable.create();
            if(!isEmpty(sources)) {
                sources.forEach(source -> {
                    R r = rKeyGetter.apply(source);
                    C c = cKeyGetter.apply(source);
                    // Buckets are keyed by the (row, column) pair, so the same row with a
                    // different column starts a new list.
                    if(table.contains(r, c)) {
                        table.get(r, c).add(source);
                    } else {
                        List<V> childList = new ArrayList<>();
                        childList.add(source);
                        table.put(r, c, childList);
                    }
                });
            }
            return table;
        }

    /**
     *  分组
     * @param sources 需要分组的数据集合
     * @param rKeyGetter 获取表名
     * @param cKeyGetter 获取字段名
     * @param valueGetter 获取字段的值
     * @return Map<Tablename,Map<Column,List<ColumnValue>>>
     */

    public static <R, C, V, S> Map<R, Map<C, List<V>>> groupBy(List<S> sources, Function<S, R> rKeyGetter, Function<S, C> cKeyGetter, Function<S, V> valueGetter) {
        Map<R, Map<C, List<V>>> table = new HashMap<>(1);
        if(!isEmpty(sources)) {
            sources.forEach(source -> {
                R r = rKeyGetter.apply(source);
                C c = cKeyGetter.apply(source);
                V v = valueGetter.apply(source);
                // The inner column map is created per outer key on first use, and unlike the
                // two-key overload the stored item is valueGetter's result, not the source
                // element.
                if(table.containsKey(r)) { // 含有表名
                    // rows
                    Map<C, List<V>> rows = table.get(r);
                    // Example: rows (t1,id,5), (t1,id,7), (t1,name,x) give {t1={id=[5, 7],
                    // name=[x]}}.
                    if(rows.containsKey(c)) { // 含有字段
                        rows.get(c).add(v);
                    } else {
                        rows.put(c, Lists.newArrayList(v));
                    }
                } else { // 无表名
                    Map<C, List<V>> rows = new HashMap<>(1);
                    rows.put(c, Lists.newArrayList(v));
                    table.put(r, rows);
                }
            });
        }
        return table;
    }

    /**
     *  去重
     * @param sources 需要分组的数据集合
     * @param rKeyGetter 获取表名
     * @param cKeyGetter 获取字段名
     * @param valueGetter 获取字段的值
     * @param <R> 外部Map Key类型
     * @param <C>  内部Map Key类型
     * @param <V>  内部Map Value类型
     * @param <S>  数据源类型
     * @return Map<Tablename,Map<Column,Set<ColumnValue>>>
     */

    public static <R, C, V, S> Map<R, Map<C, Set<V>>> distinctBy(List<S> sources, Function<S, R> rKeyGetter, Function<S, C> cKeyGetter, Function<S, V> valueGetter) {
        Map<R, Map<C, Set<V>>> table = new HashMap<>(1);
        if(!isEmpty(sources)) {
            sources.forEach(source -> {
                R r = rKeyGetter.apply(source);
                C c = cKeyGetter.apply(source);
                V v = valueGetter.apply(source);
                if(table.containsKey(r)) { // 含有表名
                    // rows
                    Map<C, Set<V>> rows = table.get(r);
                    if(rows.containsKey(c)) { // 含有字段
                        // A HashSet keeps one copy per equal value, so rows (t1,id,5) twice and
                        // (t1,id,7) give {t1={id=[5, 7]}}, with no order guaranteed.
                        rows.get(c).add(v); // 去重
                    } else {
                        rows.put(c, Sets.newHashSet(v));
                    }
                } else { // 无表名
                    Map<C, Set<V>> rows = new HashMap<>(1);
                    rows.put(c, Sets.newHashSet(v));
                    table.put(r, rows);
                }
            });
        }
        return table;
    }

}
