/*
 * Checks both context holders. BaseContextHolder keeps user, company, app id, token and user name
 * per thread, passes them to threads started from that thread, and forgets them on remove.
 * SpringContextHolder refuses lookups until a context is set, then serves beans, the application
 * name and the active profile. Both holders are reset after each test.
 */
package com.bravara.smartschool.context;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.MapPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ContextHolderTest {

    @AfterEach
    void clear() {
        BaseContextHolder.remove();
        SpringContextHolder.setContext(null);
    }

    /**
     * Joins the five values with slashes so one string comparison covers them all.
     */
    private static String describeContext() {
        return BaseContextHolder.getUserId() + "/" + BaseContextHolder.getCompanyId() + "/"
                + BaseContextHolder.getAppId() + "/" + BaseContextHolder.getToken() + "/"
                + BaseContextHolder.getUserName();
    }

    @Test
    void baseContextIsPerThreadPassedToChildThreadsAndRemoved() throws InterruptedException {
        // With nothing set, the two ids read -1 and the three strings are empty, giving -1/-1///.
        assertEquals("-1/-1///", describeContext());
        BaseContextHolder.setUserId(5);
        BaseContextHolder.setCompanyId(6);
        BaseContextHolder.setAppId("app");
        BaseContextHolder.setToken("token");
        BaseContextHolder.setUserName("ann");

        AtomicReference<String> seen = new AtomicReference<>();
        // The child thread is created after the values are set, and join makes its result visible
        // before the check.
        Thread child = new Thread(() -> seen.set(describeContext()));
        child.start();
        child.join();

        assertEquals("5/6/app/token/ann", seen.get());
        BaseContextHolder.remove();
        assertEquals("-1/-1///", describeContext());
    }

    @Test
    void springContextHolderNeedsContextThenServesBeansProfileAndName() {
        // Before setContext, any lookup throws IllegalArgumentException with exactly this message.
        IllegalArgumentException notReady = assertThrows(IllegalArgumentException.class,
                () -> SpringContextHolder.getBean("greeting"));
        assertEquals("spring context not ready", notReady.getMessage());

        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBean("greeting", String.class, () -> "hello");
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test",
                Collections.singletonMap("spring.application.name", "school")));
        context.refresh();
        SpringContextHolder.setContext(context);

        assertEquals("hello", SpringContextHolder.getBean("greeting"));
        assertEquals("hello", SpringContextHolder.getBean(String.class));
        assertEquals("hello", SpringContextHolder.getBean("greeting", String.class));
        assertEquals("school", SpringContextHolder.getApplicationName());
        // With no profile activated, the holder reports local-dev. Once profiles are set, it
        // returns the first one, test.
        assertEquals("local-dev", SpringContextHolder.getActiveProfile());
        context.getEnvironment().setActiveProfiles("test", "other");
        assertEquals("test", SpringContextHolder.getActiveProfile());
    }
}
