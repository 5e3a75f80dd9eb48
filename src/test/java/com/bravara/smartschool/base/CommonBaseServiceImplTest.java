/*
 * Uses the in-memory StudentMapper to check that the generic service stamps creator, updater,
 * company and times from the thread's context when saving. On updates it refreshes updater and
 * company but keeps the creator. Finds and removes go through to the autowired mapper. The context
 * is cleared after each test so ids do not carry into later tests on the same thread.
 */
package com.bravara.smartschool.base;

import com.bravara.smartschool.context.BaseContextHolder;
import com.bravara.smartschool.example.Student;
import com.bravara.smartschool.example.StudentMapper;
import com.bravara.smartschool.example.StudentService;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommonBaseServiceImplTest {

    @AfterEach
    void clearContext() {
        BaseContextHolder.remove();
    }

    private static Student student(String name) {
        Student student = new Student();
        student.setName(name);
        return student;
    }

    @Test
    void serviceStampsRecordsAndGoesToItsAutowiredMapper() {
        // Registering only the mapper and the service lets the container autowire one into the
        // other; try-with-resources closes the context afterwards.
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext(StudentMapper.class, StudentService.class)) {
            StudentService service = context.getBean(StudentService.class);
            StudentMapper mapper = context.getBean(StudentMapper.class);
            BaseContextHolder.setUserId(7);
            BaseContextHolder.setCompanyId(3);

            assertTrue(service.save(student("Ann")));
            assertTrue(service.saveSelective(student("Bob")));
            // The mapper's counter starts at one, so Ann gets id 1 and Bob gets id 2.
            Student ann = mapper.selectByPrimaryKey(1L);
            Student bob = mapper.selectByPrimaryKey(2L);
            assertNotNull(ann.getCreateTime());
            // On insert, the update time is set equal to the create time.
            assertEquals(ann.getCreateTime(), ann.getUpdateTime());
            assertEquals(Long.valueOf(7), ann.getCreatorId());
            assertEquals(Long.valueOf(7), ann.getUpdaterId());
            assertEquals(Long.valueOf(3), ann.getCompanyId());
            assertEquals(Long.valueOf(7), bob.getCreatorId());
            assertEquals(Long.valueOf(3), bob.getCompanyId());

            BaseContextHolder.setUserId(8);
            BaseContextHolder.setCompanyId(4);
            // The mapper keeps the very objects it was given, so ann and bob are updated in place
            // with user 8 and company 4.
            assertTrue(service.updateByPrimaryKeySelective(ann));
            assertTrue(service.updateByPrimaryKey(bob));
            assertEquals(Long.valueOf(8), mapper.selectByPrimaryKey(1L).getUpdaterId());
            assertEquals(Long.valueOf(7), mapper.selectByPrimaryKey(1L).getCreatorId());
            assertEquals(Long.valueOf(8), mapper.selectByPrimaryKey(2L).getUpdaterId());
            assertEquals(Long.valueOf(4), mapper.selectByPrimaryKey(2L).getCompanyId());

            // Both rows now carry company 4, and they come back in id order because the mapper
            // keeps its rows in a sorted map.
            assertEquals(Arrays.asList(ann, bob), service.findByCompanyId(4));
            assertEquals(Arrays.asList(ann, bob), service.findAll());
            assertTrue(service.removeByPrimaryKey(1L));
            assertNull(service.findByPrimaryKey(1L));
            // Removing again, or updating the deleted row, touches no row, so both calls report
            // false.
            assertFalse(service.removeByPrimaryKey(1L));
            assertFalse(service.updateByPrimaryKey(ann));
        }
    }
}
