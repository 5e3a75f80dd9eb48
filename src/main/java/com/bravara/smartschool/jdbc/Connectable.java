package com.bravara.smartschool.jdbc;

/**
 * Connection details for one data source; qualifier() is its registration key.
 */
public interface Connectable {
    String qualifier();

    String url();

    String username();

    String password();
}
