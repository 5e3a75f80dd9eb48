/*
 * Routes each connection request to a data source picked per thread. setQualifier stores a key in
 * a static thread-local, and determineCurrentLookupKey hands that key to Spring's routing; with no
 * key, the default source is used. Sources can be added or removed while running. Each change
 * calls afterPropertiesSet again, so Spring rebuilds its resolved lookup map from the shared
 * concurrent map.
 */
package com.bravara.smartschool.jdbc;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 动态数据源，按当前线程选定的qualifier路由，未选定时使用默认数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    private static final ThreadLocal<String> QUALIFIER = new ThreadLocal<>();

    private final Map<Object, Object> dataSources = new ConcurrentHashMap<>();

    public DynamicDataSource(DataSource defaultDataSource) {
        setDefaultTargetDataSource(defaultDataSource);
        setTargetDataSources(dataSources);
        afterPropertiesSet();
    }

    /** 选定当前线程使用的数据源，null则使用默认数据源 */
    public static void setQualifier(String qualifier) {
        if (qualifier == null) {
            QUALIFIER.remove();
        } else {
            QUALIFIER.set(qualifier);
        }
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return QUALIFIER.get();
    }

    public boolean containsDataSource(String qualifier) {
        return dataSources.containsKey(qualifier);
    }

    public synchronized void addDataSource(String qualifier, DataSource dataSource) {
        dataSources.put(qualifier, dataSource);
        afterPropertiesSet();
    }

    public synchronized void removeDataSource(String qualifier) {
        // The lookup map is rebuilt before a Hikari pool is closed, so routing stops handing out
        // the pool before it shuts.
        Object removed = dataSources.remove(qualifier);
        afterPropertiesSet();
        if (removed instanceof HikariDataSource) {
            ((HikariDataSource) removed).close();
        }
    }
}
