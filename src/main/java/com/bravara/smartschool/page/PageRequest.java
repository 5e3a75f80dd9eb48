/*
 * Immutable page number and page size. Nothing here checks ranges, so whatever builds it decides
 * which values are allowed.
 */
package com.bravara.smartschool.page;

/**
 * 分页请求参数
 */
public class PageRequest {

    private final int number;

    private final int size;

    public PageRequest(int number, int size) {
        this.number = number;
        this.size = size;
    }

    public static PageRequest of(int number, int size) {
        return new PageRequest(number, size);
    }

    public int getNumber() {
        return number;
    }

    public int getSize() {
        return size;
    }
}
