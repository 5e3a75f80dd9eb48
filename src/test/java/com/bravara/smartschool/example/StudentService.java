package com.bravara.smartschool.example;

import com.bravara.smartschool.base.service.CommonBaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 学生Service
 */
@Service
public class StudentService extends CommonBaseServiceImpl<StudentMapper, Student> {
}
