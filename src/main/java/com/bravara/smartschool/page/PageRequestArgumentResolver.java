/*
 * Spring MVC argument resolver that builds a PageRequest for controller parameters marked
 * @PageDefault. resolveArgument reads the "number" and "size" request parameters, parses and
 * clamps each one, and fills any missing value from the annotation's defaults. The defaults are
 * checked on every request, and a value below 1 raises BizException with INVALID_DEFAULT_PAGE.
 * setMaxPageSize changes the size cap for later requests.
 */
package com.bravara.smartschool.page;

import com.bravara.smartschool.exception.BizException;
import com.bravara.smartschool.exception.ExceptionCode;

import java.util.Optional;

import org.springframework.core.MethodParameter;
import org.springframework.lang.Nullable;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class PageRequestArgumentResolver implements HandlerMethodArgumentResolver {

    private PageRequest fallbackPageable = DEFAULT_PAGE_REQUEST;

    @Override @Nullable public Object resolveArgument(MethodParameter parameter,
                                                      @Nullable ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
                                                      @Nullable WebDataBinderFactory binderFactory) throws Exception {

        PageRequest defaultOrFallback = getDefaultFromAnnotationOrFallback(parameter);
        // Bounds are [0, Integer.MAX_VALUE] for the page and [0, maxPageSize] for the size:
        // size=5000 gives 2000, size=-3 gives 0, and size=abc also gives 0.
        Optional<Integer> pageNumber = parseAndApplyBoundaries(webRequest.getParameter("number"), Integer.MAX_VALUE);
        Optional<Integer> pageSize = parseAndApplyBoundaries(webRequest.getParameter("size"), maxPageSize);

        // A default applies only when the parameter is missing or blank; a bad or negative value
        // yields 0, not the default.
        return PageRequest.of(pageNumber.orElseGet(defaultOrFallback::getNumber),
            pageSize.orElseGet(defaultOrFallback::getSize));
    }

    @Override public boolean supportsParameter(MethodParameter parameter){
        // Unannotated parameters are left to other resolvers, so the fallback branch is not
        // reached through normal Spring dispatch.
        return parameter.hasParameterAnnotation(PageDefault.class);

    }

    private PageRequest getDefaultFromAnnotationOrFallback(MethodParameter parameter) {

        PageDefault annotation = parameter.getParameterAnnotation(PageDefault.class);
        if (annotation != null) {
            return getDefaultPageRequestFrom(parameter, annotation);
        }

        return fallbackPageable;
    }

    private static PageRequest getDefaultPageRequestFrom(MethodParameter parameter, PageDefault defaults) {
        Integer defaultPageNumber = defaults.number();
        Integer defaultPageSize = defaults.size();
        // Defaults must be at least 1, although request values may still resolve to 0.
        if (defaultPageNumber < 1 || defaultPageSize < 1) {
            throw new BizException(ExceptionCode.INVALID_DEFAULT_PAGE);
        }
        return new PageRequest(defaultPageNumber, defaultPageSize);
    }

    private Optional<Integer> parseAndApplyBoundaries(@Nullable String parameter, int upper) {
        // 数据校验
        if (!StringUtils.hasText(parameter)) {
            return Optional.empty();
        }

        try {
            int parsed = Integer.parseInt(parameter);
            // Clamps the parsed value, e.g. with upper=2000, 2500 becomes 2000 and -1 becomes 0.
            return Optional.of(parsed < 0 ? 0 : parsed > upper ? upper : parsed);
        } catch (NumberFormatException e) {
            // 参数默认赋值
            return Optional.of(0);
        }
    }

    /**
     * Sets the upper bound for the page size.
     *
     * @param maxPageSize
     */
    public void setMaxPageSize(int maxPageSize) {
        // Not validated; a negative cap would turn every supplied size into that negative number.
        this.maxPageSize = maxPageSize;
    }

    /**
     * Matches the annotation's own defaults of page 1 and size 20.
     */
    static final PageRequest DEFAULT_PAGE_REQUEST = PageRequest.of(1, 20);
    private static final int DEFAULT_MAX_PAGE_SIZE = 2000;
    private int maxPageSize = DEFAULT_MAX_PAGE_SIZE;
}
