/*
 * Adds pooled Hikari connections to a shared DynamicDataSource on demand, one per Connectable
 * qualifier. New pools reuse the default configuration's class loader and driver class but take
 * URL and credentials from the Connectable. The database name of the default URL is worked out
 * once at construction through JdbcUrl. createDataSource and unregister both key the routing data
 * source by qualifier, so the same qualifier must be used to add and later remove a source.
 */
package com.bravara.smartschool.jdbc;

import com.zaxxer.hikari.HikariDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;

public class DynamicDataSourceRegister {

    private DataSourceProperties defaultProperties;

    private final String defaultDatabaseName;

    private DynamicDataSource dynamicDataSource;

    private Logger logger = LoggerFactory.getLogger(getClass());

    public DynamicDataSourceRegister(DataSourceProperties defaultProperties, DynamicDataSource dynamicDataSource) {
        this.defaultProperties = defaultProperties;
        // Null when the default URL is not MySQL or lacks a query string, because JdbcUrl only has
        // a pattern for that form.
        this.defaultDatabaseName = JdbcUrl.getDatabaseName(defaultProperties.determineUrl());
        this.dynamicDataSource = dynamicDataSource;
    }

    public void createDataSource(Connectable connectable) {
        // Registration is skipped when the qualifier already exists, so calling again with new
        // credentials keeps the old pool.
        if (!dynamicDataSource.containsDataSource(connectable.qualifier())) {
            logger.info("connectable:" + connectable);
            // The driver comes from the default properties, so every registered URL must suit that
            // same driver.
            HikariDataSource dataSource = (HikariDataSource) DataSourceBuilder
                .create(defaultProperties.getClassLoader())
                .type(HikariDataSource.class)
                .driverClassName(defaultProperties.determineDriverClassName())
                .url(connectable.url())
                .username(connectable.username())
                .password(connectable.password())
                .build();

            dynamicDataSource.addDataSource(connectable.qualifier(), dataSource);
        }
    }

    public void unregister(Connectable connectable) {
        dynamicDataSource.removeDataSource(connectable.qualifier());
    }

    public String getDefaultDatabaseName() {
        return defaultDatabaseName;
    }


}
