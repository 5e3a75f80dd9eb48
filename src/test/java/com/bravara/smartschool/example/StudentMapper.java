/*
 * Keeps students in a sorted concurrent map keyed by id, with ids drawn from a counter, so the
 * generic service runs without a database. List reads return rows in id order.
 */
package com.bravara.smartschool.example;

import com.bravara.smartschool.base.mapper.CommonBaseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

/**
 * 学生Mapper，数据保存在内存中
 */
@Repository
public class StudentMapper implements CommonBaseMapper<Student> {

    private final Map<Long, Student> rows = new ConcurrentSkipListMap<>();

    private final AtomicLong ids = new AtomicLong();

    @Override
    public int deleteByPrimaryKey(Long id) {
        return rows.remove(id) != null ? 1 : 0;
    }

    @Override
    public int insert(Student record) {
        // Any id already on the record is overwritten. Ids start at 1 and never repeat within one
        // mapper.
        record.setId(ids.incrementAndGet());
        rows.put(record.getId(), record);
        return 1;
    }

    @Override
    public int insertSelective(Student record) {
        return insert(record);
    }

    @Override
    public Student selectByPrimaryKey(Long id) {
        return rows.get(id);
    }

    @Override
    public int updateByPrimaryKeySelective(Student record) {
        return updateByPrimaryKey(record);
    }

    @Override
    public int updateByPrimaryKey(Student record) {
        // replace writes only when the id already exists, so updating an unknown or deleted row
        // reports 0.
        return rows.replace(record.getId(), record) != null ? 1 : 0;
    }

    @Override
    public List<Student> selectAll() {
        return new ArrayList<>(rows.values());
    }

    @Override
    public List<Student> selectByCompanyId(long companyId) {
        // Compares boxed values, so rows whose company is null never match.
        return rows.values().stream()
                .filter(student -> Objects.equals(student.getCompanyId(), companyId))
                .collect(Collectors.toList());
    }
}
