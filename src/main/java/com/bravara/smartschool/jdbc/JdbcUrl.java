/*
 * Reads the database type and database name out of a JDBC URL string. fromJdbcUrl matches the text
 * after the leading "jdbc" against ":<type>:" in lower case, and getDatabaseName then applies that
 * type's pattern. Only MYSQL has a pattern, so other types always yield a null name.
 */
package com.bravara.smartschool.jdbc;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JdbcUrl {

    public enum Type {
        MYSQL(".+\\/([^\\/]+)\\?.+"),
        POSTGRESQL(null),
        ORACLE(null),
        UNKNOWN(null);

        private Pattern namePattern;

        Type(String nameRegexp) {
            if (null != nameRegexp) {
                namePattern = Pattern.compile(nameRegexp);
            }
        }

        protected String getUrlPrefix() {
            return this.name().toLowerCase(Locale.ENGLISH);
        }

        public static Type fromJdbcUrl(String url) {
            if (null != url) {
                // Drops the first four characters without checking they are "jdbc", so a URL
                // shorter than four characters throws StringIndexOutOfBoundsException.
                String urlWithoutPrefix = url.substring("jdbc".length()).toLowerCase(Locale.ENGLISH);
                for (Type type : values()) {
                    String prefix = ":" + type.getUrlPrefix() + ":";
                    // UNKNOWN is skipped so that a URL literally containing ":unknown:" still
                    // falls through to the default.
                    if (type != UNKNOWN && urlWithoutPrefix.startsWith(prefix)) {
                        return type;
                    }
                }
            }

            return UNKNOWN;
        }

        public Pattern getNamePattern() {
            return namePattern;
        }
    }

    public static String getDatabaseName(String url) {

        Type type = Type.fromJdbcUrl(url);

        Pattern pattern = type.getNamePattern();

        if (null != pattern) {
            // Matches against the URL as given, so the captured name keeps its original case.
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }
}
