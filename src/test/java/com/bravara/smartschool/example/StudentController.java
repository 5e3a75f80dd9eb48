/*
 * REST endpoints for students. POST checks the name and saves the student. GET pages through the
 * current company's students in memory. Any BizException becomes a 400 response holding its code
 * and message.
 */
package com.bravara.smartschool.example;

import com.bravara.smartschool.context.BaseContextHolder;
import com.bravara.smartschool.exception.BizException;
import com.bravara.smartschool.exception.ExceptionCode;
import com.bravara.smartschool.page.PageDefault;
import com.bravara.smartschool.page.PageRequest;
import com.bravara.smartschool.utils.BizAssert;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * 学生接口
 */
@RestController
public class StudentController {

    private final StudentService studentService;

    public StudentController(StudentService studentService) {
        this.studentService = studentService;
    }

    @PostMapping("/students")
    public Student create(@RequestBody Student student) {
        // A blank or missing name throws BizException before anything is saved.
        BizAssert.hasText(student.getName(), ExceptionCode.ILLEGAL_ARGUMENTS);
        // The same object is returned after save, with the id and audit fields that saving set on
        // it.
        studentService.save(student);
        return student;
    }

    @GetMapping("/students")
    public List<Student> list(@PageDefault(size = 10) PageRequest page) {
        // Page numbers count from 1, and anything lower acts as page 1. For example, number 3 with
        // size 10 skips 20 rows and takes 10, while number 0 skips nothing. The long cast keeps
        // the product from overflowing int.
        return studentService.findByCompanyId(BaseContextHolder.getCompanyId()).stream()
                .skip((long) Math.max(page.getNumber() - 1, 0) * page.getSize())
                .limit(page.getSize())
                .collect(Collectors.toList());
    }

    @ExceptionHandler(BizException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public Map<String, Object> bizError(BizException exception) {
        // LinkedHashMap keeps code ahead of message in the response body.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", exception.getCode());
        body.put("message", exception.getMessage());
        return body;
    }
}
