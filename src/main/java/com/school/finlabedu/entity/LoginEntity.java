/*
 * Holds the student and teacher objects of a login result side by side; either may be null, and
 * nothing stops both being set.
 */
package com.school.finlabedu.entity;

public class LoginEntity{
    private StudentInfoEntity student;
    private TeacherInfoEntity teacher;

    public StudentInfoEntity getStudent() {
        if(student!=null){
            return student;
        }
        return null;
    }

    public void setStudent(StudentInfoEntity student) {
        this.student = student;
    }

    public TeacherInfoEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherInfoEntity teacher) {
        this.teacher = teacher;
    }
}
