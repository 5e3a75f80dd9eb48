/*
 * Drives the page argument resolver through standalone MockMvc with a maximum page size of 50. It
 * covers query values, @PageDefault fallbacks, the size cap, bad input, and a default below one.
 */
package com.bravara.smartschool.page;

import com.bravara.smartschool.exception.BizException;
import com.bravara.smartschool.exception.ExceptionCode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

class PageRequestArgumentResolverTest {

    @RestController
    static class PageController {

        @GetMapping("/page")
        String page(@PageDefault(number = 2, size = 5) PageRequest page) {
            // Returns number/size so each request can be checked as plain text.
            return page.getNumber() + "/" + page.getSize();
        }

        @GetMapping("/invalid")
        String invalid(@PageDefault(size = 0) PageRequest page) {
            return "unreachable";
        }
    }

    private MockMvc mvc;

    @BeforeEach
    void setUp() {
        PageRequestArgumentResolver resolver = new PageRequestArgumentResolver();
        resolver.setMaxPageSize(50);
        mvc = MockMvcBuilders.standaloneSetup(new PageController()).setCustomArgumentResolvers(resolver).build();
    }

    private void expectPage(String query, String page) throws Exception {
        mvc.perform(get("/page" + query)).andExpect(content().string(page));
    }

    @Test
    void pageComesFromQueryElseFromAnnotation() throws Exception {
        expectPage("?number=3&size=10", "3/10");
        expectPage("", "2/5");
        // An empty size falls back to the annotation's 5, while number 4 is kept.
        expectPage("?number=4&size=", "4/5");
    }

    @Test
    void sizeIsCappedNegativesAndNonNumbersBecomeZero() throws Exception {
        expectPage("?number=1&size=500", "1/50");
        // Negative or non-numeric values become 0, not the annotation defaults: -3 and x both give
        // number 0.
        expectPage("?number=-3&size=-1", "0/0");
        expectPage("?number=x&size=y", "0/0");
    }

    @Test
    void annotationDefaultBelowOneIsRejected() {
        // A default size of 0 fails while the argument is resolved. perform throws a wrapper
        // exception whose cause is the BizException carrying INVALID_DEFAULT_PAGE's code and
        // message.
        Exception failure = assertThrows(Exception.class, () -> mvc.perform(get("/invalid")));
        BizException cause = (BizException) failure.getCause();
        assertEquals(ExceptionCode.INVALID_DEFAULT_PAGE.getCode(), cause.getCode());
        assertEquals(ExceptionCode.INVALID_DEFAULT_PAGE.getMessage(), cause.getMessage());
    }
}
