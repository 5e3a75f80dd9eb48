/*
 * Runs DynamicDataSource and its register against MySQL on localhost, with a default pool on
 * database test and a tenant database created at startup and dropped at the end. The test
 * registers the tenant pool and checks that it is created only once. It then checks that queries
 * route to the tenant by qualifier and back to the default, and that unregistering closes the
 * pool. It also pins what JdbcUrl extracts from sample URLs.
 */
package com.bravara.smartschool.jdbc;

import com.zaxxer.hikari.HikariDataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DynamicDataSourceTest {

    private static final String TENANT_DATABASE = "smartschool_tenant_test";

    private static HikariDataSource defaultPool;

    private static DynamicDataSource dynamicDataSource;

    private static DynamicDataSourceRegister register;

    /** 租户库连接信息 */
    private static final Connectable TENANT = new Connectable() {
        @Override
        public String qualifier() {
            return "tenant";
        }

        @Override
        public String url() {
            return "jdbc:mysql://127.0.0.1:3306/" + TENANT_DATABASE + "?useSSL=false";
        }

        @Override
        public String username() {
            return "root";
        }

        @Override
        public String password() {
            return "";
        }
    };

    @BeforeAll
    static void setUp() {
        DataSourceProperties properties = new DataSourceProperties();
        properties.setUrl("jdbc:mysql://127.0.0.1:3306/test?useSSL=false");
        properties.setUsername("root");
        properties.setPassword("");
        defaultPool = properties.initializeDataSourceBuilder().type(HikariDataSource.class).build();
        // The tenant database has to exist before the register can open a pool on it.
        new JdbcTemplate(defaultPool).execute("create database if not exists " + TENANT_DATABASE);
        dynamicDataSource = new DynamicDataSource(defaultPool);
        register = new DynamicDataSourceRegister(properties, dynamicDataSource);
    }

    @AfterEach
    void chooseDefault() {
        // Resets routing and drops the tenant pool, so each test starts with only the default.
        DynamicDataSource.setQualifier(null);
        register.unregister(TENANT);
    }

    @AfterAll
    static void tearDown() {
        new JdbcTemplate(defaultPool).execute("drop database if exists " + TENANT_DATABASE);
        defaultPool.close();
    }

    private static String currentDatabase() {
        // Asks MySQL which database the routed connection is using, which shows where routing
        // went.
        return new JdbcTemplate(dynamicDataSource).queryForObject("select database()", String.class);
    }

    @Test
    void tenantPoolIsRegisteredOnceRoutedToAndUnregistered() {
        assertEquals("test", register.getDefaultDatabaseName());
        register.createDataSource(TENANT);
        Object pool = dynamicDataSource.getResolvedDataSources().get("tenant");
        // A second create with the same qualifier keeps the first pool, so the map still holds one
        // entry.
        register.createDataSource(TENANT);
        assertSame(pool, dynamicDataSource.getResolvedDataSources().get("tenant"));
        assertEquals(1, dynamicDataSource.getResolvedDataSources().size());

        // No qualifier is set yet, so the query reaches the default pool's database test.
        assertEquals("test", currentDatabase());
        DynamicDataSource.setQualifier("tenant");
        assertEquals(TENANT_DATABASE, currentDatabase());

        register.unregister(TENANT);
        assertTrue(((HikariDataSource) pool).isClosed());
        assertEquals("test", currentDatabase());
    }

    @Test
    void jdbcUrlReadsTheDatabaseNameAsTheCodeHasIt() {
        assertEquals("school", JdbcUrl.getDatabaseName("jdbc:mysql://127.0.0.1:3306/school?useSSL=false"));
        // A MySQL URL without a query string, a PostgreSQL URL and an H2 URL all give null.
        assertNull(JdbcUrl.getDatabaseName("jdbc:mysql://127.0.0.1:3306/school"));
        assertEquals(JdbcUrl.Type.POSTGRESQL, JdbcUrl.Type.fromJdbcUrl("jdbc:postgresql://127.0.0.1/school"));
        assertNull(JdbcUrl.getDatabaseName("jdbc:postgresql://127.0.0.1/school"));
        assertEquals(JdbcUrl.Type.UNKNOWN, JdbcUrl.Type.fromJdbcUrl("jdbc:h2:mem:school"));
        assertNull(JdbcUrl.getDatabaseName("jdbc:h2:mem:school"));
    }
}
